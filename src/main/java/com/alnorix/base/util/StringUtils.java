package com.alnorix.base.util;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNoneEmpty(String s) {
        return !isEmpty(s);
    }

    /** Joins the items with sep between them; null gives "". */
    public static String joinList(List<String> list, String sep) {
        if (list == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(sep);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /** The bytes of s in charset, or null for a null string or an unknown charset. */
    public static byte[] toBytes(String s, String charset) {
        if (s == null) {
            return null;
        }
        try {
            return s.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
