package com.example.taodousdk.util;

/**
 * Error codes the SDK passes to the onAdFail/onFail callbacks.
 */
public final class ErrorCode {
    /** A parameter is out of range (e.g. an ad count the loader does not support). */
    public static final int PARAM_ERROR = 40001;
    /** A setting is out of range (e.g. a banner refresh interval outside 30-120 s). */
    public static final int INVALID_PARAM = 40002;
    /** The request did not reach the ad server or its reply could not be read. */
    public static final int NETWORK_ERROR = 40003;
    /** The ad server had no ad for the placement. */
    public static final int NO_AD = 40004;

    private ErrorCode() {
    }
}
