/*
 * Shows one ad slot inside the reading page as a feed ad, an interstitial or a reward-video
 * prompt, picked by the slot type in the given AdLocInfo. The request starts when the view is
 * attached to a window, and only once per instance, because showAD sets a flag before it requests.
 * Colors given to setColor go to the tip and down to each IConfigView container under the root,
 * including containers added later through the hierarchy listener. The reward-video path adds a
 * prompt whose button calls playVideo, and playback results reach the caller through
 * IADShowStatusListener.
 */
package com.alnorix.reader.ui.read.page.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorix.base.trace.Logger;
import com.alnorix.reader.base.ad.AdLocInfo;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.base.ad.AdManager;
import com.alnorix.reader.base.ad.AdReadyStatus;
import com.alnorix.reader.base.ad.EmptyAdListener;
import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.ui.read.page.load.PageLoader;
import com.alnorix.reader.utils.mgr.ManagerPool;
import com.alnorix.reader.utils.widget.IConfigView;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 阅读页广告视图
 * 根据AdLocInfo类型自动拉取展示
 */
@EViewGroup(R.layout.ytr_read_ad_layout)
public class ReaderADView extends RelativeLayout {

    private static final String MOD = "ad-view";
    private static final String COMP = "ui-read";

    /**
     * Ad requests render into this container, and the video prompt is added to it; its hierarchy
     * listener applies the current colors to groups added later.
     */
    @ViewById(R.id.ytr_ad_root)
    protected RelativeLayout mRoot;

    /**
     * Placeholder tip. initView makes it visible, and it is hidden once a feed or interstitial
     * renders, or at once for the video prompt.
     */
    @ViewById(R.id.ytr_ad_tip)
    protected TextView mTip;

    private Context mContext;
    private AdLocInfo mLocInfo;

    /**
     * Both stay -1 until setColor runs; setConfigView skips the IConfigView update while either
     * one is still -1.
     */
    private int mADBgColor = -1;
    private int mADTextColor = -1;

    /**
     * Receives reward-video results; it may stay null, so each callback checks it first.
     */
    public IADShowStatusListener mADShowStatus;

    // 广告只拉取一次
    private boolean mHasRequsetAD = false;

    private PageLoader mLoader;

    public ReaderADView(Context context, AdLocInfo locInfo, PageLoader loader) {
        super(context);
        mContext = context;
        mLocInfo = locInfo;
        mLoader = loader;
    }

    @AfterViews
    protected void initView() {
        mTip.setVisibility(View.VISIBLE);
        mRoot.setOnHierarchyChangeListener(new HierarchyChangeListener());
    }

    /**
     * Stores the colors, recolors the tip and walks the current children of mRoot; children added
     * afterwards get the stored values through HierarchyChangeListener.
     */
    public void setColor(int bgColor, int textColor) {
        mADBgColor = bgColor;
        mADTextColor = textColor;
        updateTipColor();
        setConfigView(mRoot);
    }

    public void setADShowStatusListener(IADShowStatusListener listener) {
        mADShowStatus = listener;
    }

