package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek speech SDK's synthesizer: keeps its parameters and reports init and
 * each utterance's events on the main looper. It makes no audio.
 */
public class SpeechSynthesizer {

    /** Reported by init when createUtility has not run with a non-empty appid. */
    public static final int ERROR_NOT_INITIALIZED = 21001;
    /** Reported when a local engine resource named in tts_res_path is missing. */
    public static final int ERROR_RESOURCE_MISSING = 20021;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private SynthesizerListener listener;
    private boolean speaking;
    private boolean paused;
    private boolean destroyed;

    private SpeechSynthesizer(Context context) {
        this.context = context;
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        String appId = SpeechUtility.appId;
        int code = appId == null || appId.isEmpty() ? ERROR_NOT_INITIALIZED : ErrorCode.SUCCESS;
        new Handler(Looper.getMainLooper()).post(() -> initListener.onInit(code));
        return new SpeechSynthesizer(context);
    }

    /**
     * The key "params" with a null value clears every parameter.
     */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        this.listener = listener;
        speaking = true;
        paused = false;
        SpeechError error = "local".equals(parameters.get("engine_type")) ? checkResources() : null;
        // Only begin and completion are posted here; the SDK's synthesizer also reports buffer and
        // speak progress while it works.
        handler.post(() -> {
            if (!speaking || listener != this.listener) {
                return;
            }
            if (error == null) {
                listener.onSpeakBegin();
            }
            speaking = false;
            listener.onCompleted(error);
        });
        return ErrorCode.SUCCESS;
    }

    private SpeechError checkResources() {
        String paths = parameters.get("tts_res_path");
        for (String resource : paths == null ? new String[0] : paths.split(";")) {
            String[] typeAndPath = resource.split(":", 2);
            if (!exists(typeAndPath[0], typeAndPath.length > 1 ? typeAndPath[1] : "")) {
                return new SpeechError(ERROR_RESOURCE_MISSING, "resource missing: " + resource);
            }
        }
        return null;
    }

    private boolean exists(String type, String path) {
        if ("path".equals(type)) {
            return new File(path).isFile();
        }
        try (InputStream ignored = context.getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void pauseSpeaking() {
        if (speaking && !paused) {
            paused = true;
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (speaking && paused) {
            paused = false;
            listener.onSpeakResumed();
        }
    }

    public void stopSpeaking() {
        speaking = false;
        paused = false;
    }

    public boolean destroy() {
        stopSpeaking();
        destroyed = true;
        return true;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
