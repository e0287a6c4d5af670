package com.sybeto.admob.ad.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnebex.lib.R;
import com.sybeto.admob.download.executor.DownloadExecutor;
import com.sybeto.admob.network.model.AdInfo;
import com.sybeto.admob.utils.DeviceInfoUtils;
import com.sybeto.admob.utils.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the ad server (the JVM property news.base_url when set, else the string resource
 * admob_ad_server_url) for an ad slot's ads; answers on the main thread.
 */
public class AdDataLoader {
    private static final AdDataLoader INSTANCE = new AdDataLoader();
    private static final Gson GSON = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static AdDataLoader getInstance() {
        return INSTANCE;
    }

    public void loadAdData(final Context context, String adId, String appId, String channelId, final AdLoadListener listener) {
        final Map<String, String> params = new HashMap<>(DeviceInfoUtils.getAdTerInfo(context));
        params.put("adId", adId);
        params.put("appId", appId);
        params.put("channelId", channelId);
        DownloadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final JsonObject reply = post(context, "/admob/ad/fetch", params);
                    if (!"200".equals(reply.get("code").getAsString())) {
                        fail(listener, true, reply.get("msg").getAsString());
                        return;
                    }
                    final JsonObject data = reply.getAsJsonObject("data");
                    final ArrayList<AdInfo> ads = parse(data.getAsJsonArray("ads"));
                    final ArrayList<AdInfo> bgAds = parse(data.getAsJsonArray("bgAds"));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(data.get("isRoll").getAsInt(), data.get("rollSec").getAsInt(), ads);
                            listener.onBgSuccess(bgAds);
                        }
                    });
                } catch (Exception e) {
                    Logger2.e("load ad failed", e);
                    fail(listener, false, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private void fail(final AdLoadListener listener, final boolean noAd, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(noAd, msg);
            }
        });
    }

    /** The ads of a JSON list (the records' field names are AdInfo's). */
    public static ArrayList<AdInfo> parse(JsonArray array) {
        ArrayList<AdInfo> ads = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                ads.add(GSON.fromJson(element, AdInfo.class));
            }
        }
        return ads;
    }

    public static String serverUrl(Context context) {
        String url = System.getProperty("news.base_url");
        return TextUtils.isEmpty(url) ? context.getString(R.string.admob_ad_server_url) : url;
    }

    /** A form POST to path on the ad server; blocking. */
    public static JsonObject post(Context context, String path, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl(context) + path).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return JsonParser.parseString(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }
}