    /**
     * Each attach calls showAD, but the request flag stops later attaches from requesting again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showAD();
    }

    /**
     * A GradientDrawable background is recolored in place so its shape is kept; any other
     * background is replaced by a plain color.
     */
    private void updateTipColor() {
        Drawable drawable = mTip.getBackground();
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setColor(mADBgColor);
        } else {
            mTip.setBackgroundColor(mADBgColor);
        }
        mTip.setTextColor(mADTextColor);
    }

    // 递归设置广告容器以及子视图的颜色
    private void setConfigView(ViewGroup viewGroup) {
        // Each ViewGroup in the tree is checked, the root included, but leaf views that are not
        // ViewGroups are never updated.
        if (viewGroup instanceof IConfigView && mADBgColor != -1 && mADTextColor != -1) {
            ((IConfigView) viewGroup).update(mADBgColor, mADTextColor);
        }
        final int count = viewGroup.getChildCount();
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; ++i) {
            View view = viewGroup.getChildAt(i);
            if (view == null || !(view instanceof ViewGroup)) {
                continue;
            }
            ViewGroup group = (ViewGroup) view;
            setConfigView(group);
        }
    }

    /**
     * Returns before setting the flag when the context is not an Activity or the type matches none
     * of the three branches, so such a view requests nothing and checks again on every attach.
     */
    private void showAD() {
        // 广告只拉取一次
        if (mHasRequsetAD) {
            return;
        }
        // 广告请求需要Activity
        if (!(mContext instanceof Activity)) {
            return;
        }
        if (mLocInfo.type == AdLocType.READ_INTERSTITIAL) {
            // 广告只拉取一次
            mHasRequsetAD = true;
            showInterstitial();
        } else if (mLocInfo.type == AdLocType.READ_FEEDS) {
            // 广告只拉取一次
            mHasRequsetAD = true;
            showFeeds();
        } else if (mLocInfo.type == AdLocType.READ_REWARD_VIDEO) {
            // 广告只拉取一次
            mHasRequsetAD = true;
            showVideo();
        }
    }

    private void showFeeds() {
        Logger.logV(COMP, MOD, "show feeds");
        ManagerPool.get(AdManager.class).reqFeeds(
                mLocInfo, (Activity) mContext, mRoot, mLoader.buildReportBookInfo(), new EmptyAdListener() {
                    @Override
                    public void onRender() {
                        // The tip stays until the ad reports that it has rendered into mRoot.
                        mTip.setVisibility(View.GONE);
                    }
                });
    }

    private void showInterstitial() {
        Logger.logV(COMP, MOD, "show interstitial");
        ManagerPool.get(AdManager.class).reqInterstitial(
                mLocInfo, (Activity) mContext, mRoot, mLoader.buildReportBookInfo(), new EmptyAdListener() {
                    @Override
                    public void onRender() {
                        mTip.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * Called from the prompt's button. onClose and onFail both end as showRewardVideoComplete, and
     * only onValid reports showRewardVideoValid.
     */
    final void playVideo() {
        ManagerPool.get(AdManager.class).showRewardVideo(mLocInfo, (Activity) mContext,
                new EmptyAdListener() {
                    @Override
                    public void onClose() {
                        if (null != mADShowStatus) {
                            mADShowStatus.showRewardVideoComplete();
                        }
                    }

                    @Override
                    public void onValid() {
                        if (null != mADShowStatus) {
                            mADShowStatus.showRewardVideoValid();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (null != mADShowStatus) {
                            mADShowStatus.showRewardVideoComplete();
                        }
                    }
                }
        );
    }

    private void showVideo() {
        Logger.logV(COMP, MOD, "show video tip");
        long limit = ManagerPool.get(ConfigureManager.class).getServerCfg().getReadRewardVideoFreeDuration();
        // Integer division by 60000 truncates, so 150000 gives 2 and anything under 60000 gives 0.
        long showLimit = limit / 60000L;

        mTip.setVisibility(View.GONE);
        ADVideoView adVideoView = ADVideoView_.build(mContext, showLimit, () -> {

            // 视频按钮被点击
            playVideo();
        });
        // Adding the prompt fires HierarchyChangeListener, which applies the stored colors if the
        // prompt is a ViewGroup.
        mRoot.addView(adVideoView);

        // 记录激励视频提示的展示
        ManagerPool.get(AdManager.class).recordRewardVideoShowTip(mLocInfo, (Activity) mContext,
                mLoader.buildReportBookInfo(), AdReadyStatus.YES);
    }

    /**
     * Fires only for direct children of mRoot, so ad content added deeper in the tree later is not
     * recolored; removals need no work.
     */
    private class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (child instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) child;
                setConfigView(group);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {

        }
    }

    /**
     * Callbacks for reward-video playback started through playVideo.
     */
    public interface IADShowStatusListener {

        /**
         * 激励视频生效时的回调
         */
        void showRewardVideoValid();

        /**
         * 激励视频关闭或失败时的回调
         */
        void showRewardVideoComplete();

    }

}
