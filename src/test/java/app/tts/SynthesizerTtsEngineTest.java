/*
 * Drives SynthesizerTtsEngine over the stub synthesizer, which posts init results and speech
 * events to the main looper. The listener records each event as a string, and idle() runs the
 * looper and takes the list. appIdValue and fileCache are static and outlive a test, so reset()
 * restores them.
 */
package app.tts;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iflytek.cloud.SpeechSynthesizer;
import com.lanlatra.basic.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.tts.resource.TtsResourceManager;

@RunWith(RobolectricTestRunner.class)
public class SynthesizerTtsEngineTest {

    final App app = App.getInstance();
    final List<String> calls = new ArrayList<>();
    final TtsListener listener = new TtsListener() {
        public void onSpeakBegin(String text) {
            calls.add("begin:" + text);
        }

        public void onCompleted(String text) {
            calls.add("done:" + text);
        }

        public void onError(String text, int code, String message) {
            calls.add("error:" + text + ":" + code + ":" + message);
        }
    };

    @After
    public void reset() {
        SynthesizerTtsEngine.appIdValue = "YOUR_APP_ID";
        SynthesizerTtsEngine.fileCache.clear();
    }

    /**
     * Runs every task posted to the main looper, then hands back and clears what the listener saw,
     * so each check sees only the events since the last idle.
     */
    List<String> idle() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> seen = new ArrayList<>(calls);
        calls.clear();
        return seen;
    }

    @Test
    public void cloudEngineSpeaksAfterInitWithItsParameters() {
        SynthesizerTtsEngine engine = new SynthesizerTtsEngine(true);
        engine.initialize(app, listener);
        // A second initialize with a null listener must not drop the first one: the events below
        // still reach it.
        engine.initialize(app, null);
        engine.speak("hello");
        // Nothing arrives before the looper runs, since the stub posts both init and speech
        // events.
        assertEquals(asList(), calls);
        assertEquals(asList("begin:hello", "done:hello"), idle());
        SpeechSynthesizer synthesizer = engine.synthesizer;
        assertEquals("cloud", synthesizer.getParameter("engine_type"));
        assertEquals("xiaoyu", synthesizer.getParameter("voice_name"));
        assertEquals("50", synthesizer.getParameter("speed"));
        assertEquals(new File(app.getFilesDir(), "msc/tts.wav").getAbsolutePath(),
                synthesizer.getParameter("tts_audio_path"));
        // Type 0 is the default voice; types 1 to 4 are set in turn, and type 4 gives the same
        // name as the default.
        String[] voices = {"xiaoyu", "xiaofeng", "xiaoyan", "jiajia", "xiaoyu"};
        for (int type = 1; type < voices.length; type++) {
            engine.setVoice(type);
            assertEquals(voices[type], synthesizer.getParameter("voice_name"));
        }
        // setSpeed(12) sets the speed parameter to "100", up from the default "50".
        engine.setSpeed(12);
        assertEquals("100", synthesizer.getParameter("speed"));

        engine.speak("again");
        assertEquals(asList("begin:again", "done:again"), idle());
        assertTrue(engine.isOnline());

        engine.speak("paused");
        // Pause takes effect because the utterance's events are still queued, so the stub still
        // counts it as speaking.
        engine.pause();
        assertTrue(synthesizer.isPaused());
        engine.resume();
        assertFalse(synthesizer.isPaused());
        engine.stop();
        assertFalse(synthesizer.isSpeaking());
        // Stop cleared the speaking flag, so the queued events for "paused" are dropped.
        assertEquals(asList(), idle());
        engine.destroy(() -> calls.add("destroyed"));
        // The destroy callback has run before any idle, so it is called at once.
        assertEquals(asList("destroyed"), calls);
        assertTrue(synthesizer.isDestroyed());
    }

    @Test
    public void localEngineNeedsItsResourceFiles() throws Exception {
        SynthesizerTtsEngine engine = new SynthesizerTtsEngine(false);
        engine.initialize(app, listener);
        // Empty files are enough: the stub only checks that each path is a file.
        File common = TtsResourceManager.getInstance().getFile("common.mp3");
        File voice = TtsResourceManager.getInstance().getFile("xiaochun.mp3");
        common.getParentFile().mkdirs();
        assertTrue(common.createNewFile() && voice.createNewFile());
        // A cached voice file that was deleted is looked up again.
        SynthesizerTtsEngine.fileCache.put(0, new File(app.getFilesDir(), "deleted.mp3"));

        engine.speak("local");
        assertEquals(asList("begin:local", "done:local"), idle());
        assertEquals("xiaochun", engine.synthesizer.getParameter("voice_name"));
        // Each resource is given as type:path, and the two are joined with ';', common first.
        assertEquals("path:" + common.getAbsolutePath() + ";path:" + voice.getAbsolutePath(),
                engine.synthesizer.getParameter("tts_res_path"));

        assertTrue(voice.delete());
        engine.speak("missing");
        // The stub sends only onCompleted with the error and no begin, and the engine turns that
        // into onError with the SDK's code and description.
        assertEquals(asList("error:missing:" + SpeechSynthesizer.ERROR_RESOURCE_MISSING
                + ":resource missing: path:" + voice.getAbsolutePath()), idle());
    }

    @Test
    public void controlsBeforeFirstSpeakAndDestroyAreSafe() {
        SynthesizerTtsEngine engine = new SynthesizerTtsEngine(true);
        engine.initialize(app, listener);
        engine.stop();
        engine.pause();
        engine.resume();
        engine.destroy(() -> calls.add("destroyed"));
        assertEquals(asList("destroyed"), calls);
        // Speaking after destroy reports nothing, and a second destroy with a null callback still
        // leaves the synthesizer null.
        engine.speak("hello");
        engine.destroy(null);
        assertNull(engine.synthesizer);
        assertEquals(asList("destroyed"), idle());
    }

    @Test
    public void failedInitIsReported() {
        SynthesizerTtsEngine.appIdValue = "";
        SynthesizerTtsEngine engine = new SynthesizerTtsEngine(true);
        engine.initialize(app, listener);
        engine.speak("text");
        // The init failure reaches the listener as an error for the text being spoken, with code
        // -1000.
        assertEquals(asList("error:text:-1000:init fail"), idle());
    }
}
