package com.yt.news.func;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.example.ace.common.bean.User;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;
import com.yt.news.func.utils.DialogManager;
import com.yt.news.func.utils.SignHelper;

import org.json.JSONObject;

import java.util.Map;

/**
 * The surprise reward: while a screen is in front, the time the user actively uses it (touches
 * no more than IDLE_MILLIS apart) is counted; after ACTIVE_MILLIS of it the server is asked
 * (/qpp/app/task/surpriseReward) and a granted reward shows in a reward dialog.
 */
public class SurpriseRewardHelper {
    static final String PATH = "/qpp/app/task/surpriseReward";
    static final long ACTIVE_MILLIS = 3 * 60 * 1000;
    static final long IDLE_MILLIS = 10 * 1000;
    private static final long TICK_MILLIS = 1000;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BasePresenter<RequestModel> requester = new BasePresenter<>(new RequestModel());
    private long lastTouch;
    private long activeMillis;
    private boolean focused;
    private boolean requesting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!focused) {
                return;
            }
            if (SystemClock.uptimeMillis() - lastTouch <= IDLE_MILLIS) {
                activeMillis += TICK_MILLIS;
            }
            if (activeMillis >= ACTIVE_MILLIS) {
                activeMillis = 0;
                requestReward();
            }
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public SurpriseRewardHelper(Activity activity) {
        this.activity = activity;
    }

    /** The user touched the screen. */
    public void obtainFocus() {
        lastTouch = SystemClock.uptimeMillis();
        if (!focused) {
            resumeFocus();
        }
    }

    /** The screen went to the background. */
    public void loseFocus() {
        focused = false;
        handler.removeCallbacks(tick);
    }

    /** The screen came to the front again. */
    public void resumeFocus() {
        focused = true;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MILLIS);
    }

    private void requestReward() {
        if (requesting || !User.isLogin()) {
            return;
        }
        requesting = true;
        String source = activity.getClass().getSimpleName();
        Map<String, String> params = RequestParams.newMap();
        params.put("source", source);
        params.put("passcode", SignHelper.MD5(source));
        requester.requestData(PATH, params, JSONObject.class, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                requesting = false;
                int gold = data.optInt("gold");
                if (gold > 0 && focused && !activity.isFinishing()
                        && !DialogManager.getInstance().isDialogShowing(activity)) {
                    Activity host = activity.getParent() != null ? activity.getParent() : activity;
                    RewardDialog dialog = RewardDialog.makeLightImageDialog(host, true);
                    dialog.setTitleText("惊喜奖励");
                    dialog.setRewardCount("+" + gold);
                    dialog.show();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                requesting = false;
            }
        });
    }
}
