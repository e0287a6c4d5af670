// Stand-in for the Tencent GDT interstitial ad: loadAD() "receives" an ad; show() puts a plain
// "广告" box in a dialog and reports open, exposure, click and close.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.util.StandIn;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private UnifiedInterstitialADListener listener;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.MAIN.post(() -> {
            if (listener != null) {
                listener.onADReceive();
            }
        });
    }

    public void show() {
        if (listener == null || dialog != null || activity.isFinishing()) {
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView close = new TextView(activity);
        close.setText("关闭");
        content.addView(close);
        TextView box = StandIn.box(activity, 200);
        content.addView(box);
        dialog = new Dialog(activity);
        dialog.setContentView(content);
        close.setOnClickListener(v -> dialog.dismiss());
        box.setOnClickListener(v -> {
            if (listener != null) {
                listener.onADClicked();
            }
        });
        dialog.setOnDismissListener(d -> {
            dialog = null;
            if (listener != null) {
                listener.onADClosed();
            }
        });
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void destroy() {
        listener = null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
