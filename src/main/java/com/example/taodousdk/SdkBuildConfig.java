/*
 * Build constants for a release SDK build. VERSION_NAME is read into SdkConstants.sdkVersion, so
 * the SDK version that is reported changes with it.
 */
package com.example.taodousdk;

public final class SdkBuildConfig {
    public static final String APPLICATION_ID = "com.example.taodousdk";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final boolean IS_OFFLINE = false;
    public static final boolean IS_TEST = false;
    public static final int VERSION_CODE = 112;
    public static final String VERSION_NAME = "1.1.2";
}
