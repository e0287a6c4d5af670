// Stand-in for a Pangle/CSJ splash ad: a full "广告" box with a skip button; it reports show when
// on screen, then skip when skipped or time-over after three seconds.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTSplashAd {
    private static final int TYPE_SPLASH = 1;
    private static final long SHOW_MS = 3000;
    private final FrameLayout view;
    private AdInteractionListener listener;
    private boolean shown;
    private boolean ended;
    private final Runnable timeOver = () -> end(false);

    TTSplashAd(Context context) {
        view = new FrameLayout(context);
        TextView box = StandIn.box(context, 200);
        view.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setPadding(24, 12, 24, 12);
        view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        box.setOnClickListener(v -> {
            if (listener != null && !ended) {
                listener.onAdClicked(v, TYPE_SPLASH);
            }
        });
        skip.setOnClickListener(v -> end(true));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                StandIn.MAIN.post(TTSplashAd.this::show);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                StandIn.MAIN.removeCallbacks(timeOver);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    private void show() {
        if (shown || !view.isAttachedToWindow()) {
            return;
        }
        shown = true;
        if (listener != null) {
            listener.onAdShow(view, TYPE_SPLASH);
        }
        StandIn.MAIN.postDelayed(timeOver, SHOW_MS);
    }

    private void end(boolean skipped) {
        if (ended) {
            return;
        }
        ended = true;
        StandIn.MAIN.removeCallbacks(timeOver);
        if (listener == null) {
            return;
        }
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
