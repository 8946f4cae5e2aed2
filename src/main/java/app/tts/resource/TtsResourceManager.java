/*
 * Process-wide holder of the tts folder path. init must run before getFile, since directory stays
 * null until then. With a null parent, new File resolves the name on its own, not inside the
 * folder.
 */
package app.tts.resource;

import android.content.Context;

import java.io.File;

/**
 * 本地语音合成资源：common.mp3 和每个发音人一个文件，都在应用 files 目录下的 tts 文件夹
 */
public class TtsResourceManager {

    private static final TtsResourceManager instance = new TtsResourceManager();

    private File directory;

    public static TtsResourceManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        directory = new File(context.getFilesDir(), "tts");
    }

    /**
     * The folder's file of this name, whether it exists yet or not.
     */
    public File getFile(String name) {
        return new File(directory, name);
    }
}
