/*
 * Text-to-speech engine built on the iFlytek SpeechSynthesizer, for cloud or on-device voices.
 * initialize stores the context and listener, loads the native library and creates the
 * SpeechUtility once. The synthesizer is created lazily on the first speak, and its InitListener
 * speaks the latest text once init succeeds. Before every utterance, applyParameters sends the
 * engine type, voice, speed and audio settings again. Local voices read files through
 * TtsResourceManager, and file lookups are cached per voice type in a static map shared by all
 * instances.
 */
package app.tts;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.util.ResourceUtil;
import com.iflytek.msc.MSC;

import app.tts.resource.TtsResourceManager;

import java.io.File;
import java.util.HashMap;

/**
 * 讯飞语音合成
 */
public class SynthesizerTtsEngine extends TtsEngine {

    /**
     * Static, so every engine instance shares it; it caches one File per voice type.
     */
    public static final HashMap<Integer, File> fileCache = new HashMap<>();
    public static String appIdPrefix = "a";
    public static String ppiParam = "ppi";
    public static String dpiParam = "d=";
    public static String appIdValue = "YOUR_APP_ID";
    public static String engineSuffix = "";
    public Context context;
    public boolean initialized;
    public TtsListener listener;
    public boolean cloudEngine;
    /**
     * A level from 0 to 10 that applySpeed turns into the synthesizer's speed scale.
     */
    public int speedLevel = 5;
    public String currentText;
    public boolean useAssets = false;
    public int voiceType;
    public SpeechSynthesizer synthesizer;
    public boolean initPending;
    /**
     * Uses listener without a null check, so initialize must have run before speak.
     */
    public final SynthesizerListener synthListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            listener.onSpeakBegin(currentText);
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onCompleted(SpeechError err) {
            if (err == null) {
                listener.onCompleted(currentText);
            } else if (!shouldRetry()) {
                listener.onError(currentText, err.getErrorCode(), err.getErrorDescription());
            }
        }

        @Override
        public void onSpeakProgress(int progress, int start, int end) {
        }

