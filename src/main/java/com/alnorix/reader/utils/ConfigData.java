/*
 * Holds process-wide mutable flags; only isDoubleclickExit starts true, the others default to
 * false.
 */
package com.alnorix.reader.utils;

public final class ConfigData {
    public static boolean enableAboutUI;
    public static boolean isDoubleclickExit, showPrivacyPolicy, autoGrantPrivacy;

    static {
        isDoubleclickExit = true;
    }

}
