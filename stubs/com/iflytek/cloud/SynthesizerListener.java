package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Stand-in for the iFlytek speech SDK: the events of one utterance.
 */
public interface SynthesizerListener {
    void onSpeakBegin();

    void onSpeakPaused();

    void onSpeakResumed();

    void onCompleted(SpeechError error);

    void onSpeakProgress(int progress, int start, int end);

    void onBufferProgress(int progress, int start, int end, String desc);

    void onEvent(int eventType, int arg1, int arg2, Bundle bundle);
}
