package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK: result codes.
 */
public class ErrorCode {
    public static final int SUCCESS = 0;
}
