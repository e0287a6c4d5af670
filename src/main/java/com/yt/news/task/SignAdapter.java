/*
 * Binds the sign-in row list, drawing each SignBean row as signed, active (today's position or the
 * one after it) or locked. The state depends on two values the host sets: todayPosition and
 * signDayCount. convert passes to bindSignItem, which resets the pointing-hand view and then
 * dispatches by state. Active rows also build the two bonus tip lines in refreshRatioTips.
 * setNewData copies each old row's gold into the matching new row's oldGold, so tomorrow's row can
 * count up from the old figure. Both setters are read at bind time, so rows already bound keep the
 * older values until they are rebound.
 */
package com.yt.news.task;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.util.DisplayUtils;
import com.yt.news.R;
import com.yt.news.bean.SignBean;
import com.yt.news.widget.NumberAnimTextView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 签到item列表
 */

public class SignAdapter extends BaseQuickAdapter<SignBean, BaseViewHolder> {

    /**
     * 今天签到的位置
     */
    private int todayPosition;
    /**
     * 签到天数 - 用于展示
     */
    private int signDayCount;

    /**
     * Every row uses the same layout.
     */
    public SignAdapter() {
        super(R.layout.item_task_sign);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SignBean item) {
        bindSignItem(helper, item);
    }

    protected void bindSignItem(@NonNull BaseViewHolder helper, SignBean item) {
        boolean isToday = todayPosition == helper.getAdapterPosition();

        // Rows are recycled, so the hand is hidden and its animation cleared on every bind.
        // Otherwise a view reused from today's row would keep pulsing.
        helper.setText(R.id.tv_day, item.day)
                .setVisible(R.id.iv_hand, false)
                .addOnClickListener(R.id.btn_action);
        helper.getView(R.id.iv_hand).clearAnimation();

        if (item.signed) {
            bindSignedItem(helper, item, isToday);
        } else {
            // An unsigned row is actionable only at today's position or the one right after it.
            // Every later unsigned row is locked.
            if (helper.getAdapterPosition() == todayPosition || helper.getAdapterPosition() == todayPosition + 1) {
                // 今天/明天
                bindActiveItem(helper, item, isToday);
            } else {
                bindLockedItem(helper, item, isToday);
            }
        }
    }

    /**
     * 绑定未解锁的段
     *
     * @param helper
     * @param item
     * @param isToday 是否是当前要签到的日期
     */
    private void bindLockedItem(BaseViewHolder helper, SignBean item, boolean isToday) {
        TextPaint paint = ((TextView) helper.getView(R.id.tv_arrive)).getPaint();

        helper.setVisible(R.id.tv_arrive, false)
                .setEnabled(R.id.btn_action, false)
                .setVisible(R.id.vg_tips, false)
                .setVisible(R.id.iv_reward_upgrade, false)
                .setText(R.id.btn_action, "敬请期待")
                .setText(R.id.tv_reward, "？？？");
        // setFlags replaces all paint flags, so this leaves only anti-aliasing. That clears any
        // strike-through an active row left on this recycled view.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    private void bindActiveItem(BaseViewHolder helper, SignBean item, boolean isToday) {
        TextPaint paint = ((TextView) helper.getView(R.id.tv_arrive)).getPaint();

        // The original amount is struck through further down, so the new reward reads as a raise
        // over it.
        helper.setText(R.id.tv_arrive, String.format("原%s金币", item.getMoney()))
                .setVisible(R.id.tv_arrive, true)
                .setEnabled(R.id.btn_action, true)
                .setVisible(R.id.vg_tips, true)
                .setVisible(R.id.iv_reward_upgrade, true)
                .setText(R.id.btn_action, isToday ? "马上签到" : "提升明日签到奖励");

        // Today's row shows the gold directly. Tomorrow's row animates from oldGold to gold over
        // 800 ms, and the "#" format shows whole numbers.
        if (isToday) {
            helper.setText(R.id.tv_reward, String.valueOf(item.getGold()));
        } else {
            // 提升明日签到奖励，数字滚动
            NumberAnimTextView tvReward = (NumberAnimTextView) helper.getView(R.id.tv_reward);
            tvReward.setFormat(new DecimalFormat("#"));
            tvReward.setDuration(800);
            tvReward.setNumberString(String.valueOf(item.getOldGold()), String.valueOf(item.getGold()));
        }
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        refreshRatioTips(helper, item);
        // Only today's row gets the hand, so tomorrow's active row shows none.
        if (helper.getAdapterPosition() == todayPosition) {
            // show hand animation
            showHandAnimation(helper);
        }
    }

    private void bindSignedItem(BaseViewHolder helper, SignBean item, boolean isToday) {
        TextPaint paint = ((TextView) helper.getView(R.id.tv_arrive)).getPaint();

        helper.setText(R.id.tv_arrive, "已入账")
                .setVisible(R.id.tv_arrive, true)
                .setEnabled(R.id.btn_action, false)
                .setVisible(R.id.vg_tips, false)
                .setVisible(R.id.iv_reward_upgrade, false)
                .setText(R.id.btn_action, isToday ? "今日已签" : "已签到")
                .setText(R.id.tv_reward, String.valueOf(item.getGold()));

        // Resetting to anti-alias only removes a strike-through left from an active-row bind.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    private void showHandAnimation(BaseViewHolder helper) {
        helper.setVisible(R.id.iv_hand, true);
        // Scales between 0.9 and 1.2 around the hand's centre, with 1000 ms per direction,
        // reversing forever until bindSignItem clears it.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        helper.getView(R.id.iv_hand).startAnimation(scaleAnimation);
    }

