package com.alnorix.reader.base.ad.sdk.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorix.reader.lib.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/** Inflates the ad view and binds its parts. Instances must be made through build(). */
public final class ADInterstitialView_ extends ADInterstitialView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ADInterstitialView_(Context context) {
        super(context);
        init_();
    }

    public static ADInterstitialView build(Context context) {
        ADInterstitialView_ instance = new ADInterstitialView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ytr_adsdk_base_interstitial_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRoot = (ViewGroup) hasViews.internalFindViewById(R.id.ytr_ll_ad_content);
        mImage = (ImageView) hasViews.internalFindViewById(R.id.ytr_iv_ad_icon);
        mDesc = (TextView) hasViews.internalFindViewById(R.id.ytr_tv_ad_desc);
        mTitle = (TextView) hasViews.internalFindViewById(R.id.ytr_tv_ad_title);
        mFlag = (TextView) hasViews.internalFindViewById(R.id.ytr_tv_ad_flag);
        mLogo = (ImageView) hasViews.internalFindViewById(R.id.ytr_iv_ad_logo);
    }
}
