// Stand-in helper for the Pangle/CSJ ad SDK stand-ins: the main-looper handler and the plain
// "广告" placeholder box that stands where an ad view would be.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

final class StandIn {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    static TextView box(Context context, int minHeightDp) {
        TextView box = new TextView(context);
        box.setText("广告");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(0xFF333333);
        box.setBackgroundColor(0xFFDDDDDD);
        box.setMinHeight((int) (minHeightDp * context.getResources().getDisplayMetrics().density));
        return box;
    }
}
