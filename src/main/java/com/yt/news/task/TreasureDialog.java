/*
 * Shows a full-screen chest dialog in one of three modes, the reward after opening, a newly
 * upgraded chest, or a countdown to the next opening, by switching three constraint Groups of one
 * layout. Each show method sets the group visibility, takes the level's icon and name from
 * TreasureLevelInfo, rebinds the confirm click, cancels any earlier countdown, shows the dialog
 * and logs a statistics event. The countdown timer is the only state kept between calls, and
 * dismiss stops it as well. The host activity decides what the confirm buttons do.
 */
package com.yt.news.task;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.DisplayUtils;
import com.step.lib.core.timer.TickCountDownTimer;
import com.yt.news.R;
import com.yt.news.func.dialog.BaseDialog;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.passthrough.PassFreeActivity;

public class TreasureDialog extends BaseDialog {

    @BindView(R.id.iv_treasure)
    ImageView ivTreasure;
    @BindView(R.id.tv_open_tips)
    TextView tvOpenTips;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_upgrade_tips)
    TextView tvUpgradeTips;
    @BindView(R.id.group_reward)
    Group groupReward;
    @BindView(R.id.tv_new_treasure_tips1)
    TextView tvNewTreasureTips1;
    @BindView(R.id.tv_new_treasure_tips2)
    TextView tvNewTreasureTips2;
    @BindView(R.id.group_new_treasure)
    Group groupNewTreasure;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_count_down_tips)
    TextView tvCountDownTips;
    @BindView(R.id.group_count_down)
    Group groupCountDown;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    private final View contentView;
    private TickCountDownTimer countDownTimer;
    /**
     * Null when the context is neither TaskCenterActivity nor PassFreeActivity; the confirm
     * buttons then only dismiss.
     */
    private Activity hostActivity;

    public TreasureDialog(@NonNull Activity context) {
        super(context, R.style.DialogDimNine);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_task_treasure, null);
        // Fields are bound before setContentView and before any show method reads them.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);

        if (context instanceof TaskCenterActivity) {
            hostActivity = (TaskCenterActivity) context;
        } else if (context instanceof PassFreeActivity){
            hostActivity = (PassFreeActivity) context;
        }
    }

    public void showReward(int rewardAmount, TreasureInfoBean bean) {
        groupNewTreasure.setVisibility(View.GONE);
        groupCountDown.setVisibility(View.GONE);
        groupReward.setVisibility(View.VISIBLE);
        // Shown signed, so 50 reads "+50".
        tvReward.setText(String.format("+%s", rewardAmount));

        // A level outside 1 to 5 falls back to the first chest.
        TreasureLevelInfo levelInfo = TreasureLevelInfo.valueOf(bean.getLevel());
        ivTreasure.setImageResource(levelInfo.getOpenIconsRes());
        tvOpenTips.setText(String.format("您打开了%s", levelInfo.getName()));
        // getNeedTaskCount is at least 1; with 3 of 5 tasks done the text asks for 2 more, and
        // once the count is reached it announces the diamond chest.
        if (bean.getTaskCount() >= bean.getNeedTaskCount()) {
            tvUpgradeTips.setText("您已升级为钻石宝箱!");
        } else {
            tvUpgradeTips.setText(String.format("还差%s个任务即可升级宝箱", bean.getNeedTaskCount() - bean.getTaskCount()));
        }
        btnConfirm.setText(bean.getTaskCount() < bean.getNeedTaskCount() ? "做任务升级宝箱" : "做任务赚更多");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                StatisticsHelper.sendStatisticsByPosition("task_list", "宝箱奖励弹窗-" + levelInfo.getName() + "-点击");
            }
        });

        // The dialog can be reused, so a countdown left from showCountDown is stopped before this
        // mode appears.
        cancelCountDown();

        show();
        StatisticsHelper.sendStatisticsByPosition("task_list", "宝箱奖励弹窗-" + levelInfo.getName() + "-展示");
    }

    public void showNewTreasure(TreasureInfoBean bean) {
        groupCountDown.setVisibility(View.GONE);
        groupReward.setVisibility(View.GONE);
        groupNewTreasure.setVisibility(View.VISIBLE);

        TreasureLevelInfo levelInfo = TreasureLevelInfo.valueOf(bean.getLevel());
        ivTreasure.setImageResource(levelInfo.getIconRes());
        tvNewTreasureTips2.setText(String.format("升级至%s", levelInfo.getName()));
        btnConfirm.setText("立刻开启");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                StatisticsHelper.sendStatisticsByPosition("task_list", "宝箱升级弹窗-" + levelInfo.getName() + "点击");

                // Opening goes through the presenter of whichever host built the dialog.
                if (hostActivity instanceof TaskCenterActivity){
                    ((TaskCenterActivity) hostActivity).getPresenter().openTreasure();
                } else if (hostActivity instanceof PassFreeActivity){
                    ((PassFreeActivity) hostActivity).getPresenter().openTreasure();
                }

            }
        });

        cancelCountDown();

        show();
        StatisticsHelper.sendStatisticsByPosition("task_list", "宝箱升级弹窗-" + levelInfo.getName() + "-展示");
    }

    public void showCountDown(TreasureInfoBean bean) {
        groupNewTreasure.setVisibility(View.GONE);
        groupReward.setVisibility(View.GONE);
        groupCountDown.setVisibility(View.VISIBLE);

        // Stopped before a new timer is made so two timers never write to tvCountDown.
        cancelCountDown();

        TreasureLevelInfo levelInfo = TreasureLevelInfo.valueOf(bean.getLevel());
        ivTreasure.setImageResource(levelInfo.getIconRes());
        btnConfirm.setText(bean.getTaskCount() < bean.getNeedTaskCount() ? "做任务升级宝箱" : "做任务赚更多");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                StatisticsHelper.sendStatisticsByPosition("task_list", "宝箱倒计时弹窗-" + levelInfo.getName() + "-点击");
                // Only the task center host scrolls to a task; other hosts just dismiss.
                if (hostActivity instanceof TaskCenterActivity) {
                    ((TaskCenterActivity) hostActivity).scrollRandomCategoryTask();
                }
            }
        });

        // Seconds become milliseconds, so 3600 gives a 3,600,000 ms timer ticking each second;
        // onFinish does nothing, leaving the last value shown.
        countDownTimer = new TickCountDownTimer(bean.getCountDownTime() * 1000L, 1000L) {
            @Override
            public void onTick(long l) {
                tvCountDown.setText(BitmapUtils.secondToHMSTime(l / 1000L));
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();

        show();
        StatisticsHelper.sendStatisticsByPosition("task_list", "宝箱倒计时弹窗-" + levelInfo.getName() + "-展示");
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the countdown so it no longer updates a hidden dialog.
        cancelCountDown();
    }

    @Override
    public void show() {
        super.show();

        // Resized on every show, after super.show, to the full display width and height in pixels
        // from DisplayUtils.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = DisplayUtils.getInstance().getWidthPixels();
        attributes.height = DisplayUtils.getInstance().getHeightPixels();
        getWindow().setAttributes(attributes);
    }
}
