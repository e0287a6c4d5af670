package com.alnorix.base.util;

/**
 * Wraps the system clock read used across the module.
 */
public final class WrapperUtils {
    private WrapperUtils() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
