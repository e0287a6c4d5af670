// Stand-in helper for the Tencent GDT ad SDK stand-ins: the main-looper handler and the plain
// "广告" placeholder box that stands where an ad view would be.
package com.qq.e.comm.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class StandIn {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    public static TextView box(Context context, int minHeightDp) {
        TextView box = new TextView(context);
        box.setText("广告");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(0xFF333333);
        box.setBackgroundColor(0xFFDDDDDD);
        box.setMinHeight((int) (minHeightDp * context.getResources().getDisplayMetrics().density));
        return box;
    }
}
