package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for the iFlytek speech SDK: takes the app id from "key=value,key=value" parameters.
 */
public class SpeechUtility {

    static String appId;

    public static SpeechUtility createUtility(Context context, String params) {
        appId = null;
        for (String pair : params.split(",")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && keyValue[0].trim().equals("appid")) {
                appId = keyValue[1].trim();
            }
        }
        return new SpeechUtility();
    }
}
