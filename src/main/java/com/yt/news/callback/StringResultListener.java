/*
 * Callback that reports either a failure message or a success string.
 */
package com.yt.news.callback;

public interface StringResultListener {
    void onFail(String error);

    void onSuccess(String success);
}
