// Stand-in for the Baidu Mobads splash ad: shown on creation as a plain "广告" box in the
// container, reports a tap as a click, and is dismissed after three seconds.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {
    private static final long SHOW_MS = 3000;

    public SplashAd(Context context, ViewGroup container, SplashLpCloseListener listener, String adPlaceId, boolean canClick) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            TextView box = new TextView(context);
            box.setText("广告");
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xFF333333);
            box.setBackgroundColor(0xFFDDDDDD);
            if (canClick) {
                box.setOnClickListener(v -> listener.onAdClick());
            }
            container.removeAllViews();
            container.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdPresent();
            main.postDelayed(listener::onAdDismissed, SHOW_MS);
        });
    }
}
