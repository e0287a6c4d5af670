package com.yt.news.func;

import android.util.Log;

/**
 * The outcome of a request: onSuccess with the parsed result, or onFailure with the server's code
 * and message (overrides call super, then show the message as they see fit).
 */
public abstract class ResponseCallback<T> {

    public abstract void onSuccess(T result);

    public void onFailure(String code, String msg) {
        Log.w("ResponseCallback", "failure " + code + ": " + msg);
    }
}
