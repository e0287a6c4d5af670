package com.sybeto.admob.callback;

/**
 * The result of an AdView's load: the shown ad's size, or why there is none.
 */
public interface AdCallback {
    void onSuccess(int width, int height);

    void onFailed(boolean noAd, String msg);
}
