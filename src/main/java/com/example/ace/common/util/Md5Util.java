package com.example.ace.common.util;

/** MD5 as lower-case hex; see CommonUtil.MD5. */
public class Md5Util {

    public static String MD5(String text) {
        return CommonUtil.MD5(text);
    }
}
