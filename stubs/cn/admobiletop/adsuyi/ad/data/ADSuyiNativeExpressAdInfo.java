// Stand-in for an ADSuyi template (express) ad: its view is a plain "广告" box.
package cn.admobiletop.adsuyi.ad.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;

public class ADSuyiNativeExpressAdInfo extends ADSuyiNativeAdInfo {
    private View view;

    public ADSuyiNativeExpressAdInfo(Context context, ADSuyiNativeAdListener listener) {
        super(context, listener);
    }

    public View getNativeExpressAdView(ViewGroup parent) {
        if (view == null) {
            view = box(parent.getContext());
            reportClicks(view);
        }
        return view;
    }

    public void render(ViewGroup container) {
        exposeWhenShown(getNativeExpressAdView(container));
    }
}
