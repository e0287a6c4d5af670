package com.baidu.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.baidu.mobads.CpuInfoManager;
import com.example.ace.common.bean.ADBean;

/**
 * The app's Baidu ads in its lists: feed ads (placements attached to list items while the list
 * loads, their views made when the row is bound) and content blocks. Baidu's feed SDK is not
 * part of this build, so a feed ad is a plain "百度推广" row; a block is Baidu's content page
 * (CpuInfoManager) in a WebView.
 */
public class BaiduAdManager {
    public static final String APP_SID = "YOUR_BAIDU_APP_SID";
    /** The content channel of a block whose ad id is not a channel number (recommended news). */
    private static final int DEFAULT_CHANNEL = 1022;
    private static final int AD_HEIGHT_DP = 110;
    private static final BaiduAdManager INSTANCE = new BaiduAdManager();

    private final Handler main = new Handler(Looper.getMainLooper());

    /** A feed-ad position of a list item. */
    public static class Placement {
        public final String adId;

        Placement(String adId) {
            this.adId = adId;
        }
    }

    public static BaiduAdManager getInstance() {
        return INSTANCE;
    }

    /** The placement of ad position adId; may be called off the main thread. */
    public Object getBaiduADPlacement(String adId) {
        return new Placement(adId);
    }

    /** Loads the item's feed ad into container, then keeps its view in bean.baiduADView. */
    public void loadADView(final Activity activity, final ViewGroup container, final ADBean bean) {
        final Placement placement = bean.placementBaiduAD instanceof Placement
                ? (Placement) bean.placementBaiduAD : new Placement(bean.adId);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                TextView adView = new TextView(activity);
                adView.setText("百度推广 · " + placement.adId);
                adView.setGravity(Gravity.CENTER);
                adView.setTextColor(0xFF333333);
                adView.setBackgroundColor(0xFFEEEEEE);
                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("BaiduXAdSDK", "feed ad clicked: " + placement.adId);
                    }
                });
                bean.baiduADView = adView;
                container.removeAllViews();
                container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.getLayoutParams().height = (int) (AD_HEIGHT_DP * activity.getResources().getDisplayMetrics().density);
                container.requestLayout();
            }
        });
    }

    /** A content block: Baidu's page for channel adId. */
    public View getBlock(Activity activity, String adId) {
        final WebView webView = new WebView(activity);
        webView.setBackgroundColor(Color.WHITE);
        webView.setWebViewClient(new WebViewClient());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (AD_HEIGHT_DP * activity.getResources().getDisplayMetrics().density)));
        int channel;
        try {
            channel = Integer.parseInt(adId);
        } catch (NumberFormatException e) {
            channel = DEFAULT_CHANNEL;
        }
        CpuInfoManager.getCpuInfoUrl(activity, APP_SID, channel, new CpuInfoManager.UrlListener() {
            @Override
            public void onUrl(String url) {
                webView.loadUrl(url);
            }
        });
        return webView;
    }
}
