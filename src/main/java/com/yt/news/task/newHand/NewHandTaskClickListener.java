/*
 * Handles taps on a task row's button. A user who is not logged in is sent to WeChat login and
 * nothing else happens. For a logged-in user, a state 1 task claims its reward through the
 * activity, and a state 0 task opens the screen or setting that matches its task type. Every
 * logged-in tap then sends a click statistic, whatever the state.
 */
package com.yt.news.task.newHand;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ace.common.bean.User;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.CommonUtil;
import com.yt.news.active.scratch.ScratchCardActivity;
import com.yt.news.active.tiger.HotTigerGameActivity;
import com.yt.news.bean.TaskListActivityItemBean;
import com.yt.news.bind_phone.change_password.BindPhoneActivity;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.setting.SwitchSettings;
import com.yt.news.userinfo.UserInfoActivity;
import com.yt.news.webview.MyWebview;
import com.yt.news.withdraw.WithdrawActivity;

import java.util.HashMap;

public class NewHandTaskClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Used to start screens. For reward claims it is cast to NewHandTaskActivity.
     */
    private Activity activity;

    public NewHandTaskClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning here skips the click statistic as well.
        if (!User.isLogin()) {
            LoginViaWechatActivity.launch(activity, "任务页");
            return;
        }

        TaskListActivityItemBean item = (TaskListActivityItemBean) adapter.getItem(position);
        // State 1 means the reward can be received. The cast throws if this listener was built
        // with a different Activity. State 2 matches neither branch, so only the statistic is
        // sent.
        if (1 == item.state) {
            ((NewHandTaskActivity) activity).receiveReward(item);
        } else if (item.state == 0) {
            //邀请码类型任务
            if (item.isInviteCode()) {
                // The page address is the base URL plus a fixed path, with client_ver set to 87.
                Intent intent = MyWebview.getStartIntent(activity, "绑定邀请码", HttpClient.getBASE_URL() + "/app/web/invite.html?client_ver=" + 87, "normaltype");
                activity.startActivity(intent);

                //提现
            } else if (item.isNoviceWithdrawal()) {
                activity.startActivity(new Intent(activity, WithdrawActivity.class));

                //老虎机
            } else if (item.isHotTiger()) {
                Intent intent = new Intent(activity, HotTigerGameActivity.class);
                activity.startActivity(intent);

                //允许通知栏推送
            } else if (item.isReadPush()) {
                // If notifications are already allowed by the system, the app's own switch is
                // turned on and the row is redrawn. Otherwise the system settings screen opens and
                // the row stays unchanged.
                if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                    SwitchSettings.turnOnNotification();
                    adapter.notifyItemChanged(position);
                } else {
                    CommonUtil.openSystemSetting(activity);
                }

                //绑定手机号
            } else if (item.isBindPhone()) {
                activity.startActivity(new Intent(activity, BindPhoneActivity.class));

            } else if (item.isShopCard()) {
                Intent intent = new Intent(activity, ScratchCardActivity.class);
                activity.startActivity(intent);

            } else if (item.isPersonalInform()) {
                Intent intent = new Intent(activity, UserInfoActivity.class);
                activity.startActivity(intent);
            }
        }

        //任务点击事件
        HashMap<String, String> map = new HashMap<>();
        // The type is "title-suffix". For example, a state 1 item titled X always gives "X-".
        // Other states get the suffix 无效 when isNormalState is false.
        map.put("type", String.format("%s-%s", item.title, !item.isNormalState() && 1 != item.state ? "无效" : ""));
        StatisticsHelper.sendClickStatistics("task_list", map);
    }

}