    public void setTodayPosition(int position) {
        this.todayPosition = position;
    }

    public void setSignDayCount(int signDayCount) {
        this.signDayCount = signDayCount;
    }

    /**
     * 刷新签到加成与任务加成的提示文字
     */
    public void refreshRatioTips(BaseViewHolder helper, SignBean item) {
        // Line one covers the streak bonus and line two the task bonus. Each bonus figure is drawn
        // at 15dp in red.
        boolean isToday = helper.getAdapterPosition() == todayPosition;
        /*******************签到加成tips**********************/
        SpannableStringBuilder tips1 = null;
        if (isToday) {
            // !=0 为连续签到   ==0 为连续未签到
            if (signDayCount == 0) {
                tips1 = new SpannableStringBuilder("完成签到为明天奖励");
            } else if (signDayCount == 1) {
                tips1 = new SpannableStringBuilder("昨天签到，奖励已");
            } else {
                tips1 = new SpannableStringBuilder(
                        String.format("连续签到%s天，奖励已", signDayCount));
            }

            // With no streak, the fixed "+50%" replaces the row's own sign bonus.
            String ratioTxt = signDayCount == 0 ? "+50%" : item.getSign_bonus();
            SpannableString ratioStr2 = new SpannableString(ratioTxt);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after this span from taking on its size
            // and colour.
            ratioStr2.setSpan(new AbsoluteSizeSpan(DisplayUtils.getInstance().getDPsize(15))
                    , 0
                    , ratioTxt.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ratioStr2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1631")), 0, ratioTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tips1.append(ratioStr2);
        } else {
            // Tomorrow's row reads today's row through todayPosition, so todayPosition must index
            // a row in the current data.
            if (!getItem(todayPosition).signed) {
                tips1 = new SpannableStringBuilder("完成今日签到，明日享加成");
            } else {
                // Example: a count of 1 gives "签到1天，已为" and a count of 3 gives "连续签到3天，已为". Both
                // are followed by a red "明日奖励" and the bonus.
                tips1 = new SpannableStringBuilder(String.format("%s签到%s天，已为"
                        , signDayCount > 1 ? "连续" : ""
                        , signDayCount));

                String nextDay = "明日奖励";
                SpannableString ratioStr1 = new SpannableString(nextDay);
                ratioStr1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1631")), 0, nextDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tips1.append(ratioStr1);

                String ratioTxt = item.getSign_bonus();
                SpannableString ratioStr2 = new SpannableString(ratioTxt);
                ratioStr2.setSpan(new AbsoluteSizeSpan(DisplayUtils.getInstance().getDPsize(15)), 0, ratioTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ratioStr2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1631")), 0, ratioTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tips1.append(ratioStr2);
            }
        }
        helper.setText(R.id.tv_tips1, tips1);

        /******************************任务加成tips***************************/
        SpannableStringBuilder tips2;
        // An empty task bonus or "0" shows only the generic prompt with no figure.
        if (TextUtils.isEmpty(item.getTask_bonus()) || TextUtils.equals(item.getTask_bonus(), "0")) {
            tips2 = new SpannableStringBuilder("做任务享更多加成，上不封顶");
        } else {
            // Tomorrow's row reads "做任务已为" plus a red "明日奖励" and the bonus. Today's row reads
            // "昨日做任务，奖励已" plus the bonus.
            tips2 = new SpannableStringBuilder(!isToday ? "做任务已为" : "昨日做任务，奖励已");
            if (!isToday) {
                String nextDay = "明日奖励";
                SpannableString ratioStr1 = new SpannableString(nextDay);
                ratioStr1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1631")), 0, nextDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tips2.append(ratioStr1);
            }

            String ratioTxt = item.getTask_bonus();
            SpannableString ratioStr2 = new SpannableString(ratioTxt);
            ratioStr2.setSpan(new AbsoluteSizeSpan(DisplayUtils.getInstance().getDPsize(15)), 0, ratioTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ratioStr2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1631")), 0, ratioTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tips2.append(ratioStr2);
        }
        helper.setText(R.id.tv_tips2, tips2);
    }

    @Override
    public void setNewData(@Nullable List<SignBean> data) {
        // Old and new rows are matched by index. When the sizes differ, or either list is null, no
        // oldGold is copied.
        if (mData != null && data != null && mData.size() == data.size()) {
            // 保存老数据
            for (int i = 0, len = data.size(); i < len; i++) {
                // Example: old gold 100 and new gold 150 make tomorrow's row count from 100 to
                // 150.
                data.get(i).setOldGold(mData.get(i).getGold());
            }
        }
        super.setNewData(data);
    }
}
