package com.yt.news.func.reward;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.example.ace.common.util.ToastUtils;
import com.valnebex.lib.video.IRewardVideoAdapter;
import com.yt.news.func.dialog.CommonDialog;

/**
 * A reward video listener for the task screens: shows the tip when the video starts and, when
 * it fails, offers to try again (retry, which calls onRetry).
 */
public abstract class RewardVideoListener extends IRewardVideoAdapter.SimpleRewardVideoListener {
    protected final Activity activity;
    private final String tip;

    public RewardVideoListener(Activity activity) {
        this(activity, null);
    }

    public RewardVideoListener(Activity activity, String tip) {
        this.activity = activity;
        this.tip = tip;
    }

    @Override
    public void onStart() {
        if (!TextUtils.isEmpty(tip)) {
            ToastUtils.showLongMsg(tip);
        }
    }

    @Override
    public void onFailure(int errorCode, String reason) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitleText("视频加载失败");
        dialog.setContentText(TextUtils.isEmpty(reason) || IRewardVideoAdapter.AD_NO_FILL.equals(reason)
                ? "暂时没有可播放的视频，请稍后再试" : reason);
        dialog.setConfirmText("重试");
        dialog.setCancelText("取消");
        dialog.setOnConfirmClickListener(new CommonDialog.OnConfirmClickListener() {
            @Override
            public boolean onClick(Dialog dialog) {
                retry();
                return false;
            }
        });
        dialog.show();
    }

    protected void retry() {
        onRetry();
    }

    protected void onRetry() {
    }
}
