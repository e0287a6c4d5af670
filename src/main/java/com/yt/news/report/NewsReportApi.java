package com.yt.news.report;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.http.HttpClient;
import com.yt.news.func.utils.SignHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports that pay for reading and sharing: an article or video read to the end, a share, and a
 * captcha left unsolved. A paying report answers {reward, captcha[, lottery, image_url]}; captcha
 * true asks the reader to solve a captcha before earning on.
 */
public class NewsReportApi {

    public interface ReportCallback {
        void onSuccess(String reward, boolean needCaptcha, JSONObject data);

        void onFail(String msg);
    }

    public interface ReportCallback2 {
        void onSuccess(String data);

        void onFail(String msg);
    }

    /** An article read to the end; afterLogin: the reader signed in to claim it. */
    public static void sendReadReport(String id, boolean afterLogin, ReportCallback callback) {
        send("/qpp/app/post/readReport", id, afterLogin, null, callback);
    }

    /** A video watched to the end; afterLogin: the viewer signed in to claim it. */
    public static void sendReadVideoReport(String id, boolean afterLogin, ReportCallback callback) {
        send("/qpp/app/post/readVideoReport", id, afterLogin, null, callback);
    }

    /** A share of an article or task; from names where it was shared from. */
    public static void sendShareReport(String id, String from, ReportCallback callback) {
        send("/qpp/app/post/shareReport", id, false, from, callback);
    }

    /** A captcha shown for id was not solved in time; callback may be null. */
    public static void sendCaptchaReport(String id, ReportCallback callback) {
        send("/qpp/app/post/captchaReport", id, false, null, callback);
    }

    private static void send(final String path, final String id, final boolean afterLogin, final String from,
                             final ReportCallback callback) {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("passcode", SignHelper.MD5(id));
                params.put("relogin", afterLogin ? "1" : "0");
                if (from != null) {
                    params.put("from", from);
                }
                final HttpResponseBean bean = HttpClient.executePost(HttpClient.getBASE_URL() + path, params);
                if (callback == null) {
                    return;
                }
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!bean.success()) {
                            callback.onFail(bean.getMsg());
                            return;
                        }
                        JSONObject data;
                        try {
                            data = new JSONObject(bean.getData() == null ? "{}" : bean.getData());
                        } catch (Exception e) {
                            callback.onFail("服务端数据错误");
                            return;
                        }
                        callback.onSuccess(data.optString("reward"), data.optBoolean("captcha"), data);
                    }
                });
            }
        });
    }
}
