/*
 * Runs WeChat login. login sends an authorization request and parks a callback in a static map
 * under the request's transaction string, and getObserver later takes it out when a response
 * arrives. On success the returned code is posted to the server on the app thread pool. The result
 * goes back to the caller's ResponseCallback through the main-thread handler, except that server
 * code "488" opens a dialog that launches or installs another app instead. WXUtil's share methods
 * use the same register/get pair for their callbacks.
 */
package com.yt.news.wxapi;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.util.DeviceTokenFile;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.LogUtil;
import com.example.ace.common.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yt.news.R;
import com.yt.news.bean.OtherAppUpdateBean;
import com.yt.news.bean.UserEnvironment;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.dialog.CommonDialog;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.func.utils.VersionChecker;

import java.util.HashMap;

public class WXLoginHelper {

    /**
     * Starts WeChat authorization with the snsapi_userinfo scope. The observer is registered
     * before sendReq, and if sendReq returns false it is removed from the map and a toast is
     * shown.
     */
    public static void login(final Context context, final ResponseCallback<User> callback) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, WXEntryActivity.APP_ID);

        SendAuth.Req req = new SendAuth.Req();
        // The transaction is both the SDK request id and the key in observers, which is how the
        // response is matched back to this callback.
        req.transaction = System.currentTimeMillis() + "";
        req.scope = "snsapi_userinfo";
        req.state = "key";
        WXLoginHelper.registerWXShareObserver(req.transaction, new WXRespCallback() {
            @Override
            public void onSuccess(final BaseResp baseResp) {
                // The HTTP call blocks, so it runs on the app thread pool instead of the thread
                // that delivered the response.
                AppContext.getInstance().getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        LoadingUtil.show(context);
                        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                        LogUtil.i(resp.errCode + " " + resp.code + " ");
                        String URL = HttpClient.getBASE_URL() + "/qpp/app/user/weixinBind";
                        HashMap<String, String> params = new HashMap<>();
                        params.put("code", resp.code);
                        params.put("d_token", DeviceTokenFile.getDeviceToken());
                        params.put("pjson", new Gson().toJson(new UserEnvironment("loginViaWeChat")));
                        final HttpResponseBean httpResponseBean = HttpClient.executePost(URL, params);
                        // Result handling is posted to the main handler so the callback and the
                        // dialog run on the UI thread.
                        AppContext.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (httpResponseBean.success()) {
                                    User user = new Gson().fromJson(httpResponseBean.getData(), User.class);
                                    // Gson gives null for empty data, and that case is reported as
                                    // failure code "-1".
                                    if (user == null) {
                                        callback.onFailure("-1", "无法解析,服务端数据返回有误");
                                    } else {
                                        // The user becomes the process-wide instance, is saved
                                        // locally and has its id attached to Bugly crash reports,
                                        // all before the caller is told of success.
                                        User.setInstance(user);
                                        user.saveToLocal();
                                        CrashReport.setUserId(User.getUserId());
                                        callback.onSuccess(user);
                                    }
                                } else if (TextUtils.equals(httpResponseBean.getCode(), "488")) {
                                    //弹出对话框
                                    showAccountMigratedDialog(context, httpResponseBean);
                                } else {
                                    // Any other server error is passed through with its own code
                                    // and message. On code 488 the callback is never called,
                                    // because the dialog takes over.
                                    callback.onFailure(httpResponseBean.getCode(), httpResponseBean.getMsg());
                                }
                            }
                        });
                        LoadingUtil.dismiss();
                    }
                });
            }

            @Override
            public void onCancel() {
                // Cancel and failure only show a toast; the caller's ResponseCallback is not
                // invoked on either path.
                ToastUtils.showLongMsg("登录取消");
            }

            @Override
            public void onFail() {
                ToastUtils.showLongMsg("微信登录失败");
            }
        });
        // A false return means WeChat never took the request, so no response will come for this
        // transaction.
        if (!api.sendReq(req)) {
            WXLoginHelper.getObserver(req.transaction);
            ToastUtils.showLongMsg("微信SDK返回失败");
        }
    }

    /**
     * Builds a two-button dialog from the response data parsed as OtherAppUpdateBean. The confirm
     * label is "登录" plus the app name when that package is installed, and "下载安装" plus the name
     * otherwise.
     */
    private static void showAccountMigratedDialog(final Context context, HttpResponseBean httpResponseBean) {
        final CommonDialog commonDialog = new CommonDialog(context, R.layout.dialog_choose_v2);
        final OtherAppUpdateBean otherAppUpdateBean = new Gson().fromJson(httpResponseBean.getData(), OtherAppUpdateBean.class);
        commonDialog.setTitleText("您的账号已迁移");
        commonDialog.setCancelText("我知道了");
        commonDialog.setConfirmText(String.format("%s%s", BitmapUtils.checkApkExist(context, otherAppUpdateBean.getPackageName()) ? "登录" : "下载安装", otherAppUpdateBean.getAppName()));
        commonDialog.setContentText(httpResponseBean.getMsg());
        commonDialog.setOnConfirmClickListener(new CommonDialog.OnConfirmClickListener() {
            @Override
            public boolean onClick(Dialog dialog) {
                // Installation is checked again at click time, because the package may have been
                // installed or removed while the dialog was open.
                if (BitmapUtils.checkApkExist(context, otherAppUpdateBean.getPackageName())) {
                    BitmapUtils.launchAppByPackageName(context, otherAppUpdateBean.getPackageName());
                    return false;
                } else {
                    // Download type 0 downloads the package inside the app through VersionChecker;
                    // any other value hands the update URL to the browser.
                    if (otherAppUpdateBean.getDownloadType() == 0) {
                        VersionChecker.downUpdateFile(context, otherAppUpdateBean.getType(), otherAppUpdateBean.getUpdateUrl());
                    } else {
                        VersionChecker.downUpdateFileWithBrowser(otherAppUpdateBean.getUpdateUrl());
                    }
                    return true;
                }
            }
        });
        commonDialog.show();
    }

    /**
     * Shared by login and every WXUtil share. It is created on the first registration and keyed by
     * the request transaction string.
     */
    private static HashMap<String, WXRespCallback> observers;

    /**
     * A null observer is ignored, so a share without a callback leaves no entry. A second
     * registration under an existing key replaces the first observer.
     */
    public static void registerWXShareObserver(String req, WXRespCallback observer) {
        if (observer == null) {
            return;
        }
        if (observers == null) {
            observers = new HashMap<>();
        }
        observers.put(req, observer);
    }

    /**
     * Removes the entry as it returns it, so each observer is handed out at most once. Returns
     * null when nothing was ever registered or the key is absent.
     */
    public static WXRespCallback getObserver(String req) {
        if (observers != null) {
            WXRespCallback observer = observers.remove(req);
            if (observer != null) {
                return observer;
            }
        }
        return null;
    }
}
