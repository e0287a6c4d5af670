/*
 * Requests one native ad from ADSuyi, inflates a layout, fills it with the ad's text and images,
 * and passes the finished view to a banner listener. getAdmobieData stores the activity and
 * listener in fields that the SDK callbacks and the binding methods read later, so it must run
 * before those methods are used. A close event releases the ad and reports a dislike, and a load
 * failure reports code 2. setNativeFeedData and setNaticeExpressData bind feed and template ads to
 * a caller's view, and both use bindVideoListener to log video events.
 */
package com.ads.admobile;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.admobiletop.adsuyi.ad.ADSuyiNativeAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeVideoListener;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;
import cn.admobiletop.adsuyi.util.ADSuyiViewUtil;

import com.valnebex.lib.R;
import com.valnebex.lib.banner.IBannerAdAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

public class NativeAdLoader {
    /**
     * Set only by getAdmobieData and null until then; inflation and every Glide load use it as the
     * context.
     */
    private Activity activity;
    /**
     * Overwritten by each getAdmobieData call, so a callback from an earlier request that reads
     * this field reaches the newest listener.
     */
    private IBannerAdAdapter.AdViewListener listener;

    public NativeAdLoader() {
    }

    /**
     * Each call creates a new ADSuyiNativeAd. onAdFailed reports to the be passed to this call,
     * while onAdReceive and the click and close callbacks go through the listener field.
     */
    public void getAdmobieData(Activity mActivity, IBannerAdAdapter.AdLoadListener be) {
        this.activity = mActivity;
        this.listener = be;
        ADSuyiNativeAd nativeAd = new ADSuyiNativeAd(activity);
        // No extra parameters are set; the builder is built empty.
        nativeAd.setLocalExtraParams(new ADSuyiExtraParams.Builder()
                .build());

        nativeAd.setListener(new ADSuyiNativeAdListener() {

            //渲染失败
            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo adSuyiNativeAdInfo, ADSuyiError adSuyiAdError) {
                Log.d("admobileAdNative", "onRenderFailed: " + adSuyiAdError.toString());
            }

            //广告数据请求成功
            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> list) {
                // A null or empty list returns with nothing sent to either listener, so the caller
                // gets neither a view nor a failure.
                if (list == null || list.isEmpty()) return;
                //广告数据请求成功
                Log.d("admobileAdNative", "onAdReceive: " + list.size());
                //获取到的广告对象列表，正常情况下只会返回1个
                ADSuyiNativeAdInfo adSuyiNativeAdInfo = list.get(0);
                View nativeAdView = createNativeAdView(adSuyiNativeAdInfo);
                // The view is delivered even when binding returned early, for example for a
                // released ad or a non-feed type, so it may show only the bare layout.
                listener.onAdShow(nativeAdView);
            }

            //暴露
            @Override
            public void onAdExpose(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                Log.d("admobileAdNative", "onAdExpose: " + adSuyiNativeAdInfo.hashCode());
            }

            //点击
            @Override
            public void onAdClick(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                Log.d("admobileAdNative", "onAdClick: " + adSuyiNativeAdInfo.hashCode());
                listener.onAdClick();
            }

            //关闭
            @Override
            public void onAdClose(ADSuyiNativeAdInfo adSuyiNativeAdInfo) {
                Log.d("admobileAdNative", "onAdClose: " + adSuyiNativeAdInfo.hashCode());
                // The ad is released before the dislike is reported, so later binding calls see
                // adInfoIsRelease as true and skip it.
                adSuyiNativeAdInfo.release();
                listener.onDislikeClick();
            }

            //失败
            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                if (adSuyiError != null) {
                    Log.d("admobileAdNative", "onAdFailed: " + adSuyiError.toString());
                }
                // Code 2 is reported whether or not the SDK supplied an error object.
                be.onAdLoadFailure(2);
            }

        });
        //加载广告
        nativeAd.loadAd(AdmobileSdkAdapter.NATIVE_AD_POS_ID, 1);
    }


    private View createNativeAdView(ADSuyiNativeAdInfo nativeAdInfo) {
        // Inflated with no parent, so the root's layout params from XML are not applied until the
        // caller adds the view to a container.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_native_admobile_dl_ad, null);
        setNativeAlAdData(nativeAdInfo, view);
        return view;
    }

    /**
     * 双联广告
     *
     * @param nativeAdInfo
     */
    public void setNativeAlAdData(ADSuyiNativeAdInfo nativeAdInfo, View contentView) {
        ImageView ivImage = contentView.findViewById(R.id.ivImage);
        ImageView ivAdTarget = contentView.findViewById(R.id.ivAdTarget);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        TextView tvDesc = contentView.findViewById(R.id.tvDesc);
        ImageView ivIcon = contentView.findViewById(R.id.ivIcon);
        //因为要设置一些交互事件和数据展示，所以必须要强转
        ADSuyiNativeFeedAdInfo nativeFeedAdInfo = nativeAdInfo instanceof ADSuyiNativeFeedAdInfo
                ? (ADSuyiNativeFeedAdInfo) nativeAdInfo : null;
        if (nativeFeedAdInfo != null && !TextUtils.isEmpty(nativeFeedAdInfo.getTitle())) {
            tvTitle.setText(nativeFeedAdInfo.getTitle());
            tvDesc.setText(nativeFeedAdInfo.getDesc());
            Glide.with(activity).load(nativeFeedAdInfo.getIconUrl()).into(ivIcon);
        }

        ViewGroup flAdContainer = (ViewGroup) contentView.findViewById(R.id.rlAdContainer);
        // This test matches exactly when nativeFeedAdInfo is non-null, so the calls inside the
        // branch act on a real feed object.
        if (nativeAdInfo instanceof ADSuyiNativeFeedAdInfo) {
            //自渲染广告设置好布局之后调用 registerCloseView以及 registerViewForInteraction
            if (nativeFeedAdInfo.hasMediaView()) {
                Log.d("AdMobileDlAdDialog", "dl广告没有MediaView");
                return;
            }

            if (ADSuyiAdUtil.adInfoIsRelease(nativeFeedAdInfo)) {
                Log.d("AdMobileDlAdDialog", "dl广告对象已被释放");
                return;
            }

            Glide.with(activity).load(nativeFeedAdInfo.getImageUrl()).into(ivImage);
            ivAdTarget.setImageResource(nativeFeedAdInfo.getPlatformIcon());

            //注册获取关闭按钮
            nativeFeedAdInfo.registerCloseView(ivClose);
            //注册交互类型View
            nativeFeedAdInfo.registerViewForInteraction(flAdContainer, flAdContainer);
        } else {
            Log.d("AdMobileDlAdDialog", "dl广告对象类型异常");
        }
    }

    /**
     * 设置自渲染广告
     *
     * @param nativeAdInfo
     * @param rootView
     */
    public void setNativeFeedData(ADSuyiNativeFeedAdInfo nativeAdInfo, View rootView) {
        ViewGroup rlContainer = rootView.findViewById(R.id.rlAdContainer);
        ImageView ivIcon = rootView.findViewById(R.id.ivIcon);
        ImageView ivAdTarget = rootView.findViewById(R.id.ivAdTarget);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        TextView tvDesc = rootView.findViewById(R.id.tvDesc);
        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        FrameLayout flMediaContainer = rootView.findViewById(R.id.flMediaContainer);

        // Released ads leave rootView untouched, with no listener, views or registration.
        if (ADSuyiAdUtil.adInfoIsRelease(nativeAdInfo)) {
            //如果是已经被释放的数据集合，则不再展示
            return;
        }

        //绑定自渲染广告的视频播放监听事件
        bindVideoListener(nativeAdInfo);

        if (nativeAdInfo.hasMediaView()) {
            //自渲染展示视频广告逻辑
            addMediaView(activity, nativeAdInfo, flMediaContainer);
        } else {
            //自渲染展示图片广告逻辑
            ImageView ivImage = rootView.findViewById(R.id.ivImage);
            //可自行更换其他图片框架进行加载
            Glide.with(activity).load(nativeAdInfo.getImageUrl()).into(ivImage);
        }
        Glide.with(activity).load(nativeAdInfo.getIconUrl()).into(ivIcon);
        ivAdTarget.setImageResource(nativeAdInfo.getPlatformIcon());
        tvTitle.setText(nativeAdInfo.getTitle());
        tvDesc.setText(nativeAdInfo.getDesc());

        //注册关闭按钮以及交互View
        nativeAdInfo.registerCloseView(ivClose);

        // Registers the root view, the container and the close button, so both regions handle ad
        // interaction.
        nativeAdInfo.registerViewForInteraction((ViewGroup) rootView, rlContainer, ivClose);
    }

    /**
     * 展示模板广告
     *
     * @param nativeAdInfo
     * @param rootView
     */
    public void setNaticeExpressData(ADSuyiNativeExpressAdInfo nativeAdInfo, View rootView) {
        if (ADSuyiAdUtil.adInfoIsRelease(nativeAdInfo)) {
            //如果是已经被释放的数据集合，则不再展示
            return;
        }

        //绑定视频播放监听事件
        bindVideoListener(nativeAdInfo);

        //获取原生模板View，添加到容器中
        ViewGroup flExpress = (ViewGroup) rootView;
        ADSuyiViewUtil.addAdViewToAdContainer(flExpress, nativeAdInfo.getNativeExpressAdView(flExpress));
        //添加展示View之后，再进行广告渲染
        nativeAdInfo.render(flExpress);
    }

    /**
     * 绑定视频广告播放监听事件
     *
     * @param nativeAdInfo
     */
    private static void bindVideoListener(ADSuyiNativeAdInfo nativeAdInfo) {
        if (nativeAdInfo.isVideo()) {
            //广告为视频广告，设置播放监听广告
            nativeAdInfo.setVideoListener(new ADSuyiNativeVideoListener() {
                @Override
                public void onVideoLoad(ADSuyiNativeAdInfo nativeAdInfo) {
                    Log.d("admobileAdNative", "onVideoLoad.... ");
                }

                @Override
                public void onVideoStart(ADSuyiNativeAdInfo nativeAdInfo) {
                    Log.d("admobileAdNative", "onVideoStart.... ");
                }

                @Override
                public void onVideoPause(ADSuyiNativeAdInfo nativeAdInfo) {
                    Log.d("admobileAdNative", "onVideoPause.... ");
                }

                @Override
                public void onVideoComplete(ADSuyiNativeAdInfo nativeAdInfo) {
                    Log.d("admobileAdNative", "onVideoComplete.... ");
                }

                @Override
                public void onVideoError(ADSuyiNativeAdInfo nativeAdInfo, ADSuyiError error) {
                    Log.d("admobileAdNative", "onVideoError.... " + error.toString());
                }
            });
        }
    }

    /**
     * 添加自渲染视频播放View
     *
     * @param context
     * @param nativeFeedAdInfo
     */
    protected void addMediaView(Context context, ADSuyiNativeFeedAdInfo nativeFeedAdInfo, FrameLayout flMediaContainer) {
        View mediaView = nativeFeedAdInfo.getMediaView(flMediaContainer);
        //将视频播放View添加到FrameLayout中
        ADSuyiViewUtil.addAdViewToAdContainer(flMediaContainer, mediaView);
    }
}
