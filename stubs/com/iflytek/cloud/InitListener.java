package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK: told the result of creating a synthesizer.
 */
public interface InitListener {
    void onInit(int code);
}
