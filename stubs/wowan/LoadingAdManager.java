// Stand-in for the wowan (LZ little-game) SDK loading-screen ad: loadAd() prepares a plain "广告"
// box for the next game start; release() drops it.
package wowan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class LoadingAdManager {
    private static final LoadingAdManager INSTANCE = new LoadingAdManager();
    private View adView;

    public static LoadingAdManager getInstance() {
        return INSTANCE;
    }

    public void setGameId(String gameId) {
        // the placeholder is the same for every game
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd(Context context) {
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView box = new TextView(app);
            box.setText("广告");
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xFF333333);
            box.setBackgroundColor(0xFFDDDDDD);
            box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adView = box;
        });
    }

    public void release() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
