package com.iflytek.cloud.util;

import android.content.Context;

/**
 * Stand-in for the iFlytek speech SDK: a resource path is "&lt;type&gt;:&lt;path&gt;".
 */
public class ResourceUtil {

    public enum RESOURCE_TYPE {
        assets, path
    }

    public static String generateResourcePath(Context context, RESOURCE_TYPE type, String path) {
        return type.name() + ":" + path;
    }
}
