// Stand-in for an ADSuyi native ad: reports exposure once its container is on screen, clicks on
// its click views and close on its close view, until released.
package cn.admobiletop.adsuyi.ad.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeVideoListener;

public class ADSuyiNativeAdInfo {
    final Context context;
    final ADSuyiNativeAdListener listener;
    private ADSuyiNativeVideoListener videoListener;
    private boolean released;
    private boolean exposed;

    ADSuyiNativeAdInfo(Context context, ADSuyiNativeAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean isVideo() {
        return false;
    }

    public void setVideoListener(ADSuyiNativeVideoListener listener) {
        this.videoListener = listener;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }

    void exposeWhenShown(View view) {
        if (view.isAttachedToWindow()) {
            new Handler(Looper.getMainLooper()).post(this::expose);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                expose();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void expose() {
        if (!exposed && !released) {
            exposed = true;
            listener.onAdExpose(this);
        }
    }

    void reportClicks(View view) {
        view.setOnClickListener(v -> {
            if (!released) {
                listener.onAdClick(this);
            }
        });
    }

    static TextView box(Context context) {
        TextView box = new TextView(context);
        box.setText("广告");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(0xFF333333);
        box.setBackgroundColor(0xFFDDDDDD);
        box.setMinHeight((int) (90 * context.getResources().getDisplayMetrics().density));
        return box;
    }
}
