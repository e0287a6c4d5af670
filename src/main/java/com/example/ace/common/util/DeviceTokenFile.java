package com.example.ace.common.util;

import com.example.ace.common.app.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The device token: made once per install and kept in a file, so the server can tell devices apart
 * whoever signs in.
 */
public class DeviceTokenFile {

    private static final String FILE_NAME = "d_token";
    private static String deviceToken;

    public static synchronized String getDeviceToken() {
        if (deviceToken == null) {
            File file = new File(AppContext.getInstance().getContext().getFilesDir(), FILE_NAME);
            deviceToken = read(file);
            if (deviceToken == null || deviceToken.isEmpty()) {
                deviceToken = UUID.randomUUID().toString().replace("-", "");
                write(file, deviceToken);
            }
        }
        return deviceToken;
    }

    private static String read(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int n = in.read(bytes);
            return n <= 0 ? null : new String(bytes, 0, n, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return null;
        }
    }

    private static void write(File file, String token) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(token.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtil.e(e);
        }
    }
}
