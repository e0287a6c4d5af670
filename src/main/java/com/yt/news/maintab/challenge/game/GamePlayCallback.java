/*
 * Receives play-time and click reports from the little-game SDK on behalf of a GameActivity and
 * turns them into reward feedback. Both callbacks reach the activity only through a weak reference
 * and do nothing once it has been collected. A play-time report for game type "0" takes one of two
 * paths. If the time is below the activity's rewardDuration, it shows an ad-backed prompt.
 * Otherwise it passes the time to the activity's rewardHelper. A click on a game not found in the
 * activity's gameList shows a short toast.
 */
package com.yt.news.maintab.challenge.game;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.example.ace.common.util.DisplayUtils;
import com.example.ace.common.util.ToastUtils;
import com.lz.aiwan.littlegame.bean.GameModel;
import com.lz.aiwan.littlegame.bean.IGamePlayCallback;
import com.yt.news.R;
import com.yt.news.func.dialog.AdPromptDialog;

import java.lang.ref.WeakReference;

/**
 * 小游戏游戏时长回调，小游戏统计和上报奖励
 */
public class GamePlayCallback implements IGamePlayCallback {

    public static final String TAG = GamePlayCallback.class.getSimpleName();
    /**
     * Weak so that a callback held by the SDK does not keep a finished activity alive; each
     * callback reads it first and returns on null.
     */
    private WeakReference<GameActivity> activityRef;

    GamePlayCallback(GameActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void gamePlayTimeCallback(String gameid, String gamename, String gametype, int time) {
        Log.d(TAG, "gamePlayTimeCallback() called with: gameid = [" + gameid + "], gamename = [" + gamename + "], gametype = [" + gametype + "], time = [" + time + "]");
        final GameActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // Only game type "0" counts toward the reward; any other value, including null, ends the
        // callback.
        if (!TextUtils.equals(gametype, "0")) {
            return;
        }

        //请求奖励
        if (time < activity.rewardDuration) {
            AdPromptDialog adPromptDialog = new AdPromptDialog(activity, R.layout.dialog_ad_prompt);
            adPromptDialog.setConfirmText("继续努力");
            String s = String.format("试玩%s秒以上才能获得奖励哦", activity.rewardDuration);
            SpannableString spannableString = new SpannableString(s);
            // The range 2 to 5 covers the three characters after the two-character prefix. With a
            // duration of 60 it highlights "60" and the unit character after it; with 120 it
            // highlights just "120". The size span below uses the same range.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1530")), 2, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.getInstance().getDPsize(24.0F)), 2, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            adPromptDialog.setTitleText(spannableString);
            adPromptDialog.loadAd(activity);
            adPromptDialog.show();
        } else {
            // Time at or above the threshold goes on to the reward request through rewardHelper.
            activity.rewardHelper.setUserTimes(time);
        }
    }

    @Override
    public void gameClickCallback(String gameid, String gamename) {
        Log.d(TAG, "gameClickCallback() called with: gameid = [" + gameid + "], gamename = [" + gamename + "]");
        final GameActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // A game already present in gameList ends the callback silently; a null list or no
        // matching gid shows the toast.
        if (activity.gameList != null) {
            for (GameModel model : activity.gameList) {
                if (TextUtils.equals(model.gid, gameid)) {
                    return;
                }
            }
        }
        ToastUtils.showShortMsg("试玩游戏越长，奖励越多哦~");
    }
}
