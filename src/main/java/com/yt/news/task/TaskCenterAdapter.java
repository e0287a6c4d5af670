/*
 * Fills each task-list row from a TaskListActivityItemBean: texts, a mark or label, an icon loaded
 * with Glide, and one action button. bindTask first undoes what a recycled row may still carry. It
 * then runs two chains of checks: the first sets the button's base state, and the second may
 * overwrite its text. Cooldown timers and their attach listeners are kept as tags on the btn_text
 * view so each rebind can find and cancel them. The host activity must be set for CPA rows, the
 * install countdown and the refresh after a cooldown.
 */
package com.yt.news.task;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.bean.TaskListActivityItemBean;
import com.yt.news.func.cpa.CpaDetailsBean;
import com.yt.news.func.cpa.CpaTask;
import com.yt.news.func.cpa.CpaTaskManager;
import com.yt.news.setting.SwitchSettings;

public class TaskCenterAdapter extends BaseQuickAdapter {

    /**
     * Null until setTaskCenterActivity is called; while null, CPA rows are not checked, the
     * install countdown is skipped and a finished cooldown triggers no refresh.
     */
    private TaskCenterActivity taskCenterActivity;

    public TaskCenterAdapter() {
        super(R.layout.item_task);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        TaskListActivityItemBean bean = (TaskListActivityItemBean) item;
        bindTask(helper, bean);
    }

    protected void bindTask(@NonNull BaseViewHolder helper, TaskListActivityItemBean bean) {
        // Money rewards get the 元 suffix, so a reward of 0.5 reads "0.5元"; other kinds show the
        // bare value. The background is set again on every bind because showClaimReward swaps it
        // and rows are recycled.
        helper.setText(R.id.tv_title, bean.title)
                .setText(R.id.tv_des, bean.subTitle)
                .setText(R.id.btn_text, bean.isMoneyType() ? String.format("%s元", bean.reward) :
                        String.format("%s", bean.reward))
                .addOnClickListener(R.id.vg_task_button)
                .setBackgroundRes(R.id.vg_task_button, R.drawable.bg_task_button);

        //任务标签
        if (!TextUtils.isEmpty(bean.getMark())) {
            // A mark wins over a label; at most one of the two views is shown.
            helper.setVisible(R.id.tv_mark, true)
                    .setVisible(R.id.tv_label, false)
                    .setText(R.id.tv_mark, bean.getMark());
        } else if (!TextUtils.isEmpty(bean.getLabel())) {
            helper.setVisible(R.id.tv_mark, false)
                    .setVisible(R.id.tv_label, true)
                    .setText(R.id.tv_label, bean.getLabel());
        } else {
            helper.setVisible(R.id.tv_mark, false)
                    .setVisible(R.id.tv_label, false);
        }

        final TextView btnText = helper.getView(R.id.btn_text);
        // Resets a recycled row: showClaimReward shrinks the text to 14sp, a cooldown leaves a
        // running timer, and an install countdown leaves its task as the tv_des tag, which its
        // listener checks before writing.
        btnText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancelCountDownTimer(helper);
        helper.getView(R.id.tv_des).setTag(null);
        Glide.with(mContext).load(bean.getIcon()).into((ImageView) helper.getView(R.id.iv_logo));

        // This chain sets the base look; the chain after it runs later and can overwrite the
        // button text, so their order matters. A state of 4 shows the claim button.
        if (bean.isCompleteState()) {
            //已经完成
            showCompleted(helper);
        } else if (bean.isCoolDownState()) {
            //冷却时间
            startCountDown(helper, bean);
        } else if (bean.state == 4) {
            //立即领取
            showClaimReward(helper);
        } else {
            //未完成，正常展示奖励元和去完成的状态
            updateRewardIcon(helper, bean);
        }

        //开启推送
        if (bean.isReadPush()) {
            updatePushButton(helper);
        } else if ((isNoviceOrSignTask(bean) || isSpecialTask(bean)) && bean.havePendingReward) {
            //有待领取的奖励
            showClaimReward(helper);
            //cpa任务
        } else if (bean.isCpa() && taskCenterActivity != null) {
            // The shared CpaTask for this package is refreshed with the latest details and reward;
            // the claim button appears only when the status is 2 and the task reports itself met.
            CpaDetailsBean cpaDetails = bean.getCpaDetails();
            CpaTask cpaTask = CpaTaskManager.getInstance().getCpaTask(taskCenterActivity, cpaDetails.getPackageName());
            cpaTask.refresh(cpaDetails, bean.reward);
            if (cpaDetails.getStatus() == 2 && cpaTask.isMeet()) {
                showClaimReward(helper);
            }
            //视频激励任务已下载、且待安装
        } else if (bean.isDownloadRewardVideo()) {
            updateInstallCountDown(helper);
            //奖励为0
        } else if (bean.getRewardAmount() == 0) {
            // A zero reward would otherwise show a bare zero, so the bean's own button text is
            // used.
            helper.setText(R.id.btn_text, bean.btnText);
        }
    }

