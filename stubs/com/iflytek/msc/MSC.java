package com.iflytek.msc;

/**
 * Stand-in for the iFlytek speech SDK's native loader: the stand-in has no native library.
 */
public class MSC {
    public static boolean loadLibrary(String name) {
        return true;
    }
}
