// Stand-in for the TuiA interactive ad SDK (obfuscated names kept): loadAd() gives an ad (b_2)
// whose show() lays a plain "广告" box with a close button over the activity; back closes it.
package com.tuia;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 getInstance() {
        return INSTANCE;
    }

    public b_2 loadAd(Activity activity, String slotId, String userId) {
        return new b_2(activity);
    }

    public static class b_2 {
        private final Activity activity;
        private FrameLayout overlay;

        b_2(Activity activity) {
            this.activity = activity;
        }

        public void show() {
            if (overlay != null || activity.isFinishing()) {
                return;
            }
            overlay = new FrameLayout(activity);
            TextView box = new TextView(activity);
            box.setText("广告");
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xFF333333);
            box.setBackgroundColor(0xFFDDDDDD);
            overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView close = new TextView(activity);
            close.setText("关闭");
            close.setPadding(24, 12, 24, 12);
            close.setOnClickListener(v -> destroy());
            overlay.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public boolean onKeyBack(int keyCode, KeyEvent event) {
            if (keyCode != KeyEvent.KEYCODE_BACK || overlay == null) {
                return false;
            }
            destroy();
            return true;
        }

        public void destroy() {
            if (overlay != null && overlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
            overlay = null;
        }
    }
}
