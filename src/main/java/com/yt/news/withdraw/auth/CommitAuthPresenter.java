/*
 * Sends identity-verification requests and uploads a single image for that flow. The two
 * commitAuth overloads each build a string parameter map and pass it to the inherited requestData,
 * with DataResponseBean as the response type: one posts an ID number to the machine-audit path,
 * the other posts two picture values to the human-review path. uploadImage runs a synchronous file
 * post on the app thread pool, then switches to the main thread to report to the
 * StringResultListener. A success reports the "img" field of "data", a non-200 code reports the
 * server's "msg", and a null result reports a fixed message.
 */
package com.yt.news.withdraw.auth;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.util.CommonUtil;
import com.yt.news.callback.StringResultListener;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommitAuthPresenter extends BasePresenter {
    private Context context;

    /**
     * The constructor installs a fresh RequestModel into the inherited model field, and keeps the
     * context.
     */
    public CommitAuthPresenter(Context context) {
        model = new RequestModel();
        this.context = context;
    }

    /**
     * real_name is added only when non-empty, so the server can tell an absent name from an empty
     * one. id_number and contract_no are always put, even when they are null.
     */
    public void commitAuth(String idNum, String realName, String defaultAlipayAccount, ResponseCallback responseCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("id_number", idNum);
        if (!TextUtils.isEmpty(realName)) {
            params.put("real_name", realName);
        }
        params.put("contract_no", defaultAlipayAccount);
        requestData("/qpp/app/user/MachineAudit", params, DataResponseBean.class, responseCallback);
    }

    /**
     * Same optional real_name rule as the other overload. The two picture values go out as plain
     * string parameters.
     */
    public void commitAuth(String realName, String id, String realPath, String backUrl, ResponseCallback responseCallback) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(realName)) {
            params.put("real_name", realName);
        }
        params.put("contract_no", id);
        params.put("pic1", realPath);
        params.put("pic2", backUrl);
        requestData("/qpp/app/user/HumanReview", params, DataResponseBean.class, responseCallback);
    }

    /**
     * 上传文件
     */
    public void uploadImage(String attachPath, final StringResultListener listener) {
        // The single entry keys the local file path under the name "attach".
        final HashMap<String, String> fileNameMap = new HashMap<>();
        fileNameMap.put("attach", attachPath);
        // executePostFileWithProgress returns its JSON only when the request finishes, so it runs
        // on the pool thread to keep the calling thread free.
        AppContext.getInstance().getThreadPool().execute(() -> uploadFile(fileNameMap, listener));
    }

    private static void uploadFile(Map<String, String> fileNameMap, StringResultListener listener) {
        JSONObject result = HttpClient.executePostFileWithProgress(HttpClient.getBASE_URL() + "/qpp/app/user/Upload", new HashMap<>(), fileNameMap);

        if (result != null) {
            String returnCode = result.optString("code");
            // Success requires code equal to "200". optString turns a numeric 200 into "200" as
            // well, so both forms pass.
            if (TextUtils.equals(returnCode, "200")) {
                final JSONObject resultData = result.optJSONObject("data");
                CommonUtil.runOnMainThread(() -> notifySuccess(listener, resultData));
            } else {
                CommonUtil.runOnMainThread(() -> notifyFailure(listener, result));
            }
        } else {
            CommonUtil.runOnMainThread(() -> notifyException(listener));
        }
    }

    private static void notifySuccess(StringResultListener listener, final JSONObject resultData) {
        listener.onSuccess(resultData.optString("img"));
    }

    /**
     * The server message goes both to the listener and to a long toast, so the user sees it even
     * if the listener ignores it.
     */
    private static void notifyFailure(StringResultListener listener, final JSONObject jsStr) {
        listener.onFail(jsStr.optString("msg"));
        ToastUtils.showLong(jsStr.optString("msg"));
    }

    /**
     * A null result means no parseable reply came back. It is reported as a failure with a fixed
     * message, never as success.
     */
    private static void notifyException(StringResultListener listener) {
        final String msg = "上传异常，返回数据为null";
        listener.onFail(msg);
        ToastUtils.showLong(msg);
    }

}
