package com.yt.news.func.mvp;

import android.support.annotation.NonNull;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.http.HttpClient;
import com.google.gson.Gson;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.ResponseCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Does the HTTP work of BasePresenter.requestData: a form POST of the path on the thread pool,
 * the reply parsed into the asked type and handed to the callback on the main thread.
 */
public class RequestModel {

    /** Code given to onFailure when no reply came back. */
    public static final String CODE_NETWORK = "-1";
    /** Code given to onFailure when the reply's data didn't parse into the asked type. */
    public static final String CODE_PARSE = "-2";

    private static final Gson GSON = new Gson();

    public <T> void request(final String url, final Map<String, String> params, final Class<T> clazz,
                            final ResponseCallback<T> callback) {
        final Map<String, String> form = params == null ? new HashMap<String, String>() : params;
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final Result<T> result = execute(url, form, clazz);
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (result.success) {
                            callback.onSuccess(result.data);
                        } else {
                            callback.onFailure(result.code, result.msg);
                        }
                    }
                });
            }
        });
    }

    /** Runs the request on the calling thread. */
    @NonNull
    <T> Result<T> execute(String url, Map<String, String> params, Class<T> clazz) {
        HttpResponseBean bean;
        try {
            bean = HttpClient.executePost(HttpClient.getBASE_URL() + url, params);
        } catch (RuntimeException e) {
            bean = null;
        }
        if (bean == null) {
            return Result.failure(CODE_NETWORK, "网络异常，请稍后重试");
        }
        if (!bean.success()) {
            return Result.failure(bean.getCode(), bean.getMsg());
        }
        try {
            return Result.success(parse(bean, clazz));
        } catch (Exception e) {
            return Result.failure(CODE_PARSE, "数据解析失败");
        }
    }

    /** DataResponseBean gets the whole reply, JSONObject the data object, any other type data parsed by Gson. */
    @SuppressWarnings("unchecked")
    static <T> T parse(HttpResponseBean bean, Class<T> clazz) throws Exception {
        if (clazz == null || clazz == Void.class) {
            return null;
        }
        if (DataResponseBean.class.isAssignableFrom(clazz) || clazz == HttpResponseBean.class) {
            return (T) DataResponseBean.form(bean);
        }
        String data = bean.getData();
        if (clazz == String.class) {
            return (T) data;
        }
        if (clazz == JSONObject.class) {
            return (T) (data == null || data.isEmpty() ? new JSONObject() : new JSONObject(data));
        }
        return GSON.fromJson(data, clazz);
    }

    static final class Result<T> {
        final boolean success;
        final T data;
        final String code;
        final String msg;

        private Result(boolean success, T data, String code, String msg) {
            this.success = success;
            this.data = data;
            this.code = code;
            this.msg = msg;
        }

        static <T> Result<T> success(T data) {
            return new Result<>(true, data, "200", null);
        }

        static <T> Result<T> failure(String code, String msg) {
            return new Result<>(false, null, code, msg);
        }
    }
}
