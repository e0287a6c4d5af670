// Stand-in for the app-side wrapper of the DK download-task SDK: a task "runs" at once (no app is
// downloaded) and is then reported to the app's server as a finished reward video, which answers
// the reward.
package com.dktask.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.valnebex.lib.video.ApiRewardVideoAdapter;
import com.valnebex.lib.video.LoadCallback;

public class DkTaskAdapter extends ApiRewardVideoAdapter {
    private static final DkTaskAdapter INSTANCE = new DkTaskAdapter();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static DkTaskAdapter getInstance() {
        return INSTANCE;
    }

    private DkTaskAdapter() {
    }

    public void downloadTask(Activity activity, String taskId, boolean useNewApi, SimpleRewardVideoListener listener) {
        Params params = new Params(null, taskId, FROM_TASK_LIST);
        params.setUseNewApi(useNewApi);
        playVideo(activity, params, listener);
    }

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
        return "DKDownload";
    }
}
