package com.alnorix.reader.ui.splash;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnorix.base.safe.SafeActivity;
import com.alnorix.reader.api.ISplashListener;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.base.ad.AdManager;
import com.alnorix.reader.base.ad.EmptyAdListener;
import com.alnorix.reader.base.report.ReportBookInfo;
import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.Constant;
import com.alnorix.reader.utils.mgr.ManagerPool;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The host's launch splash: its logo and picture, with the launch splash ad below them. It closes
 * a moment after the ad ends, at once when there is no ad, and at the latest after
 * Constant.SPLASH_ACTIVITY_WAIT_TIMEOUT_FINISH_INTERVAL; then the listener is told.
 */
@EActivity(R.layout.ytr_splash_main)
public class SplashActivity extends SafeActivity {
    /** Told once when the splash closes; set by ReadSDK.showSplash. */
    public static ISplashListener mListener;

    @Extra("app-logo")
    protected int appLogoResID;

    @Extra("app-holder")
    protected int appHolderResID;

    @ViewById(R.id.ytr_app_logo)
    protected ImageView mLogo;

    @ViewById(R.id.ytr_app_holder)
    protected ImageView mHolder;

    @ViewById(R.id.ytr_ll_splash_container)
    protected ViewGroup mAdContainer;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mClosed;

    @AfterViews
    protected void init() {
        if (appLogoResID != 0) {
            mLogo.setImageResource(appLogoResID);
        }
        if (appHolderResID != 0) {
            mHolder.setImageResource(appHolderResID);
        }
        mHandler.postDelayed(this::close, Constant.SPLASH_ACTIVITY_WAIT_TIMEOUT_FINISH_INTERVAL);
        ManagerPool.get(AdManager.class).reqSplash(AdLocType.APP_LAUNCH_SPLASH.loc, this, mAdContainer,
                ReportBookInfo.empty(ReportPageID.MAIN), new EmptyAdListener() {
                    @Override
                    public void onComplete() {
                        mHandler.postDelayed(SplashActivity.this::close, Constant.SPLASH_ACTIVITY_DELAY_FINISH_INTERVAL);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        mHandler.post(SplashActivity.this::close);
                    }
                });
    }

    @Override
    protected void onDestroySafe() {
        super.onDestroySafe();
        close();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void close() {
        if (mClosed) {
            return;
        }
        mClosed = true;
        mHandler.removeCallbacksAndMessages(null);
        ISplashListener listener = mListener;
        mListener = null;
        finish();
        if (listener != null) {
            listener.onFinish();
        }
    }
}
