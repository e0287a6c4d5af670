// Stand-in for the app-side wrapper of the Sigmob reward video SDK: a video "plays" at once and is
// then reported to the app's server, which answers the reward.
package com.sigmob.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.valnebex.lib.video.ApiRewardVideoAdapter;
import com.valnebex.lib.video.LoadCallback;

public class SigmobAdUtil extends ApiRewardVideoAdapter {
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void preLoadVideo(Activity activity, String slotId, LoadCallback callback) {
        main.post(callback::loadSuccess);
    }

    @Override
    public void playVideo(Activity activity, Params params, SimpleRewardVideoListener listener) {
        main.post(() -> {
            listener.onStart();
            listener.onPlayFinish();
            playFinish(params, listener);
        });
    }

    @Override
    public String getType() {
        return "sigmob";
    }
}
