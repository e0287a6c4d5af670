/*
 * Shows a rotating banner ad whose platform is chosen by the server. loadAD stops the refresh
 * timer and requests placement info. BannerAdFetchListener stores the result in adInfo and calls
 * initADType, which checks the interval, restarts the timer and branches on adInfo.platform. "jw"
 * fetches an AdItem that this view draws itself, "gdt" builds a UnifiedBannerView in
 * bannerContainer, and "tt" only records the platform id. AutoRefreshTask calls loadAD on each
 * tick, and window visibility starts or stops the timer.
 */
package com.example.taodousdk.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.taodousdk.R;
import com.example.taodousdk.TDSDK;
import com.example.taodousdk.activity.TDWebViewActivity;
import com.example.taodousdk.callback.BannnerAdCallBack;
import com.example.taodousdk.image.ImageLoader2;
import com.example.taodousdk.f.LifecycleAware;
import com.example.taodousdk.model.AdInfo2;
import com.example.taodousdk.model.AdItem;
import com.example.taodousdk.util.ErrorCode;
import com.example.taodousdk.i.MovieDrawable;
import com.example.taodousdk.i.PollingUtil;
import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * 横幅广告View
 */

public class TDBannerAdView extends RelativeLayout implements View.OnClickListener, LifecycleAware {

    /*普通广告*/
    private Activity mContent;
    ImageView mImageView;
    MovieDrawable mTaoDouImageDrawable;
    AdItem mAd;
    int adtype = 7;
    BannnerAdCallBack mBannnerAdCallBack;
    /**
     * setAutoTime stores any value; the range is enforced only when initADType runs, not when the
     * value is set.
     */
    private int autotimes = 30;//广告刷新时间（30-120秒之间认为有效）
    /**
     * Becomes true once initADType accepts the interval. startauto does nothing before that, so
     * the host must call loadAD before visibility changes can start refreshing.
     */
    private boolean hasload = false;
    /**
     * Guards startauto against scheduling the runnable twice; loadAD, destroy and visibility loss
     * clear it when they stop pollingUtil.
     */
    private boolean autoing = false;//正在刷新
    ImageView mAdclose;//关闭按钮
    int platId = 0;//平台id 0-聚我 1-头条 2-广点通

    /*广点通广告*/
    FrameLayout bannerContainer;
    UnifiedBannerView bannerView;
    AdInfo2 adInfo;//广告位信息
    String madPlcId;//广告位id


    private PollingUtil pollingUtil = new PollingUtil(new Handler(Looper.getMainLooper()));

    Runnable runnable = new AutoRefreshTask(this);


    public TDBannerAdView(Activity context, String adPlacementId) {
        super(context);
        this.madPlcId = adPlacementId;
        mContent = context;
        init(context, adPlacementId);
    }


    private void getBannerAd() {
        TDSDK.getInstance().requestBannerInfo(getContext(), madPlcId, 1,
                new BannerAdFetchListener(this));
    }


    private UnifiedBannerView getTBanner() {
        // The earlier banner is removed and destroyed first, so only one UnifiedBannerView lives
        // in the container.
        if (bannerView != null) {
            bannerContainer.removeView(bannerView);
            bannerView.destroy();
        }
        this.bannerView = new UnifiedBannerView(mContent, adInfo.appId, adInfo.placementId,
                new UnifiedBannerListener(this));
        // The container add that follows is posted rather than done at once, so the banner's size
        // is taken from the container width when the task runs.
        bannerView.setRefresh(0);
        //通过bannercontainer宽高得到banner高宽
        bannerContainer.post(new BannerLayoutTask(this));
        return bannerView;
    }