        @Override
        public void onBufferProgress(int progress, int start, int end, String desc) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

        }
    };

    /**
     * The context is still null here, so ensureResources does nothing until initialize calls it
     * again.
     */
    public SynthesizerTtsEngine(boolean cloudEngine) {
        setCloudEngine(cloudEngine);
    }

    @Override
    public void setSpeed(int speedLevel) {
        if (this.speedLevel != speedLevel) {
            this.speedLevel = speedLevel;
            applySpeed();
        }
    }

    @Override
    public int resume() {
        // Returns 0 whatever the synthesizer does; does nothing before speak creates it.
        if (synthesizer != null) {
            synthesizer.resumeSpeaking();
        }
        return 0;
    }

    @Override
    public void stop() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
        }
    }

    public final String getResourcePath() {
        if (useAssets) {
            String commonPath = ResourceUtil.generateResourcePath(context, ResourceUtil.RESOURCE_TYPE.assets, "tts/common.mp3");
            String voicePath = ResourceUtil.generateResourcePath(context, ResourceUtil.RESOURCE_TYPE.assets, "tts/" + getVoiceName() + ".mp3");
            // The two resource paths are joined with ";" in the order common file, then voice
            // file.
            return commonPath + ";" + voicePath;
        } else {
            String commonPath = ResourceUtil.generateResourcePath(context, ResourceUtil.RESOURCE_TYPE.path, TtsResourceManager.getInstance().getFile("common.mp3").getAbsolutePath());
            String voicePath = ResourceUtil.generateResourcePath(context, ResourceUtil.RESOURCE_TYPE.path, getVoiceFilePath());
            return commonPath + ";" + voicePath;
        }
    }

    public final String getVoiceFilePath() {
        File voiceFile = fileCache.get(voiceType);
        // A cached file that no longer exists on disk is looked up again and the cache entry
        // replaced.
        if (voiceFile == null || !voiceFile.exists()){
            String fileName = getVoiceName() + ".mp3";
            voiceFile = TtsResourceManager.getInstance().getFile(fileName);
            fileCache.put(voiceType, voiceFile);
        }
        if (voiceFile != null) {
            return voiceFile.getAbsolutePath();
        }
        return null;
    }

    public final void ensureResources() {
        // Only local engines need TtsResourceManager; cloud voices are fetched remotely.
        if (!cloudEngine && context != null) {
            TtsResourceManager.getInstance().init(context);
        }
    }

    public boolean isCloudEngine() {
        return cloudEngine;
    }

    public void applyParameters() {
        synthesizer.setParameter("params", null);
        if (isCloudEngine()) {
            synthesizer.setParameter("engine_type", "cloud");
        } else {
            synthesizer.setParameter("engine_type", "local");
        }
        // Voice and speed come from the fields, so values set through setVoice or setSpeed before
        // the synthesizer existed are applied here.
        applyVoice();
        applySpeed();
        synthesizer.setParameter("pitch", "50");
        synthesizer.setParameter("volume", "50");
        synthesizer.setParameter("stream_type", "3");
        synthesizer.setParameter("request_audio_focus", "true");
        synthesizer.setParameter("audio_format", "wav");
        // Sets the path where the synthesizer saves its audio output, msc/tts.wav under the app's
        // files directory.
        synthesizer.setParameter("tts_audio_path", new File(context.getFilesDir(), "msc/tts.wav").getAbsolutePath());
    }

    public final void applyVoice() {
        // Before speak creates the synthesizer, setVoice only stores voiceType, and
        // applyParameters sends it later.
        if (synthesizer == null) {
            return;
        }
        if (isCloudEngine()) {
            synthesizer.setParameter("voice_name", getVoiceName());
        } else {
            synthesizer.setParameter("tts_res_path", getResourcePath());
            synthesizer.setParameter("voice_name", getVoiceName());
        }
    }

    public final void applySpeed() {
        if (synthesizer == null) {
            return;
        }
        // 语速等级最大为 10，换算为 0-100
        int rate = Math.min(10, speedLevel) * 10;
        synthesizer.setParameter("speed", String.valueOf(rate));
    }

    public final String getVoiceName() {
        String voiceName;
        switch (voiceType) {
            case 1:
                voiceName = "xiaofeng";
                break;
            case 2:
                voiceName = "xiaoyan";
                break;
            case 3:
                voiceName = "jiajia";
                break;
            default:
                // Any voiceType other than 1, 2 or 3, including the default 0, picks a voice that
                // depends on the engine type.
                voiceName = isCloudEngine() ? "xiaoyu" : "xiaochun";
        }
        return voiceName;
    }

    public void setCloudEngine(boolean cloudEngine) {
        this.cloudEngine = cloudEngine;
        ensureResources();
    }

    @Override
    public void setVoice(int voiceType) {
        if (this.voiceType != voiceType) {
            this.voiceType = voiceType;
            applyVoice();
        }
    }

    @Override
    public int pause() {
        if (synthesizer != null) {
            synthesizer.pauseSpeaking();
        }
        return 0;
    }

    public class TtsInitListener implements InitListener {
        @Override
        public void onInit(int err) {
            // initPending is cleared first, so speak calls after this one go straight to
            // speakText.
            initPending = false;
            if (synthesizer == null) {
                // Destroyed before init finished.
                return;
            }
            if (err == ErrorCode.SUCCESS) {
                // Speaks currentText, the latest text passed to speak while init was pending, not
                // necessarily the first text.
                speakText(currentText);
            } else {
                listener.onError(currentText, -1000, "init fail");
            }
        }
    }

    public void speakText(String text) {
        // Parameters are sent before each start, so changes made between utterances take effect on
        // the next one.
        applyParameters();
        synthesizer.startSpeaking(text, synthListener);
    }

    @Override
    public void initialize(Context context, TtsListener listener) {
        if (initialized) {
            return;
        }
        this.listener = listener;
        this.context = context;
        ensureResources();
        // The initialized flag makes a second initialize call return early, keeping the first
        // listener and context.
        MSC.loadLibrary("uut");
        // 拼接讯飞初始化参数
        String params = appIdPrefix + ppiParam + dpiParam + appIdValue + engineSuffix + ",engine_mode=msc";
        SpeechUtility.createUtility(context, params);
        initialized = true;
    }

    @Override
    public void speak(String text) {
        currentText = text;
        if (synthesizer == null) {
            // On the first call, speech starts from TtsInitListener once init succeeds; calls
            // before init answers only update currentText, and later calls speak directly.
            initPending = true;
            synthesizer = SpeechSynthesizer.createSynthesizer(context, new TtsInitListener());
        } else if (!initPending) {
            speakText(text);
        }
    }

    @Override
    public void destroy(Runnable onDestroyed) {
        // The callback runs right after destroy returns, also when speak never created the
        // synthesizer.
        if (synthesizer != null) {
            synthesizer.destroy();
            synthesizer = null;
        }
        if (onDestroyed != null) {
            onDestroyed.run();
        }
    }

    @Override
    public boolean isOnline() {
        return cloudEngine;
    }

    /**
     * Always false here; onCompleted consults it before reporting an error.
     */
    public boolean shouldRetry() {
        return false;
    }
}
