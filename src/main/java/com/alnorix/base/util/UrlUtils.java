package com.alnorix.base.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtils {

    /** Form-encodes s as UTF-8; gives fallback when s is null. */
    public static String encode(String s, String fallback) {
        if (s == null) {
            return fallback;
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return fallback;
        }
    }

    /** Base64 for URLs: '-' and '_' instead of '+' and '/', no padding or line breaks. */
    public static String encodeSafe(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
