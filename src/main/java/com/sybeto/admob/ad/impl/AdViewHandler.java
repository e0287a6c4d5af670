/*
 * Runs an ad slot's display logic on a looper thread: loader results arrive as MSG_ICHEADER,
 * MSG_FETCH_SUCCESS_BG or MSG_FETCH_FAIL and become calls on its AdView and AdCallback. When
 * rolling is on, one ad leads to MSG_ROLL, which renders it and schedules a new server fetch.
 * Several ads lead to MSG_LOCAL_ROLL, which stores the list in the view and schedules
 * AdView.recycleLocalAd, and that method rotates the list and posts MSG_LOCAL_ROLL again. The view
 * sets the stop flag through setStop and clears queued work with removeCallbacksAndMessages. The
 * Context is held weakly, and once it is collected every message is dropped.
 */
package com.sybeto.admob.ad.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sybeto.admob.callback.AdCallback;
import com.sybeto.admob.utils.Logger2;
import com.sybeto.admob.network.model.AdInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 广告调度handler：处理服务端请求结果与本地轮播
 */
public class AdViewHandler extends Handler {
    /**
     * MSG_ROLL is private because only this class posts it; AdView sends the other codes.
     */
    public static final int MSG_ICHEADER = 0;
    public static final int MSG_LOCAL_ROLL = 2;
    private static final int MSG_ROLL = 1;

    public static final int MSG_FETCH_SUCCESS_BG = 3;
    public static final int MSG_FETCH_FAIL = 4;

    private WeakReference<Context> contextRef;

    /**
     * Set by the first empty result and never cleared in this class, so at most one "result is
     * null or size=0" failure is reported per handler.
     */
    private boolean failReported = false;

    /**
     * Checked only on the rolling path of MSG_ICHEADER; AdView sets it in closeAd and clears it in
     * loadAd.
     */
    private boolean stop = false;
    private AdView adView;
    private AdCallback adCallback;

    /**
     * Interval for MSG_LOCAL_ROLL when arg1 is 0, used only when positive; otherwise 7 seconds
     * applies.
     */
    private int defaultRollSecond;

    /**
     * The implicit no-argument Handler constructor binds this handler to the looper of the thread
     * that creates the AdView.
     */
    public AdViewHandler(Context context, AdView adView) {
        this.adView = adView;
        contextRef = new WeakReference<>(context);
    }

    public void setAdCallback(AdCallback callback) {
        this.adCallback = callback;
    }

    @Override
    public void handleMessage(Message msg) {

        // Posted rotation runnables still call recycleLocalAd, but the MSG_LOCAL_ROLL it sends is
        // dropped here once the Context is gone, which ends the loop.
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        switch (msg.what) {
            case MSG_ICHEADER:
                Bundle bundle = msg.getData();
                // A missing roll flag reads as -1, outside 0 and 1, so such a result is dropped
                // without any callback.
                int ad_req_is_roll = bundle.getInt("ad_req_is_roll", -1);
                int ad_req_roll_second = bundle.getInt("ad_req_roll_second", 7);
                ArrayList<AdInfo> ad_req_bg_ad_info_list = bundle.getParcelableArrayList("ad_req_ad_info_list");

                Logger2.i(" adInfo size: " + (ad_req_bg_ad_info_list == null ? 0 : ad_req_bg_ad_info_list.size()) + " isRoll: " + ad_req_is_roll + " rollSec: " + ad_req_roll_second);
                if (!(ad_req_is_roll == 0 || ad_req_is_roll == 1)) {
                    return;
                }

                // Non-rolling path: the first ad's width and height go to onSuccess before the
                // list is rendered, and no timer is set, so the ad stays until another load.
                if (ad_req_is_roll == 0) {
                    //不进行本地轮播处理，默认逻辑执行

                    if (ad_req_bg_ad_info_list != null && ad_req_bg_ad_info_list.size() > 0) {
                        if (adCallback != null) {
                            int width = ad_req_bg_ad_info_list.get(0).getWidth();
                            int height = ad_req_bg_ad_info_list.get(0).getHeight();
                            adCallback.onSuccess(width, height);
                        }
                        adView.createAdView(ad_req_bg_ad_info_list);
                    } else{
                        if (!failReported) {
                            failReported = true;
                            if (adCallback != null) {
                                adCallback.onFailed(true, " result is null or size=0.");
                            }
                        }
                        return;
                    }
                } else if (ad_req_is_roll == 1) {
                    //进行本地轮播处理

                    if (stop) {
                        return;
                    }

                    // On the rolling path, the first empty result reports failure and ends; after
                    // a failure has been reported, an empty result instead retries the server
                    // after the roll seconds, so 30 becomes a 30000 ms delay.
                    if (ad_req_bg_ad_info_list == null || ad_req_bg_ad_info_list.size() == 0) {
                        if (!failReported) {
                            failReported = true;
                            if (adCallback != null) {
                                adCallback.onFailed(true, " result is null or size=0.");
                            }
                            return;
                        }
                        if (ad_req_roll_second > 0) {
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adView.recycleReqAd();
                                }
                            }, ad_req_roll_second * 1000);
                        }
                        return;
                    }

