package com.example.ace.common.http;

import org.json.JSONObject;

/**
 * Steps of a request whose answer is the JSON of its data: onPrepare before it is sent, then
 * onSuccess or onFail, then onFinally.
 */
public abstract class HttpCallback {

    public void onPrepare() {
    }

    /** Returns whether the data was handled. */
    public abstract boolean onSuccess(JSONObject data);

    public abstract void onFail(String msg);

    public void onFinally() {
    }
}
