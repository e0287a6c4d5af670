package com.valnebex.lib.video;

import android.app.Activity;

import com.example.ace.common.app.AppContext;

/**
 * The app's own reward video, used for any ad type no SDK adapter claims: it plays (a stand-in
 * with nothing to show), reports the show, and completes through playFinish, which credits the
 * task's reward on the server.
 */
public class DefaultRewardVideoAdapter extends ApiRewardVideoAdapter {
    public static final String TYPE = "own";

    private static final DefaultRewardVideoAdapter INSTANCE = new DefaultRewardVideoAdapter();

    public static DefaultRewardVideoAdapter getInstance() {
        return INSTANCE;
    }

    private DefaultRewardVideoAdapter() {
    }

    @Override
    public void preLoadVideo(Activity activity, String slotId, LoadCallback handler) {
        if (handler != null) {
            handler.loadSuccess();
        }
    }

    @Override
    public void playVideo(Activity activity, final Params params, final SimpleRewardVideoListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        reportPlayVideo(params);
        sendStatistics(params, "展示");
        AppContext.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlayFinish();
                }
                playFinish(params, listener);
            }
        });
    }

    @Override
    public String getType() {
        return TYPE;
    }
}
