/*
 * Fills one task row: title, subtitle, reward text, a mark or label, the icon, and then the button
 * style for the task state. The steps run in order, and later ones overwrite earlier ones. The
 * reward text can be replaced by the state text, and both are replaced by btnText when the reward
 * amount is zero. Binding a state 1 row also sends the main-tab red dot broadcast.
 */
package com.yt.news.task.newHand;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.bean.TaskListActivityItemBean;

public class TaskItemBinder {

    private Context context;
    /**
     * When true, taps on the row button reach the adapter's child click listener.
     */
    private boolean showClickable;

    public TaskItemBinder(Context context, boolean showClickable){
        this.context = context;
        this.showClickable = showClickable;
    }

    public void bindData(BaseViewHolder helper, TaskListActivityItemBean item) {
        //设置按钮点击监听
        if (showClickable)
            helper.addOnClickListener(R.id.vg_task_button);

        // Money rewards get the 元 unit, so a reward of 5 shows as "5元". The normal background is
        // reset on every bind because the receivable style changes it.
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_des, item.subTitle)
                .setText(R.id.btn_text, String.format(item.isMoneyType() ? "%s元" : "%s", item.reward))
                .setBackgroundRes(R.id.vg_task_button, R.drawable.bg_task_button);

        // A mark takes priority over a label, and at most one of the two is shown.
        if (!TextUtils.isEmpty(item.getMark())) {
            helper.setVisible(R.id.tv_mark, true)
                    .setVisible(R.id.tv_label, false)
                    .setText(R.id.tv_mark, item.getMark());
        } else {
            if (!TextUtils.isEmpty(item.getLabel())) {
                helper.setVisible(R.id.tv_mark, false)
                        .setVisible(R.id.tv_label, true)
                        .setText(R.id.tv_label, item.getLabel());
            } else {
                helper.setVisible(R.id.tv_mark, false).setVisible(R.id.tv_label, false);
            }
        }

        Glide.with(context).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_logo));

        // Set up button state: 2 = completed, 0 = not yet done, 1 = reward can be received
        if (item.state == 2) {
            setupCompletedButton(helper);
        } else if (item.state == 0) {
            setupPendingButton(helper, item);
        } else if (item.state == 1) {
            setupReceivableButton(helper);
        }

        // This runs last, so a zero reward amount replaces even "已完成" or "立即领取" with btnText.
        if (item.getRewardAmount() == 0) {
            helper.setText(R.id.btn_text, item.btnText);
        }
    }

    /**
     * 未完成状态时按钮样式
     */
    private void setupPendingButton(BaseViewHolder helper, TaskListActivityItemBean item) {
        // Full opacity is restored here because the completed style dims the button.
        helper.setAlpha(R.id.vg_task_button, 1f);
        // setGone with true shows the view, so only gold-type tasks show the reward icon.
        if (item.isGoldType()) {
            helper.setGone(R.id.iv_reward_icon, true);
        } else if (item.isMoneyType()) {
            helper.setGone(R.id.iv_reward_icon, false);
        } else {
            helper.setGone(R.id.iv_reward_icon, false);
        }
    }

    /**
     * 已完成状态时按钮样式
     */
    private void setupCompletedButton(BaseViewHolder helper) {
        // A completed task's button is dimmed to 0.7 alpha and its reward icon is hidden.
        helper.setText(R.id.btn_text, "已完成")
                .setGone(R.id.iv_reward_icon, false)
                .setAlpha(R.id.vg_task_button, 0.7f);
    }

    /**
     * 立即领取状态时按钮样式
     */
    private void setupReceivableButton(BaseViewHolder helper) {
        helper.setText(R.id.btn_text, "立即领取")
                .setBackgroundRes(R.id.vg_task_button, R.drawable.bg_task_button_reward)
                .setGone(R.id.iv_reward_icon, false)
                .setAlpha(R.id.vg_task_button, 1f);

        // The broadcast is sent each time a receivable row is bound, so it repeats whenever the
        // row is redrawn.
        context.sendBroadcast(new Intent("com.ddfun.main_tab_red_dot"));
    }


}
