/*
 * Initializes the ADSuyi ad SDK and hands out one shared adapter instance. The first getInstance
 * call loads the holder class, which creates the instance. init builds a config from APP_ID, with
 * log output off and third-party question filtering on, and passes it with the given Context to
 * the SDK's own singleton.
 */
package com.ads.admobile;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ADSuyiSdk;
import cn.admobiletop.adsuyi.config.ADSuyiInitConfig;

import com.valnebex.lib.banner.IBannerAdAdapter;
import com.valnebex.lib.splash.SplashAdLauncher;
import com.valnebex.lib.video.ApiRewardVideoAdapter;
import com.valnebex.lib.video.IRewardVideoAdapter;
import com.valnebex.lib.video.LoadCallback;

public class AdmobileSdkAdapter extends ApiRewardVideoAdapter implements IBannerAdAdapter, SplashAdLauncher {
    public static final String APP_ID = "YOUR_ADSUYI_APP_ID";
    /**
     * Position id that NativeAdLoader passes to loadAd when it requests a native ad.
     */
    public static final String NATIVE_AD_POS_ID = "YOUR_NATIVE_AD_POS_ID";

    /**
     * The holder class is initialized only on the first call, so the instance is created lazily,
     * and the JVM's class-initialization rules make that creation happen once even across threads.
     */
    public static AdmobileSdkAdapter getInstance() {
        return AdmobileSdkAdapter.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static AdmobileSdkAdapter instance = new AdmobileSdkAdapter();
    }

    public void init(Context mContext) {

        ADSuyiInitConfig config = new ADSuyiInitConfig.Builder()
                .appId(APP_ID)
                .debug(false)     // 是否开启log输出
                .filterThirdQuestion(true)  // 是否过滤第三方问题反馈
                .build();

        //初始化广告sdk
        ADSuyiSdk.getInstance().init(mContext,config);

    }

    /**
     * Private so that getInstance is the only way to obtain an adapter.
     */
    private AdmobileSdkAdapter() {
    }

    @Override
    public void loadBannerAd(Activity mActivity, ViewGroup viewGroup, String adPosId, float minSizeDP) {
    }

    @Override
    public void preLoadVideo(Activity activity, String key, LoadCallback callback) {

    }

    @Override
    public void playVideo(Activity activity, IRewardVideoAdapter.Params params, IRewardVideoAdapter.SimpleRewardVideoListener rewardVideoListener) {

    }

    @Override
    public void startSplashAd(Context context, String splashViewId, String splashAdId) {

    }

    @Override
    public String getType() {
        return null;
    }
}
