/*
 * Builds a signature string: the MD5 of the user id, the given text and a fixed suffix, joined in
 * that order and returned as hex by CommonUtil.byteArrayToHex.
 */
package com.yt.news.func.utils;

import com.example.ace.common.bean.User;
import com.example.ace.common.util.CommonUtil;

import java.security.MessageDigest;

public class SignHelper {
    public static String MD5(final String source) {
        String input = String.format("%s%s%s", User.getUserId(), source, "SIGN_SALT_PLACEHOLDER");
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. If hashing throws, the stack trace is
            // printed and null is returned.
            digest.update(input.getBytes());
            byte[] messageDigest = digest.digest();
            return CommonUtil.byteArrayToHex(messageDigest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
