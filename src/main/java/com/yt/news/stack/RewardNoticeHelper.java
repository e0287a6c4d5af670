/*
 * Asks the server for the notice reward and shows a reward dialog when the reply's is_open field
 * is 1.
 */
package com.yt.news.stack;

import android.content.Context;

import com.yt.news.func.ResponseCallback;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.home.firstpage.FirstPageApi;

import org.json.JSONObject;

/**
 * @explain :领取通知奖励的工具类
 */
public class RewardNoticeHelper {
    
    /**
     * 领取通知奖励
     */
    public static void receiveMokuNotice(Context context) {
        new FirstPageApi().receiveMokuNotice(new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                // is_open 为1时弹窗，reward：领取的钢镚数
                int isOpen = json.optInt("is_open", 0);
                if (isOpen == 1){
                    //弹窗
                    long coinCount = json.optLong("reward");
                    showRewardDialog(coinCount, context);
                }
            }
        });
    }
    
    private static void showRewardDialog(long coinCount, Context context) {
        // Uses the no-ad form of the dialog.
        RewardDialog rewardDialog = RewardDialog.makeNoAdDialog(context);
        rewardDialog.setRewardCount((int) coinCount);
        rewardDialog.setTitleText("恭喜你完成优选任务");
        rewardDialog.setConfirmText("我知道了");
        rewardDialog.show();
    }
}
