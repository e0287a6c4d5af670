/*
 * Base for the slot game's prize handlers, and also their reward-video callback. handle() starts
 * the spin, routes the spin-end event back into this handler, builds a shared reward dialog and
 * then lets the subclass adjust it. At spin end the dialog is shown; its confirm button plays a
 * rewarded video with this object as listener, so onSuccess credits the prize. Subclasses change
 * the dialog in onHandle, the counts and strings through the getters, and the crediting in
 * onSuccess or onHotTigerGameFinish.
 */
package com.yt.news.active.tiger.reward;

import android.app.Dialog;
import android.view.View;

import com.valnebex.lib.AdAdapter;
import com.valnebex.lib.video.IRewardVideoAdapter;
import com.yt.news.active.tiger.HotTigerGameActivity;
import com.yt.news.active.tiger.HotTigerView;
import com.yt.news.active.tiger.bean.HotTigerResultBean;
import com.yt.news.func.dialog.DialogCallbacks;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.func.gold.GoldGetDialog;

public abstract class RewardHandler extends IRewardVideoAdapter.SimpleRewardVideoListener {
    final HotTigerGameActivity activity;
    final HotTigerResultBean bean;
    int rewardLogo;
    String rewardName;
    /**
     * Null until handle() runs; subclasses read and replace it in onHandle.
     */
    protected RewardDialog dialog;
    /**
     * Ad source tag passed to playVideo. The subclasses use "5_tiger_" plus the reward id.
     */
    String adsFrom;

    public RewardHandler(final HotTigerGameActivity activity, HotTigerResultBean bean, int rewardLogo, String rewardName, String adsFrom) {
        this.activity = activity;
        this.bean = bean;
        this.rewardLogo = rewardLogo;
        this.rewardName = rewardName;
        this.adsFrom = adsFrom;
    }

    public void handle() {
        // The spin starts with the bean's reward id, and its finish listener is set before the
        // dialog exists. The dialog is still built in the same call, so it is ready when the spin
        // ends.
        activity.refreshLotteryCount(bean.getSurplusLotteryCount());

        activity.getHotTigerView().startGame(bean.getRewardUUID());
        activity.getHotTigerView().setOnHotTigerGameListener(activity.new TigerButtonListener() {
            @Override
            public void onHotTigerGameFinish(HotTigerView hotTigerView) {
                RewardHandler.this.onHotTigerGameFinish(hotTigerView);
            }
        });


        // The dialog is built before onHandle, because several subclasses change or replace it
        // there.
        dialog = RewardDialog.makeDarkRewardVideoDialog(activity, false);

        dialog.setTitleText("奖励即将到账");
        dialog.setConfirmText("看视频即领");
        dialog.setDoubleVisibility(View.GONE);
        dialog.setRewardLogo(getRewardLogoId());
        dialog.setRewardCount(getRewardCountString());
        dialog.setUnit(getRewardName());
        dialog.enableShowRedEnvelopeDialog(activity);


        dialog.setOnItemClickListener(new DialogCallbacks.DialogClickListener() {
            @Override
            public boolean onImageClick(Dialog dialog) {
                return false;
            }

            @Override
            public boolean onConfirmClick(Dialog dialog) {
                RewardHandler.this.playRewardVideo();
                return false;
            }
        });


        // Called last, so subclass changes override these defaults.
        onHandle();
    }

    public abstract void onHandle();

    private void playRewardVideo() {
        // The provider comes from the bean's type. With no adapter, confirm does nothing. The same
        // adsFrom tag fills both of playVideo's string slots.
        IRewardVideoAdapter rewardVideoAdapter = AdAdapter.getRewardVideoAdapter(bean.getType());
        if (rewardVideoAdapter != null) {
            rewardVideoAdapter.playVideo(
                    activity,
                    bean.getCodeId(),
                    getAdsFrom(),
                    getAdsFrom(),
                    getRewardCount(), getRewardName(), this);

        }
    }

    public int getRewardLogoId() {
        return rewardLogo;
    }

    public String getRewardName() {
        return rewardName;
    }

    /**
     * The default count is the bean's gold. Subclasses return fixed or random counts instead.
     */
    public int getRewardCount() {
        return bean.getRewardGold();
    }

    public String getRewardCountString() {
        // Example: rewardGold 30 gives "+30".
        return String.format("+%s", getRewardCount());
    }

    public String getRewardDialogContent() {
        // Example: rewardGold 30 and unit 金币 give "+30金币".
        return String.format("+%s%s", getRewardCount(), rewardName);
    }

    public String getAdsFrom() {
        return adsFrom;
    }

    public void onHotTigerGameFinish(HotTigerView hotTigerView) {
        // This is the default spin-end path, and subclasses that credit the prize at spin end fall
        // back to it.
        dialog.loadStyleType2(activity, true);
        dialog.show();
    }


    public void onFailure(String errorMessage) {
    }

    @Override
    public boolean onSuccess(int addedCount) {
        // The message uses getRewardCount rather than addedCount, so it shows the handler's own
        // count.
        GoldGetDialog.make(activity, rewardLogo, "恭喜你获得", String.format("+%s%s", getRewardCount(), rewardName)).show();
        return true;
    }
}
