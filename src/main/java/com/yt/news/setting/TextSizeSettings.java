/*
 * Keeps the app text size and the WebView text size in static fields that are read from default
 * SharedPreferences when the class loads, with 17 (text_size_normal) as the default. The save
 * methods update the field, persist it with apply() and set the matching changed flag only when
 * the value differs, so the flags record that a change happened. resetWebviewTextSize turns one of
 * the four size constants into a WebView text zoom percentage.
 */
package com.yt.news.setting;

import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.example.ace.common.app.AppContext;

public class TextSizeSettings {
   public static final int text_size_small=15;
    public static final int text_size_normal=17;
    public static final int text_size_big=22;
    public static final int text_size_extra_big=26;


    /**
     * Set to true by a save that actually changes the value; nothing in this class sets them back
     * to false.
     */
    public static boolean haveChangedTextSize;
    public static boolean haveChangedWebviewTextSize;
    public static int text_size=PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).getInt("text_size", text_size_normal);
    public static int text_size_webview=PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).getInt("text_size_webview", text_size_normal);


    public static int getTextSize() {
        // A zero field counts as not loaded and triggers a fresh read from preferences, falling
        // back to 17 when no value was stored.
        if(text_size==0){
            text_size=PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).getInt("text_size", text_size_normal);
        }
        return text_size;
    }

    public static int getWebviewTextSize() {
        if(text_size_webview==0){
            text_size_webview=PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).getInt("text_size_webview", text_size_normal);
        }
        return text_size_webview;
    }

    public static void saveTextSize(int text_size) {
        // Saving the value already held is a no-op: no flag, no write.
        if(text_size!=TextSizeSettings.text_size){
            haveChangedTextSize=true;
            TextSizeSettings.text_size = text_size;
            PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).edit().putInt("text_size", text_size).apply();
        }
    }
    public static void saveWebviewTextSize(int text_size) {
        if(text_size!=TextSizeSettings.text_size_webview){
            haveChangedWebviewTextSize=true;
            TextSizeSettings.text_size_webview = text_size;
            PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext()).edit().putInt("text_size_webview", text_size).apply();
        }
    }

    public static void resetWebviewTextSize(WebView mWebView,int text_size_webview) {
        // Example: 22 (text_size_big) gives 130% zoom and 15 gives 70%; any number other than the
        // four constants falls to the default of 100%.
        switch (text_size_webview){
            case text_size_small:
                mWebView.getSettings().setTextZoom(70);
                break;
            case text_size_normal:
                mWebView.getSettings().setTextZoom(100);
                break;
            case text_size_big:
                mWebView.getSettings().setTextZoom(130);
                break;
            case text_size_extra_big:
                mWebView.getSettings().setTextZoom(160);
                break;
            default:
                mWebView.getSettings().setTextZoom(100);
        }
    }



}
