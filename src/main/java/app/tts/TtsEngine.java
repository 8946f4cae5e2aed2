/*
 * Abstract contract for speech engines: voice and speed settings, initialize with a listener,
 * speak, pause, resume and stop, destroy with a completion callback, and an online query.
 */
package app.tts;

import android.content.Context;

/**
 * 语音合成引擎抽象类
 */
public abstract class TtsEngine {


    public TtsEngine() {
    }

    public abstract void setSpeed(int speedLevel);

    public abstract int resume();

    public abstract void stop();

    public abstract void setVoice(int voiceType);

    public abstract int pause();

    public abstract void initialize(Context context, TtsListener ttsListener);

    public abstract void speak(String text);

    public abstract void destroy(Runnable onDestroyed);

    public abstract boolean isOnline();

    /**
     * Runs the callback on the calling thread with no null check; a null callback throws
     * NullPointerException.
     */
    public void runCallback(Runnable callback){
        callback.run();
    }
}
