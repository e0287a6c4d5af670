package com.example.taodousdk.core;

import com.example.taodousdk.SdkConstants;
import com.example.taodousdk.TDSDK;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

/**
 * Adds the SDK's common parameters to every request: the app, the device, the SDK version, and
 * a signature md5(appId + time + appKey) so the key itself never travels.
 */
public class DefaultInterceptor {

    public void intercept(Map<String, String> params) {
        TDSDK sdk = TDSDK.getInstance();
        String time = String.valueOf(System.currentTimeMillis());
        params.put("appId", sdk.appId);
        params.put("packageName", sdk.packageName);
        params.put("sdkVersion", SdkConstants.sdkVersion);
        params.put("platformType", String.valueOf(SdkConstants.platformType));
        params.put("deviceId", SdkConstants.deviceId);
        params.put("androidId", SdkConstants.androidId);
        params.put("oaid", SdkConstants.oaid);
        params.put("time", time);
        params.put("sign", md5(sdk.appId + time + sdk.appKey));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
