package com.example.ace.common.http;

import android.text.TextUtils;
import android.util.Log;

import com.example.ace.common.R;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.DeviceTokenFile;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Blocking calls to the app's server; callers run them on AppContext's thread pool. Every request
 * carries the common parameters user_id, token and d_token unless the caller set them.
 */
public class HttpClient {

    private static final String TAG = "HttpClient";
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    /** The server address: the JVM property news.base_url when set, else the base_url setting. */
    public static String getBASE_URL() {
        String url = System.getProperty("news.base_url");
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return AppContext.getInstance().getContext().getString(R.string.base_url);
    }

    /** A form POST; never null: a network or format error gives code "-1". */
    public static HttpResponseBean executePost(String url, Map<String, ?> params) {
        try {
            byte[] body = formEncode(withCommonParams(params)).getBytes(StandardCharsets.UTF_8);
            String reply = post(url, "application/x-www-form-urlencoded; charset=utf-8", body);
            return parse(reply);
        } catch (Exception e) {
            Log.w(TAG, url + ": " + e);
            HttpResponseBean bean = new HttpResponseBean();
            bean.setCode("-1");
            bean.setMsg("网络异常，请稍后重试");
            return bean;
        }
    }

    /**
     * A multipart/form-data POST of the form fields and the files (form key to file path).
     * Returns the reply as JSON, or null when the upload or the reply fails.
     */
    public static JSONObject executePostFileWithProgress(String url, Map<String, ?> params, Map<String, String> files) {
        try {
            String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (Map.Entry<String, String> entry : withCommonParams(params).entrySet()) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            if (files != null) {
                for (Map.Entry<String, String> entry : files.entrySet()) {
                    File file = new File(entry.getValue());
                    body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                            .getBytes(StandardCharsets.UTF_8));
                    try (InputStream in = new FileInputStream(file)) {
                        copy(in, body);
                    }
                    body.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
            }
            body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            return new JSONObject(post(url, "multipart/form-data; boundary=" + boundary, body.toByteArray()));
        } catch (Exception e) {
            Log.w(TAG, url + ": " + e);
            return null;
        }
    }

    private static Map<String, String> withCommonParams(Map<String, ?> params) {
        Map<String, String> all = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    all.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        putIfAbsent(all, "user_id", User.getUserId());
        putIfAbsent(all, "token", User.getToken());
        putIfAbsent(all, "d_token", DeviceTokenFile.getDeviceToken());
        return all;
    }

    private static void putIfAbsent(Map<String, String> map, String key, String value) {
        if (!map.containsKey(key) && value != null) {
            map.put(key, value);
        }
    }

    private static String formEncode(Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return form.toString();
    }

    private static String post(String url, String contentType, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // The envelope also comes with error statuses, so their body is read as well.
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream stream = in) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                copy(stream, reply);
                return new String(reply.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    /** Reads the envelope; a reply that is no JSON object throws. */
    static HttpResponseBean parse(String reply) {
        JsonObject json = new JsonParser().parse(reply).getAsJsonObject();
        HttpResponseBean bean = new HttpResponseBean();
        bean.setCode(text(json.get("code")));
        bean.setMsg(text(json.get("msg")));
        bean.setData(text(json.get("data")));
        bean.setData2(text(json.get("data2")));
        bean.setData3(text(json.get("data3")));
        bean.setOriginalString(reply);
        return bean;
    }

    /** An object or array as its JSON text, a primitive as its plain value, null when absent. */
    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
