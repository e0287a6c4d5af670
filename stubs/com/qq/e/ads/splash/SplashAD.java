// Stand-in for the Tencent GDT splash ad: fetched and shown on creation as a plain "广告" box in
// the container; it ticks each second and is dismissed after three seconds or when the skip view
// is tapped.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.StandIn;

public class SplashAD {
    private static final long SHOW_MS = 3000;
    private final SplashADListener listener;
    private long left = SHOW_MS;
    private boolean ended;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (ended) {
                return;
            }
            left -= 1000;
            if (left <= 0) {
                end();
            } else {
                listener.onADTick(left);
                StandIn.MAIN.postDelayed(this, 1000);
            }
        }
    };

    public SplashAD(Activity activity, ViewGroup container, View skipView, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        this.listener = listener;
        StandIn.MAIN.post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            View box = StandIn.box(activity, 200);
            box.setOnClickListener(v -> {
                if (!ended) {
                    listener.onADClicked();
                }
            });
            container.removeAllViews();
            container.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (skipView != null) {
                skipView.setOnClickListener(v -> end());
            }
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(left);
            StandIn.MAIN.postDelayed(tick, 1000);
        });
    }

    private void end() {
        if (ended) {
            return;
        }
        ended = true;
        StandIn.MAIN.removeCallbacks(tick);
        listener.onADDismissed();
    }
}
