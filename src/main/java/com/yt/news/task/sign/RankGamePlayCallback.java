/*
 * Receives play events through the game library's IGamePlayCallback and turns them into sign-in
 * actions on SignTaskActivity. Gametype "1" submits a rank-game sign-in once play time reaches
 * rankGameNeedTime, then reloads the activity's data. Gametype "0" shows a prompt dialog when play
 * falls under minDialogTime, and otherwise reports the seconds through requestWalkTimes. Any other
 * gametype is ignored. The activity is held weakly, and every callback returns early once it has
 * been collected.
 */
package com.yt.news.task.sign;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.example.ace.common.util.DisplayUtils;
import com.example.ace.common.util.ToastUtils;
import com.lz.aiwan.littlegame.bean.GameModel;
import com.lz.aiwan.littlegame.bean.IGamePlayCallback;
import com.yt.news.R;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.dialog.AdPromptDialog;

import java.lang.ref.WeakReference;
import java.util.List;

public class RankGamePlayCallback implements IGamePlayCallback {
    public static final String TAG = RankGamePlayCallback.class.getSimpleName();
    /**
     * 普通游戏获得奖励所需的最短试玩秒数
     */
    int minDialogTime = 15;
    /**
     * 排行榜游戏完成签到所需的试玩秒数
     */
    int rankGameNeedTime = 60;
    /**
     * Weak so this callback does not keep the activity from being garbage collected.
     */
    private WeakReference<SignTaskActivity> activityRef;

    public RankGamePlayCallback(SignTaskActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void gamePlayTimeCallback(String gameid, String gamename, String gametype, int time) {
        Log.d(TAG, "gamePlayTimeCallback() called with: gameid = [" + gameid + "], gamename = [" + gamename + "], gametype = [" + gametype + "], time = [" + time + "]");

        SignTaskActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // Values other than "1" and "0", including null, match neither branch and do nothing.
        if (TextUtils.equals(gametype, "1")) {
            submitRankGameSign(time, activity);
        } else if (TextUtils.equals(gametype, "0")) {
            showRewardPrompt(time, activity);
        }
    }

    @Override
    public void gameClickCallback(String gameid, String gamename) {
        Log.d(TAG, "gameClickCallback() called with: gameid = [" + gameid + "], gamename = [" + gamename + "]");

        SignTaskActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // Clicks on games in the rank list produce no toast. Any other game, or a null list, shows
        // the hint.
        List<GameModel> rankGameList = activity.getRankGameList();
        if (rankGameList != null) {
            for (GameModel model: rankGameList) {
                if (TextUtils.equals(model.gid, gameid)) {
                    return;
                }
            }
        }

        ToastUtils.showShortMsg("\u8bd5\u73a9\u6e38\u620f\u8d8a\u957f\uff0c\u5956\u52b1\u8d8a\u591a\u54e6~");
    }

    private void submitRankGameSign(int time, SignTaskActivity activity) {
        // With the default of 60, a 45-second session shows the toast with 60 filled in and
        // submits nothing; 60 seconds or more submits.
        if (time < rankGameNeedTime) {
            ToastUtils.showShortMsg(String.format("\u9700\u8981\u8bd5\u73a9%s\u79d2\u624d\u80fd\u5b8c\u6210\u7b7e\u5230\u4efb\u52a1\u54e6~", rankGameNeedTime));
            return;
        }

        activity.presenter.setSignByRankGame(new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean response) {
                //完成任务
                activity.sendStatistics2("\u86cb\u86cb\u8d5a\u65f6\u957f\u6e38\u620f\u9886\u5956\u6210\u529f");
                // Reloads only on success; a failure is just logged, so the screen keeps its old
                // state.
                activity.loadData();
            }

            @Override
            public void onFailure(String code, String message) {
                Log.d(TAG, "onFailure() called with: code = [" + code + "], msg = [" + message + "]");
            }
        });

    }

    private void showRewardPrompt(int time, SignTaskActivity activity) {
        // Strictly below minDialogTime shows the dialog. With the default of 15, exactly 15
        // seconds already reports the time.
        if (time < minDialogTime) {
            AdPromptDialog adPromptDialog = new AdPromptDialog(activity, R.layout.dialog_ad_prompt);
            adPromptDialog.setConfirmText("\u7ee7\u7eed\u52aa\u529b");
            String title = String.format("\u8bd5\u73a9%s\u79d2\u4ee5\u4e0a\u624d\u80fd\u83b7\u5f97\u5956\u52b1\u54e6", minDialogTime);
            SpannableString spannableString = new SpannableString(title);
            // The fixed range 2 to 5 covers three characters starting where %s is substituted, so
            // a minDialogTime with a different digit count changes what gets highlighted and
            // enlarged.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1530")), 2, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.getInstance().getDPsize(24.0F)), 2, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            adPromptDialog.setTitleText(spannableString);
            // The ad is loaded before show, on the same dialog instance.
            adPromptDialog.loadAd(activity);
            adPromptDialog.show();
        } else {
            activity.presenter.requestWalkTimes(time);
        }
    }

    /**
     * submitRankGameSign reads the field on every call, so a new value applies from the next play
     * event.
     */
    public void setRankGameNeedTime(int rankGameNeedTime) {
        this.rankGameNeedTime = rankGameNeedTime;
    }
}
