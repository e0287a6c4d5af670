// Stand-in for the Tencent GDT banner view: loadAD() "receives" an ad and puts a plain "广告" box
// in the view; exposure is reported once it is on screen, a tap reports a click.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.StandIn;

public class UnifiedBannerView extends FrameLayout {
    private UnifiedBannerADListener listener;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        StandIn.MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            removeAllViews();
            View box = StandIn.box(getContext(), 50);
            box.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            });
            addView(box, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            exposed = false;
            listener.onADReceive();
            reportExposure();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StandIn.MAIN.post(this::reportExposure);
    }

    private void reportExposure() {
        if (!exposed && listener != null && getChildCount() > 0 && isAttachedToWindow()) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
