// Stand-in for the app-side GDT native template ad helper: a load puts a plain "广告" box into the
// container on the main looper and keeps it on the bean for later binds; the proxy cancels a load
// or takes the box away.
package com.tencent.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ace.common.bean.ADBean;
import com.valnebex.lib.nativead.NativeAd;

public class TencentADUtil {

    public static AdProxy loadNativeTemplateAD(Activity activity, ADBean bean, ViewGroup container) {
        AdProxy proxy = new AdProxy();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (proxy.destroyed || activity.isFinishing()) {
                return;
            }
            TextView box = new TextView(activity);
            box.setText("广告");
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xFF333333);
            box.setBackgroundColor(0xFFDDDDDD);
            box.setMinHeight((int) (90 * activity.getResources().getDisplayMetrics().density));
            proxy.view = box;
            bean.tencentADView = box;
            onAdLoaded(container, box);
        });
        return proxy;
    }

    public static void onAdLoaded(ViewGroup container, View adView) {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
    }

    public static class AdProxy implements NativeAd.Handle {
        private boolean destroyed;
        private View view;

        @Override
        public void destroy() {
            destroyed = true;
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
