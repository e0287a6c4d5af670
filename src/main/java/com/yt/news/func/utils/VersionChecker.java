package com.yt.news.func.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.ToastUtils;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.yt.news.R;
import com.yt.news.bean.OtherAppUpdateBean;
import com.yt.news.callback.UpdateDialogListener;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.dialog.CommonDialog;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

/**
 * The app update: asks the server for the newest version (/qpp/app/index/version) and, when it
 * is newer, shows UpdateDialog; downloads the package in the app or hands the url to the
 * browser. otherVersionCheck offers the app the server names in /qpp/app/index/otherVersion.
 */
public class VersionChecker {
    static final String PATH_VERSION = "/qpp/app/index/version";
    static final String PATH_OTHER_VERSION = "/qpp/app/index/otherVersion";

    private static final BasePresenter<RequestModel> REQUESTER = new BasePresenter<>(new RequestModel());

    private VersionChecker() {
    }

    static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * @param toastWhenLatest tell the user when there is no update
     * @param listener        told whether the update dialog appeared
     */
    public static void versionCheck(final Activity activity, final boolean toastWhenLatest, final UpdateDialogListener listener) {
        Map<String, String> params = RequestParams.newMap();
        params.put("version", String.valueOf(versionCode(activity)));
        params.put("channel", String.valueOf(CommonUtil.getChannel()));
        REQUESTER.requestData(PATH_VERSION, params, JSONObject.class, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                boolean show = data.optBoolean("hasUpdate") && !activity.isFinishing();
                if (show) {
                    UpdateDialog dialog = new UpdateDialog(activity.getParent() != null ? activity.getParent() : activity);
                    dialog.refresh(data.optString("updateType", "1"), data.optInt("downloadMode"),
                            data.optString("msg"), data.optString("url"));
                    dialog.setCancelable(!"2".equals(data.optString("updateType")));
                    dialog.show();
                } else if (toastWhenLatest) {
                    ToastUtils.showShortMsg("已是最新版本");
                }
                if (listener != null) {
                    listener.isHasUpdateDialog(show);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.isHasUpdateDialog(false);
                }
            }
        });
    }

    /** Offers the other app the server names, unless it is installed already. */
    public static void otherVersionCheck(final Activity activity) {
        REQUESTER.requestData(PATH_OTHER_VERSION, JSONObject.class, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                final OtherAppUpdateBean bean = new Gson().fromJson(data.toString(), OtherAppUpdateBean.class);
                if (bean == null || TextUtils.isEmpty(bean.getPackageName()) || activity.isFinishing()
                        || BitmapUtils.checkApkExist(activity, bean.getPackageName())) {
                    return;
                }
                CommonDialog dialog = new CommonDialog(activity.getParent() != null ? activity.getParent() : activity,
                        R.layout.dialog_choose_v2);
                dialog.setTitleText(bean.getAppName());
                dialog.setContentText(data.optString("msg"));
                dialog.setCancelText("以后再说");
                dialog.setConfirmText("下载安装" + bean.getAppName());
                dialog.setOnConfirmClickListener(new CommonDialog.OnConfirmClickListener() {
                    @Override
                    public boolean onClick(Dialog dialog) {
                        if (bean.getDownloadType() == 0) {
                            downUpdateFile(activity, bean.getType(), bean.getUpdateUrl());
                        } else {
                            downUpdateFileWithBrowser(bean.getUpdateUrl());
                        }
                        return false;
                    }
                });
                dialog.show();
            }

            @Override
            public void onFailure(String code, String msg) {
                // nothing to offer
            }
        });
    }

    /** Downloads the package into the app's cache and starts its installation. */
    public static void downUpdateFile(Context context, String updateType, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context app = context.getApplicationContext();
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        final File apk = new File(dir, "update-" + CommonUtil.MD5(url) + ".apk");
        ToastUtils.showLongMsg("正在下载新版本，请稍候");
        FileDownloader.setup(app);
        FileDownloader.getImpl().create(url).setPath(apk.getPath()).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                AppUtils.installApp(apk);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                ToastUtils.showLongMsg("下载失败，请稍后重试");
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }

    public static void downUpdateFileWithBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().getContext().startActivity(intent);
    }
}
