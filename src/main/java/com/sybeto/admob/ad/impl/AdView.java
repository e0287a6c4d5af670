/*
 * Shows an ad slot as a view: it asks AdDataLoader for ad data, turns each loader callback into a
 * Message for its AdViewHandler, and lets that handler drive rendering and rotation on the
 * handler's thread. Loader results travel as Bundles under string keys that the handler reads
 * back, while locally rotated lists travel in Message.obj. The handler calls back into
 * recycleReqAd for a new server fetch and into recycleLocalAd to rotate the stored list, so view
 * and handler form a loop that runs until closeAd sets the stop flag and clears pending messages.
 * loadState keeps a second loadAd or loadVideoAd call from starting while one is marked in
 * progress.
 */
package com.sybeto.admob.ad.impl;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.external.ads.comm.listener.AdListener2;
import com.sybeto.admob.callback.AdCallback;
import com.sybeto.admob.ad.listener.AdClickListener;
import com.sybeto.admob.ad.abs.AbsIAdView;
import com.sybeto.admob.ad.loader.AdDataLoader;
import com.sybeto.admob.ad.loader.AdLoadListener;
import com.sybeto.admob.ad.utils.DensityUtils;
import com.sybeto.admob.utils.DeviceInfoUtils;
import com.sybeto.admob.utils.Logger2;
import com.sybeto.admob.network.model.AdInfo;
import com.sybeto.admob.network.model.AdModel;
import com.sybeto.admob.video.VideoAdRequester;

import java.util.ArrayList;
import java.util.List;

public  class AdView extends AbsIAdView {

    public List<AdInfo> mAdInfos;

    /**
     * Size used when loadAd adds the frame layout, taken from an explicit width and height or from
     * the type code in updateLayoutParams; it stays null for type codes that switch does not list,
     * and then loadAd skips adding the frame.
     */
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * 0 广告未加载状态
     * 1 广告请求中状态
     */
    private int loadState = 0;

    /**
     * 广告位的消息处理handler，处理请求结果与本地轮播消息
     */
    private AdViewHandler handler;

    /**
     * 需要本广告位进行本地轮播的广告数据队列
     */
    private ArrayList<AdInfo> handlerAdInfos = new ArrayList<>();

