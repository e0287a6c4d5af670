// Stand-in for the Sogou feed ad client: every request succeeds with one ad of the first template
// (101 one image, 102 three images), delivered on the main looper; nothing is fetched.
package com.sogou.feedads.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.AbsListView;

public class AdClient {
    private static final int TEMPLATE_THREE_IMAGES = 102;
    private final String mid;
    private final int template;

    private AdClient(String mid, int template) {
        this.mid = mid;
        this.template = template;
    }

    public static void init(Context context) {
    }

    public static Builder newClient(Activity activity) {
        return new Builder();
    }

    public static void onTouch(MotionEvent event) {
    }

    public static void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public AdClient with(Activity activity) {
        return this;
    }

    public void getAd(AdRequestListener listener) {
        AdData ad = new AdData(mid, template == TEMPLATE_THREE_IMAGES ? 3 : 1);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(ad));
    }

    public static class Builder {
        private String mid;
        private int template;

        public Builder pid(String pid) {
            return this;
        }

        public Builder mid(String mid) {
            this.mid = mid;
            return this;
        }

        public Builder addAdTemplate(int template, int width, int height) {
            if (this.template == 0) {
                this.template = template;
            }
            return this;
        }

        public AdClient create() {
            return new AdClient(mid, template);
        }
    }
}
