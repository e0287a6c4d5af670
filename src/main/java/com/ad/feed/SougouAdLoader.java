/*
 * Loads and shows one feed ad through the ad SDK's AdClient. loadAD requests an ad using the fixed
 * PID and the bean's adId, asking for template 102 when the bean wants a three-image ad and
 * template 101 otherwise. On success it fills a matching layout with the title and images, loaded
 * through the Glide RequestManager. It then reports an impression, keeps the data and view on the
 * bean, and appends the view to the container. The remaining static methods forward clicks,
 * touches and list scroll states to the SDK.
 */
package com.ad.feed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnebex.lib.R;
import com.bumptech.glide.RequestManager;
import com.example.ace.common.bean.ADBean;
import com.example.ace.common.util.LogUtil;
import com.sogou.feedads.api.AdClient;
import com.sogou.feedads.api.AdData;
import com.sogou.feedads.api.AdRequestListener;

public class SougouAdLoader {
    public final static String PID = "YOUR_SOGOU_PID";

    public static void init(Context context) {
        AdClient.init(context);
    }

    /**
     * 加载搜狗广告信息
     *
     * @param activity
     * @param rm
     * @param adBean
     * @param container
     */
    public static void loadAD(final Activity activity, final RequestManager rm, final ADBean adBean, final ViewGroup container) {
        // Pid是产品ID，mid是广告位ID
        (adBean.isSougouAD3img() ?
                AdClient.newClient(activity).pid(PID).mid(adBean.adId).addAdTemplate(102, 480, 360).create() :
                AdClient.newClient(activity).pid(PID).mid(adBean.adId).addAdTemplate(101, 480, 360).create())
                .with(activity).getAd(new AdRequestListener() {
            @Override
            public void onSuccess(final AdData adData) {
                View adView;
                // The same bean check as at request time, so the inflated layout matches the
                // requested template.
                if (adBean.isSougouAD3img()) {
                    adView = View.inflate(activity, R.layout.activity_home_sougou_ad_item_lay3, null);
                    TextView tv_title = adView.findViewById(R.id.tv_title);
                    ImageView iv = adView.findViewById(R.id.iv);
                    ImageView iv2 = adView.findViewById(R.id.iv2);
                    ImageView iv3 = adView.findViewById(R.id.iv3);

                    tv_title.setText(adData.getTitle());
                    // Assumes at least one image; an empty list throws here, before the view
                    // reaches the container.
                    rm.load(adData.getImglist()[0]).into(iv);
                    // With only two images, iv2 loads and the exception from index 2 is caught,
                    // leaving iv3 empty instead of abandoning the ad.
                    try {
                        rm.load(adData.getImglist()[1]).into(iv2);
                        rm.load(adData.getImglist()[2]).into(iv3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    adView = View.inflate(activity, R.layout.activity_home_sougou_ad_item_lay1, null);
                    TextView tv_title = adView.findViewById(R.id.tv_title);
                    TextView tv_source = adView.findViewById(R.id.tv_source);
                    ImageView iv = adView.findViewById(R.id.iv);

                    tv_title.setText(adData.getTitle());
                    tv_source.setText(adData.getClient());
                    rm.load(adData.getImglist()[0]).into(iv);
                }
                onDisplay(adData, activity);

                // Kept on the bean so the caller can later pass sougouADData to onClick.
                adBean.sougouADData = adData;
                adBean.sougouADView = adView;
                container.addView(adView);

            }

            @Override
            public void onFailed(Exception e) {
                // A failure is only logged; the container gets no view.
                LogUtil.i(e.getMessage());
            }
        });
    }

    /**
     * The argument must be an AdData, or the cast throws ClassCastException.
     */
    public static void onDisplay(Object adData, Context context) {
        ((AdData) adData).onAdImpression(context);
    }

    public static void onClick(Object adData, Context context) {
        ((AdData) adData).onAdClick(context);
    }

    public static void onTouch(MotionEvent event) {
        AdClient.onTouch(event);
    }

    public static void onScrollStateChanged(AbsListView view, int scrollState) {
        AdClient.onScrollStateChanged(view, scrollState);
    }
}