    /**
     * 广告请求-返回数据-解析数据
     */
    @Override
    protected void fetchAd2(Context context, String mAdId, String mAppId, String mChannelId) {
        Logger2.i("loadData adId is " + mAdId + "\nappId is " + mAppId + "\nchannelId is " + mChannelId);
        // Every branch that forwards data hands it to handler as a Message, so rendering and
        // callbacks run on the handler's looper thread and not on the thread that delivers the
        // loader result.
        AdDataLoader.getInstance().loadAdData(context, mAdId, mAppId, mChannelId, new AdLoadListener() {
            @Override
            public void onSuccess(int isOpenBackup, int backupSec, List<AdInfo> adInfos) {
                // Only a non-empty list changes the background, and the change is posted to
                // handler so the view is touched on that thread.
                if(adInfos != null && adInfos.size() > 0){
                    //设置非占位的背景颜色
                    if (mFrameLayout != null && handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mFrameLayout.setBackgroundColor(Color.WHITE);
                            }
                        });
                    }

                }

                // The message is sent even for a null or empty list; the handler chooses between
                // failure reporting and rotation from isOpenBackup and acts only on 0 and 1.
                Message msg = Message.obtain(handler);
                msg.what = AdViewHandler.MSG_ICHEADER;
                Bundle bundle = new Bundle();
                bundle.putInt("ad_req_is_roll", isOpenBackup);
                bundle.putInt("ad_req_roll_second", backupSec);
                // The cast needs the loader to pass an ArrayList; any other List implementation
                // throws ClassCastException here.
                bundle.putParcelableArrayList("ad_req_ad_info_list", (ArrayList<? extends Parcelable>) adInfos);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

            /**
             * 获取失败
             */
            @Override
            public void onFailed(boolean noAd, String msg) {
                // The handler passes noAd and this text on to the callback unchanged, except that
                // a null or empty text becomes an empty string.
                Message message = Message.obtain(handler);
                message.what = AdViewHandler.MSG_FETCH_FAIL;
                Bundle data = new Bundle();
                data.putBoolean("ad_req_error_result", noAd);
                data.putString("ad_req_error_msg", msg);
                message.setData(data);
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(List<AdModel> ad) {

            }

            @Override
            public void onBgSuccess(List<AdInfo> bgAdInfos) {

                // Background data with no entries is dropped without notifying the handler or the
                // callback.
                if(bgAdInfos == null || bgAdInfos.size() ==0){
                    return;
                }

                Message msg = Message.obtain(handler);
                msg.what = AdViewHandler.MSG_FETCH_SUCCESS_BG;
                Bundle data = new Bundle();
                data.putParcelableArrayList("ad_req_bg_ad_info_list", (ArrayList<? extends Parcelable>) bgAdInfos);
                msg.setData(data);
                handler.sendMessage(msg);
            }

        });
    }

    /*
     * 广告加载相关
     */
    public void loadAd() {
        // State 0 becomes 1 and the load goes ahead, while state 1 returns at once; within this
        // class only closeAd sets it back to 0, so after a finished load further calls are ignored
        // until the ad is closed.
        if (loadState == 0) {
            loadState = 1;
        } else if (loadState == 1) {
            return;
        }

        // Clears the stop flag set by an earlier closeAd, so roll results from this load are
        // handled again.
        if (handler != null) {
            handler.setStop(false);
        }

        // Each load replaces whatever children the view has with the frame layout at the chosen
        // size.
        if(mFrameLayout != null && this.layoutParams != null){
            removeAllViews();
            /**
             * 广告控件与广告上屏容器同样的尺寸
             */
            addView(mFrameLayout, layoutParams);
        }

        fetchAd2(mContext, mAdId, mAppId, mChannelId);
    }

    /**
     * 加载视频广告
     */
    public void loadVideoAd() {
        // Shares loadState with loadAd, so a banner load marked in progress also blocks a video
        // load and the reverse.
        if (loadState == 0) {
            loadState = 1;
        } else if (loadState == 1) {
            return;
        }

        DeviceInfoUtils.getAdTerInfo(mContext);
        // The request runs on a new thread so the network call stays off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("yys","mAdId = "+mAdId+" mAppId =  "+mAppId+"  mChannelId = "+mChannelId);
                VideoAdRequester.getInstance(mContext).sendRequest(mAdId,mAppId,mChannelId);
            }
        }).start();
    }

    /*
     * 由广告位父容器控制的广告重新请求
     */
    public void recycleReqAd() {
        // Skips the loadState guard and the layout reset, so timed refetches from the handler
        // reuse the frame already on screen.
        fetchAd2(mContext, mAdId, mAppId, mChannelId);
    }

    /**
     * 由广告位父容器控制的本地数据广告轮播
     */
    public void recycleLocalAd() {
        // Rotates the stored list in place, for example [A, B, C] becomes [B, C, A], and sends
        // that same list object, so B is rendered next.
        if (handlerAdInfos == null || handlerAdInfos.size() == 0) {
            return;
        }
        AdInfo tempInfo = handlerAdInfos.get(0);
        handlerAdInfos.remove(0);
        handlerAdInfos.add(tempInfo);
        if (handler != null) {
            Message message = Message.obtain(handler);
            message.what = AdViewHandler.MSG_LOCAL_ROLL;
            // arg1 of 0 makes the handler use its fallback interval and not the server's roll
            // seconds; arg2 of 1 tells it this is not the first pass, so the list is not stored
            // again.
            message.arg1 = 0;
            message.arg2 = 1;
            message.obj = handlerAdInfos;
            handler.sendMessage(message);
        }
    }

    public void setAdCallback(AdCallback adCallback) {
        // A null callback is ignored, and the callback already set stays in place.
        if (adCallback == null) {
            return;
        }
        handler.setAdCallback(adCallback);
    }

    public void closeAd() {
        // stop makes the handler ignore roll results from fetches still in flight, removing all
        // callbacks and messages cancels pending refetch and rotation timers, and resetting
        // loadState lets the next loadAd run.
        if (this.handler != null) {
            this.handler.setStop(true);
            this.handler.removeCallbacksAndMessages(null);
        }
        removeAllViews();
        this.loadState = 0;
    }


    public void setADListener(AdListener2 listener) {

    }
    public ArrayList<AdInfo> getHandlerAdInfos() {
        return handlerAdInfos;
    }

    /**
     * The handler sets this to the list from the first local roll, so recycleLocalAd rotates the
     * same object the handler rendered.
     */
    public void setHandlerAdInfos(ArrayList<AdInfo> handlerAdInfos) {
        this.handlerAdInfos = handlerAdInfos;
    }

    private void updateLayoutParams(Context context, int type) {
        // Types 0, 1, 3 and 4 fill the parent, types 2 and 7 use a 300 dp square converted to
        // pixels, and any other value leaves layoutParams unchanged.
        switch (type) {
            case 0:
            case 1:
            case 3:
            case 4:
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                break;
            case 2:
            case 7:
                int pixel = DensityUtils.dip2px(context, 300.0F);
                layoutParams = new RelativeLayout.LayoutParams(pixel, pixel);
                break;
        }
    }

    //内部额外加载方法：
    public void fetchAd() {
        loadAd();
    }

    public View getView() {
        return this;
    }

    public void destroy() {
        closeAd();
    }

    public AdView(Context context, int w, int h, String mAdId, String mAppId, String mChannelId, AdClickListener adClickListener){
        super(context, mAdId, mAppId, mChannelId, adClickListener);
        // The handler is built on the constructing thread, so that thread's looper processes every
        // message this view sends.
        handler = new AdViewHandler(context, this);
        layoutParams = new RelativeLayout.LayoutParams(w,h);
    }

    public AdView(Context context, int type, String mAdId, String mAppId, String mChannelId, AdClickListener adClickListener) {
        super(context, mAdId, mAppId, mChannelId, adClickListener);
        handler = new AdViewHandler(context, this);
        updateLayoutParams(context, type);
    }
}
