// Stand-in for an ADSuyi self-rendered (feed) ad: plain texts, no images (nothing is fetched),
// a "广告" box as media view.
package cn.admobiletop.adsuyi.ad.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;

public class ADSuyiNativeFeedAdInfo extends ADSuyiNativeAdInfo {
    private final String posId;

    public ADSuyiNativeFeedAdInfo(Context context, String posId, ADSuyiNativeAdListener listener) {
        super(context, listener);
        this.posId = posId;
    }

    public String getTitle() {
        return "广告";
    }

    public String getDesc() {
        return "广告位 " + posId;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public int getPlatformIcon() {
        return 0;
    }

    public boolean hasMediaView() {
        return false;
    }

    public View getMediaView(FrameLayout parent) {
        return box(parent.getContext());
    }

    public void registerCloseView(ImageView closeView) {
        closeView.setOnClickListener(v -> {
            if (!isReleased()) {
                listener.onAdClose(this);
            }
        });
    }

    public void registerViewForInteraction(ViewGroup container, View... clickViews) {
        exposeWhenShown(container);
        for (View view : clickViews) {
            reportClicks(view);
        }
    }
}