    /**
     * 得到UnifiedBannerView布局参数
     */
    final FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        //以宽为基准得到banner高
        int w = bannerContainer.getWidth();
        // Height keeps a 6.4:1 ratio to the width. For example, 640 px gives 100 px and 1080 px
        // gives round(168.75) = 169 px, while a zero width yields a 0 by 0 layout.
        int h = Math.round(w / 6.4f);
        return new FrameLayout.LayoutParams(w, h);
    }


    /**
     * 初始化
     */
    private void init(Context context, String adPlacementId) {
        RelativeLayout.inflate(context, R.layout.view_taodou_ad, this);
        mImageView = (ImageView) findViewById(R.id.mTaoDouAdImageView);
        bannerContainer = (FrameLayout) findViewById(R.id.bannerContainer);
        mAdclose = (ImageView) findViewById(R.id.mAdclose);
        mAdclose.setOnClickListener(new CloseClickListener(this));
        setOnClickListener(this);
    }


    final void initADType() {
        // Checked on every placement-info response. The default 30 passes, while setAutoTime(10)
        // makes each load fail with INVALID_PARAM and leaves the timer stopped by loadAD.
        if (this.autotimes < 30 || this.autotimes > 120) {
            if (mBannnerAdCallBack != null) {
                mBannnerAdCallBack.onAdFail(ErrorCode.INVALID_PARAM, "非法轮播间隔参数");
            }
            return;
        }
        hasload = true;
        // The timer restarts before the platform request, so the next refresh is scheduled even if
        // that request later fails.
        startauto();
        switch (adInfo.platform) {
            case "jw":  //聚我
                platId = 0;
                if (bannerView != null) {
                    bannerContainer.removeView(bannerView);
                    bannerView.destroy();
                    bannerView = null;
                }
                loadBanner(adInfo.placementId);
                break;
            case "tt"://头条
                platId = 1;
                break;
            case "gdt": //广点通
                platId = 2;
                mImageView.setVisibility(GONE);
                mAdclose.setVisibility(GONE);
                getTBanner().loadAD();
                break;
        }
    }

    final void loadStatusWithAd(AdItem mAd) {
        if (mAd == null) {
            return;
        }
        this.mAd = mAd;
        mImageView.setVisibility(VISIBLE);
        mAdclose.setVisibility(VISIBLE);
        String imageUrl = mAd.imageUrl;
        // An empty imageUrl runs no loader and sends neither onAdShow nor event 0, though the view
        // still becomes clickable.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.endsWith(".gif")) {
                ImageLoader2.loadGif(imageUrl, new GifLoadCallback(TDBannerAdView.this));
            } else {
                ImageLoader2.loadBitmap(imageUrl, new BitmapLoadCallback(TDBannerAdView.this));
            }
            if (mBannnerAdCallBack != null) {
                mBannnerAdCallBack.onAdShow();
            }
            this.mAd.reportEvent(0, "");
        }
        setClickable(true);
    }

    void startauto() {
        // A zero interval or no successful initADType keeps the timer off; with the default 30 the
        // runnable is scheduled at 30000 ms.
        if (!autoing && this.autotimes != 0 && hasload) {
            pollingUtil.start(runnable, (autotimes * 1000), false);
            autoing = true;
        }
    }


    //释放资源
    public void destroy() {
        pollingUtil.stop(runnable);
        autoing = false;
        bannerContainer.removeAllViews();
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    public void loadAD() {
        // Stopping first keeps a tick from firing while this request is in flight. The timer comes
        // back through initADType on success or BannerAdFetchListener on failure.
        pollingUtil.stop(runnable);
        autoing = false;
        getBannerAd();
    }

    public void loadBanner(String adPlacementId) {
        TDSDK.getInstance().requestBannerAds(getContext(), adPlacementId, 1,
                new AdFetchListener(this));
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
        if (mTaoDouImageDrawable != null) {
            mTaoDouImageDrawable.stop();
        }
        pollingUtil.stop(runnable);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The timer runs only while both window and view are visible. Hiding either one stops it
        // and clears autoing, so the next show can restart it.
        if (visibility == VISIBLE && this.getVisibility() == VISIBLE) {
            startauto();
        } else {
            pollingUtil.stop(runnable);
            autoing = false;
        }
    }


    @Override
    public void onClick(View v) {
        if (mAd == null) {
            return;
        }
        if (mBannnerAdCallBack != null) {
            mBannnerAdCallBack.onAdClick();
        }
        // Code 2 is the same code UnifiedBannerListener reports from onADClicked.
        mAd.reportEvent(2, "");
        TDWebViewActivity.start(getContext(), mAd.landingUrl, mAd);
        if (mAd == null) {
        }
    }

    public void setBannnerAdCallBack(BannnerAdCallBack mBannnerAdCallBack) {
        this.mBannnerAdCallBack = mBannnerAdCallBack;
    }


    /**
     * 设置轮播刷新时间
     */
    public void setAutoTime(int autotimes) {
        this.autotimes = autotimes;
    }


}
