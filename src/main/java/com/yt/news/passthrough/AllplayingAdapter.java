/*
 * Binds task rows for a list. Each row shows a title, a subtitle and an action label whose text
 * and enabled state follow the task state. A task in state 1 runs a per-second cooldown on the
 * label, and when it finishes a CountDownFinishEvent is posted on the default EventBus. The timer
 * is kept in the label's tag. A rebind cancels the old timer before binding new data, and a shared
 * detach listener cancels the timer when the view leaves the window.
 */
package com.yt.news.passthrough;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.bean.TaskListActivityItemBean;
import com.yt.news.event.CountDownFinishEvent;

import org.greenrobot.eventbus.EventBus;

public class AllplayingAdapter extends BaseQuickAdapter<TaskListActivityItemBean, BaseViewHolder> {

    public AllplayingAdapter() {
        super(R.layout.item_all_playing);
    }

    /**
     * A single listener instance is shared by every row. It finds the row's timer through the view
     * tag rather than holding any state of its own.
     */
    private final View.OnAttachStateChangeListener timerDetachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            Object t = v.getTag();
            if (t instanceof CountDownTimer) {
                ((CountDownTimer) t).cancel();
            }
        }
    };

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskListActivityItemBean detail) {
        bindItem(helper, detail);

    }

    protected void bindItem(@NonNull BaseViewHolder helper, final TaskListActivityItemBean bean) {
        helper.setText(R.id.tv_first_title, bean.title);
        helper.setText(R.id.tv_second_title, bean.subTitle);
        TextView textView = helper.getView(R.id.tv_earn_gold);
        // Rows are recycled, so a timer started for an earlier item may still be ticking on this
        // TextView. It is cancelled and the tag cleared before the label is rewritten.
        Object oldTimer = textView.getTag();
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
            textView.setTag(null);
        }
        if ("read_task".equals(bean.getTask_type())) {
            helper.setText(R.id.tv_earn_gold, bean.btnText);
        } else {
            helper.setText(R.id.tv_earn_gold, bean.reward + "金币");
        }
        helper.addOnClickListener(R.id.tv_earn_gold);
        // State 1 means cooling down and state 2 means done. Any other value re-enables the label,
        // undoing the disabled state a recycled row may carry.
        if (bean.state == 1) {
            startCountdown(helper, bean);
        } else if (bean.state == 2) {
            textView.setEnabled(false);
            helper.setText(R.id.tv_earn_gold, "已完成");
            textView.setAlpha(0.7f);
        } else {
            helper.setAlpha(R.id.tv_earn_gold, 255f);
            textView.setEnabled(true);
        }

        // This runs after the state branch, so it replaces whichever label was set above. In state
        // 1 the running timer rewrites the text on its next tick.
        if ((isQuickTask(bean) || isLongTask(bean)) && bean.havePendingReward) {
            helper.setText(R.id.tv_earn_gold, "立即领取");
        }

    }

    private void startCountdown(BaseViewHolder helper, final TaskListActivityItemBean bean) {
        helper.setText(R.id.tv_earn_gold, "冷却中");
        final TextView earnView = helper.getView(R.id.tv_earn_gold);
        earnView.setAlpha(0.7f);
        earnView.setEnabled(false);
        // countDown is in seconds. For example, 30 gives a 30000 ms timer ticking every 1000 ms,
        // and a tick with 12400 ms left shows 12 because the division truncates.
        final CountDownTimer timer = new CountDownTimer(bean.countDown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                earnView.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // The label keeps its last tick text and stays disabled. Any refresh is left to
                // subscribers of CountDownFinishEvent.
                EventBus.getDefault().post(new CountDownFinishEvent());
            }
        };
        timer.start();
        // Removing the listener first stops it from being registered twice when the same recycled
        // view starts another countdown.
        earnView.removeOnAttachStateChangeListener(timerDetachListener);
        earnView.addOnAttachStateChangeListener(timerDetachListener);
        // The detach listener and the next bind read this tag to cancel the timer.
        earnView.setTag(timer);
    }

    private boolean isQuickTask(TaskListActivityItemBean taskItemBean) {
        return taskItemBean.isPlayGround() || taskItemBean.isNoviceRead() || taskItemBean.isHotTiger() || taskItemBean.isSign() || taskItemBean.isNoviceWithdrawal();
    }

    private boolean isLongTask(TaskListActivityItemBean taskItemBean) {
        return taskItemBean.isPlayGround() || taskItemBean.isRead() || taskItemBean.isWatchVideo() || taskItemBean.isHotGame() || taskItemBean.isGameGold() || taskItemBean.isSmallOrder() || taskItemBean.isWalkTask() || taskItemBean.isLuckDrawTask();
    }
}