    private void updatePushButton(BaseViewHolder helper) {
        // Counts as off when either the system notification permission or the app's own switch is
        // off.
        boolean disabled = !NotificationManagerCompat.from(mContext).areNotificationsEnabled() || !SwitchSettings.isNotificationOn();
        if (disabled) {
            helper.setText(R.id.btn_text, "去开启");
        } else {
            helper.setText(R.id.btn_text, "已开启");
        }
    }

    private void updateInstallCountDown(final BaseViewHolder helper) {
        final InstallRewardTask task = taskCenterActivity != null ? taskCenterActivity.getCheckInstalledTask() : null;
        if (task != null && task.isRunning()) {
            // The tag marks this row as the task's current display; once a later bind clears or
            // replaces it, the listener drops ticks for the recycled row.
            helper.getView(R.id.tv_des).setTag(task);
            task.setCountDownListener(new InstallRewardTask.CountDownListener() {
                @Override
                public void onCountDown(long remainSec) {
                    if (helper.getView(R.id.tv_des).getTag() != task) {
                        return;
                    }
                    // Minutes appear only from 60 seconds up: 125 reads "2分5秒" and 45 reads "45秒".
                    String countDown = (remainSec >= 60 ? remainSec / 60 + "分" : "") + remainSec % 60 + "秒";
                    helper.setText(R.id.tv_des, String.format("在%s内完成安装并试玩，即可获得大量金币，若未下载请点击“重新再看”按钮。", countDown));
                }
            });
            helper.setGone(R.id.iv_reward_icon, false).setText(R.id.btn_text, "重新再看");
        }
    }

    private void updateRewardIcon(BaseViewHolder helper, TaskListActivityItemBean bean) {
        // Restores full opacity after the 0.7 of completed and cooldown states. setGone with true
        // shows the icon, so only gold rewards keep it.
        helper.setAlpha(R.id.vg_task_button, 1.0f);
        if (bean.isGoldType()) {
            helper.setGone(R.id.iv_reward_icon, true);
        } else if (bean.isMoneyType()) {
            helper.setGone(R.id.iv_reward_icon, false);
        } else {
            helper.setGone(R.id.iv_reward_icon, false);
        }
    }

