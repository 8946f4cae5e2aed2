/*
 * Each callback receives the spoken text; errors also carry a code and a message.
 */
package app.tts;

/**
 * 语音合成回调
 */
public interface TtsListener {
    void onSpeakBegin(String text);

    void onCompleted(String text);

    void onError(String text, int code, String message);
}
