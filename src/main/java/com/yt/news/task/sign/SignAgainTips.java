/*
 * Gives out a follow-up prompt for a task id found in tipsMap, but only when the per-user
 * preference store has no stamp for that id that BitmapUtils.isToday accepts. Each time a prompt
 * is given, the current time is stamped.
 */
package com.yt.news.task.sign;

import com.blankj.utilcode.util.SPUtils;
import com.example.ace.common.bean.User;
import com.yt.news.func.RequestParams;
import com.yt.news.func.utils.BitmapUtils;

import java.util.Map;

public class SignAgainTips {

    /**
     * Prefix of the preference file name; getTips appends the user id, so each user keeps separate
     * stamps.
     */
    public static final String KEY_SP = "sp_sign_again_";

    public static Map<String,String> tipsMap = RequestParams.newMap();

    static {
        tipsMap.put("scratch_card", "再刮一张卡就能完成任务哦");
        tipsMap.put("luck_draw", "再参加另一场活动就能完成任务哦");
        tipsMap.put("rewardWebview", "再参加一次就能完成任务哦");
        tipsMap.put("rewardVideo", "再看一次视频就能完成任务哦");
    }


    public static String getTips(String gameId){
        SPUtils sp = SPUtils.getInstance(KEY_SP + User.getUserId());
        // Unknown ids return null and write nothing. A hit stores the current millis, so a second
        // call on the same day returns null.
        if (tipsMap.containsKey(gameId) && !BitmapUtils.isToday(sp.getLong(gameId))) {
            sp.put(gameId, System.currentTimeMillis());
            return tipsMap.get(gameId);
        }
        return null;
    }
}