    private void cancelCountDownTimer(BaseViewHolder helper) {
        // The view read here is btn_text, where startCountDown keeps the timer as the plain tag
        // and the attach listener under the R.id.btn_text key.
        View vgTaskButton = helper.getView(R.id.btn_text);
        Object o = vgTaskButton.getTag();
        if (o instanceof CountDownTimer) {
            ((CountDownTimer) o).cancel();
            vgTaskButton.setTag(null);
        }
        Object l = vgTaskButton.getTag(R.id.btn_text);
        if (l instanceof View.OnAttachStateChangeListener) {
            vgTaskButton.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) l);
            vgTaskButton.setTag(R.id.btn_text, null);
        }
    }

    private void startCountDown(BaseViewHolder helper, TaskListActivityItemBean bean) {
        // Dimmed to 0.7 without the reward icon; with a countDown of zero or less only the
        // cooldown text shows and no timer runs.
        helper.setText(R.id.btn_text, "冷却中")
                .setGone(R.id.iv_reward_icon, false)
                .setAlpha(R.id.vg_task_button, 0.7f);
        final TextView textView = helper.getView(R.id.btn_text);
        if (bean.countDown > 0) {
            // countDown is in seconds and endTime uses elapsedRealtime, which ignores clock
            // changes, so a restarted timer gets the true remainder: with 90, detaching after 30 s
            // and reattaching starts a 60 s timer.
            final long endTime = SystemClock.elapsedRealtime() + bean.countDown * 1000;
            final CountDownTimer timer = newCoolDownTimer(textView, bean.countDown * 1000);
            timer.start();
            // Stops the timer once the button leaves the window, so it does not keep ticking off
            // screen, and starts it again for the remaining time when the button comes back.
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // A null tag means the detach handler cancelled the timer, so a new one runs
                    // for what is left, clamped at zero; a zero timer finishes at once and
                    // triggers the refresh.
                    if (v.getTag() == null) {
                        CountDownTimer restarted = newCoolDownTimer(textView,
                                Math.max(0L, endTime - SystemClock.elapsedRealtime()));
                        v.setTag(restarted);
                        restarted.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    Object o = v.getTag();
                    // After endTime the timer stays in the tag, so reattaching starts no other
                    // one.
                    if (o instanceof CountDownTimer && SystemClock.elapsedRealtime() < endTime) {
                        ((CountDownTimer) o).cancel();
                        v.setTag(null);
                    }
                }
            };
            textView.addOnAttachStateChangeListener(listener);
            textView.setTag(timer);
            textView.setTag(R.id.btn_text, listener);
        }
    }

    /**
     * Shows whole seconds left, so 5500 ms reads "5秒"; at the end it asks the presenter to query
     * task info again.
     */
    private CountDownTimer newCoolDownTimer(final TextView textView, long millis) {
        return new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                if (taskCenterActivity != null) {
                    taskCenterActivity.getPresenter().queryTaskInfo();
                }
            }
        };
    }

    private void showCompleted(BaseViewHolder helper) {
        helper.setText(R.id.btn_text, "已完成")
                .setGone(R.id.iv_reward_icon, false)
                .setAlpha(R.id.vg_task_button, 0.7f);
    }

    private void showClaimReward(BaseViewHolder helper) {
        // Reward background at full opacity with 14sp text, then a red-dot broadcast, sent on
        // every bind that reaches here.
        helper.setText(R.id.btn_text, "立即领取")
                .setBackgroundRes(R.id.vg_task_button, R.drawable.bg_task_button_reward)
                .setAlpha(R.id.vg_task_button, 1.0f)
                .setGone(R.id.iv_reward_icon, false);
        TextView t = helper.getView(R.id.btn_text);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContext.sendBroadcast(new Intent("com.ddfun.main_tab_red_dot"));
    }

    /**
     * Task kinds that switch to the claim button only when havePendingReward is set, like those of
     * isNoviceOrSignTask.
     */
    private boolean isSpecialTask(TaskListActivityItemBean bean) {
        return bean.isRead() || bean.isWatchVideo() || bean.isHotGame() || bean.isGameGold()
                || bean.isSmallOrder() || bean.isWalkTask() || bean.isLuckDrawTask() || bean.isPlayGround()
                || bean.isFarmTask() || bean.isMDCpa();
    }

    private boolean isNoviceOrSignTask(TaskListActivityItemBean bean) {
        return bean.isNoviceRead() || bean.isHotTiger() || bean.isSign() || bean.isNoviceWithdrawal();
    }

    public void setTaskCenterActivity(TaskCenterActivity taskCenterActivity) {
        this.taskCenterActivity = taskCenterActivity;
    }
}
