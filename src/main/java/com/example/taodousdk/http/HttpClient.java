package com.example.taodousdk.http;

import android.app.Application;
import android.text.TextUtils;

import com.example.taodousdk.R;
import com.example.taodousdk.core.DefaultInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's blocking HTTP client (callers run it off the main thread). Requests keep the path of
 * the SdkConstants address and go to the ad server setting: the JVM property news.base_url when
 * set, else the string resource td_ad_server_url.
 */
public class HttpClient {
    private final Application application;
    private final int timeoutMs;
    private final List<DefaultInterceptor> interceptors;

    private HttpClient(HttpClientBuilder builder) {
        this.application = builder.application;
        this.timeoutMs = builder.timeoutSeconds * 1000;
        this.interceptors = builder.interceptors;
    }

    public String getServerUrl() {
        String url = System.getProperty("news.base_url");
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return application.getString(R.string.td_ad_server_url);
    }

    /** The address url stands for on the configured ad server: same path and query. */
    public String resolve(String url) {
        URI uri = URI.create(url);
        String server = getServerUrl();
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }

    /** A form POST of params (after the interceptors) to url; the reply as JSON. */
    public JSONObject post(String url, Map<String, String> params) throws IOException, JSONException {
        Map<String, String> all = new LinkedHashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        for (DefaultInterceptor interceptor : interceptors) {
            interceptor.intercept(all);
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : all.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                throw new IOException("HTTP " + status);
            }
            return new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }

    /** The bytes at url (an absolute address, e.g. an ad's image). */
    public byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static class HttpClientBuilder {
        private final Application application;
        private int timeoutSeconds = 10;
        private final List<DefaultInterceptor> interceptors = new ArrayList<>();

        public HttpClientBuilder(Application application) {
            this.application = application;
        }

        public HttpClientBuilder setTimeout(int seconds) {
            this.timeoutSeconds = seconds;
            return this;
        }

        public HttpClientBuilder addInterceptor(DefaultInterceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
