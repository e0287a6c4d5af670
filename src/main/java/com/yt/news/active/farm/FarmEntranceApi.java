package com.yt.news.active.farm;

import android.app.Activity;

import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;

import org.json.JSONObject;

/**
 * Asks whether the farm's entry shows (open 1) and whether something waits there to be taken
 * (is_reward 1); the answer reaches the callback while the activity is alive.
 */
public class FarmEntranceApi extends BasePresenter {
    private final Activity activity;

    public FarmEntranceApi(Activity activity) {
        this.activity = activity;
    }

    public void entrance(final ResponseCallback<JSONObject> callback) {
        requestData("/activities/farm/Entrance", JSONObject.class, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (!activity.isFinishing()) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (!activity.isFinishing()) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }
}