                    Message msg1;
                    // One ad goes to MSG_ROLL for a timed refetch; two or more go to
                    // MSG_LOCAL_ROLL with arg2 0, which marks the first pass so the view stores
                    // the list.
                    if (ad_req_bg_ad_info_list.size() == 1) {
                        msg1 = Message.obtain(this);
                        msg1.what = MSG_ROLL;
                        msg1.arg1 = bundle.getInt("ad_req_roll_second", 0);
                        msg1.obj = ad_req_bg_ad_info_list;
                    } else {
                        msg1 = Message.obtain(this);
                        msg1.what = MSG_LOCAL_ROLL;
                        msg1.arg1 = bundle.getInt("ad_req_roll_second", 0);
                        msg1.arg2 = 0;
                        msg1.obj = ad_req_bg_ad_info_list;
                    }
                    sendMessage(msg1);
                }
                break;
            case MSG_ROLL:
                // A rollTime of 0 or less renders the ad once and schedules nothing.
                int rollTime = msg.arg1;
                ArrayList<AdInfo> contentList = (ArrayList<AdInfo>) msg.obj;
                adView.createAdView(contentList);
                if (adCallback != null) {
                    // Exceptions from reading the first item or from the callback are swallowed,
                    // so the refetch below is still scheduled.
                    try {
                        int width = contentList.get(0).getWidth();
                        int height = contentList.get(0).getHeight();
                        adCallback.onSuccess(width, height);
                    } catch (Exception e) {

                    }
                }
                if (rollTime > 0) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adView.recycleReqAd();
                        }
                    }, rollTime * 1000);
                }
                break;
            case MSG_LOCAL_ROLL:
                int rollSec = msg.arg1;
                // recycleLocalAd always sends 0, so only the first pass can use the server's roll
                // seconds and later rotations use defaultRollSecond or 7 seconds.
                if (rollSec == 0) {
                    rollSec = defaultRollSecond > 0 ? defaultRollSecond : 7;
                }
                //新组装数据重新发送
                int isFirst = msg.arg2;
                ArrayList<AdInfo> backContentList = (ArrayList<AdInfo>) msg.obj;
                if (backContentList == null) {
                    return;
                }
                // Only the first pass hands the list to the view; later passes carry that same
                // list back from recycleLocalAd.
                if (isFirst == 0) {
                    adView.setHandlerAdInfos(backContentList);
                }

                adView.createAdView(backContentList);
                if (adCallback != null) {
                    int width = backContentList.get(0).getWidth();
                    int height = backContentList.get(0).getHeight();
                    adCallback.onSuccess(width, height);
                }
                // The delay is set on every pass and stop is not checked here, so rotation
                // continues until the queue is cleared or the Context is collected.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adView.recycleLocalAd();
                    }
                }, rollSec * 1000);
                break;
            case MSG_FETCH_SUCCESS_BG:
                Bundle data = msg.getData();
                ArrayList<AdInfo> bgAdInfos = data.getParcelableArrayList("ad_req_bg_ad_info_list");
                // Background ads skip rolling and the stop flag.
                adView.createBgAdView(bgAdInfos);
                break;
            case MSG_FETCH_FAIL:
                Bundle errorData = msg.getData();
                if (errorData != null) {
                    // noAd reads as false when the key is missing.
                    boolean result = errorData.getBoolean("ad_req_error_result", false);
                    String msgError = errorData.getString("ad_req_error_msg");
                    if (TextUtils.isEmpty(msgError)) {
                        msgError = "";
                    }
                    if (adCallback != null) {
                        adCallback.onFailed(result, msgError);
                    }
                }
                break;
        }
    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }
}
