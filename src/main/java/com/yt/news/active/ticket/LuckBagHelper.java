/*
 * Opens a lucky bag by running the action described by a VideoBean through ActionDetailsHandler.
 * The reward video setup uses the bean's slot, task, source and sort, plus a tip layout and guide
 * texts. On success it shows a coin reward dialog and then notifies the caller's listener. On
 * failure it shows the message as a long toast and does not notify the caller.
 */
package com.yt.news.active.ticket;

import android.app.Activity;

import com.valnebex.lib.video.IRewardVideoAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.bean.VideoBean;
import com.yt.news.func.action.ActionDetailsHandler;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.webview.MyWebview;

public class LuckBagHelper {
    /**
     * videoBean and its details object are used without checks, so neither may be null; listener
     * may be null.
     */
    public static void openLuckBag(Activity activity, VideoBean videoBean, IRewardVideoAdapter.SimpleRewardVideoListener listener) {
        VideoBean.DetailsBean detailsBean = videoBean.getDetails();
        IRewardVideoAdapter.Params params = new IRewardVideoAdapter.Params(detailsBean.getSlotId(), videoBean.getTask_id(), videoBean.getFrom());
        params.setTipLayoutId(R.layout.toast_count_down_lottery_ticket);
        params.setTipText("看完视频即可打开福袋哦");
        params.setSort(videoBean.getSort());

        MyWebview.RewardGuideTips rewardGuideTips = new MyWebview.RewardGuideTips();
        // The click guide sets first and third hints, while the no-click guide sets only the
        // third; both end with the same return-to-collect text.
        rewardGuideTips.getRewardGuideNeedClick().setFirstGuide("点击按钮 完成后必得福袋");
        rewardGuideTips.getRewardGuideNeedClick().setThirdGuide("返回领取金币");
        rewardGuideTips.getRewardGuideNotClick().setThirdGuide("返回领取金币");
        ActionDetailsHandler.getInstance().handleActionDetails(activity, videoBean, params, rewardGuideTips, new IRewardVideoAdapter.SimpleRewardVideoListener() {
            @Override
            public boolean onSuccess(int coin) {
                // The dialog is shown before the caller is notified, and it uses the coin amount
                // passed to onSuccess.
                RewardDialog rewardDialog = RewardDialog.makeLightImageDialog(activity,true);
                rewardDialog.setRewardCount(coin);
                rewardDialog.setTitleText("已获得福袋奖励");
                rewardDialog.show();
                if (listener != null) {
                    listener.onSuccess(coin);
                }
                // Always reports the reward as handled, whatever the caller's listener returned.
                return true;
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.showLong(msg);
            }
        });
    }
}
