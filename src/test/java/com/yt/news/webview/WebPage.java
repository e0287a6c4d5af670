package com.yt.news.webview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.yt.news.R;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A page in the app's web container, as far as Robolectric shows it: the address the WebView was
 * told to load (fetched here from the server), and the objects the app registered for its script.
 * The page's script doesn't run; tests call what it calls, as it would.
 */
class WebPage {
    final WebView webView;

    WebPage(Activity activity) {
        webView = activity.findViewById(R.id.wv);
    }

    String url() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** The app's bridge named "Android" in the page. */
    WebViewUtil.Android android() {
        return (WebViewUtil.Android) shadowOf(webView).getJavascriptInterface("Android");
    }

    static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The page's XMLHttpRequest: a form POST, its JSON answer. */
    static JSONObject post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
