// Stand-in for the ADSuyi native ad loader: every load succeeds with the asked number of
// self-rendered (feed) ads, delivered on the main looper; nothing is fetched.
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class ADSuyiNativeAd {
    private final Activity activity;
    private ADSuyiNativeAdListener listener;

    public ADSuyiNativeAd(Activity activity) {
        this.activity = activity;
    }

    public void setLocalExtraParams(ADSuyiExtraParams params) {
    }

    public void setListener(ADSuyiNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId, int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null || activity.isFinishing()) {
                return;
            }
            List<ADSuyiNativeAdInfo> list = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                list.add(new ADSuyiNativeFeedAdInfo(activity, posId, listener));
            }
            listener.onAdReceive(list);
        });
    }
}
