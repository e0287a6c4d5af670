/*
 * Integer result codes. CODE_OK and CODE_SUCCESS both equal 1, so the two cannot be told apart.
 */
package com.example.taodousdk;

public interface StatusCodes {
    public static final int CODE_FAILED = 5;
    public static final int CODE_NONE = 0;
    public static final int CODE_TIMEOUT = 4;
    public static final int CODE_OK = 1;
    public static final int CODE_SUCCESS = 1;
}
