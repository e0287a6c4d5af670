package com.yt.news.withdraw.small;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.ace.common.statistics.StatisticsHelper;
import com.yt.news.bean.WithdrawItemBean;

import java.math.BigDecimal;

/**
 * Shows one withdrawal option (amount, description, button, tip) and decides whether it can be
 * taken now: not after today's withdrawal, not before its conditions are met, not beyond the
 * balance. A tap on the enabled button calls withdraw with the option's amount.
 */
public abstract class WithdrawItemController {

    private final Activity activity;
    private final TextView tvAmount;
    private final TextView tvDes;
    private final TextView btnWithdraw;
    private final TextView tvTip;
    private String event;

    public WithdrawItemController(Activity activity, TextView tvAmount, TextView tvDes, TextView btnWithdraw, TextView tvTip) {
        this.activity = activity;
        this.tvAmount = tvAmount;
        this.tvDes = tvDes;
        this.btnWithdraw = btnWithdraw;
        this.tvTip = tvTip;
    }

    /** The statistics event a withdraw tap is counted under. */
    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * @param moneyRmb      the balance in yuan
     * @param money         the balance in gold, compared with the option's gold
     * @param withdrawToday whether today's withdrawal is taken
     */
    public void refreshWithdrawalItem(WithdrawItemBean item, BigDecimal moneyRmb, int money, boolean withdrawToday) {
        tvAmount.setText(TextUtils.isEmpty(item.amount_show) ? item.amount + "元" : item.amount_show);
        tvDes.setText(TextUtils.isEmpty(item.subTitle) ? "" : Html.fromHtml(item.subTitle));
        String tip;
        boolean enabled = false;
        if (withdrawToday) {
            btnWithdraw.setText("今日已提现");
            tip = "每天限提1次，明天再来吧";
        } else if (!item.isConditionSatisfying() || !item.isActiveComplete()) {
            btnWithdraw.setText("完成任务后提现");
            tip = TextUtils.isEmpty(item.activateCondition) ? "" : Html.fromHtml(item.activateCondition).toString();
        } else if (money < item.getGold()) {
            btnWithdraw.setText("金币不足");
            BigDecimal lack = new BigDecimal(item.amount).subtract(moneyRmb).max(BigDecimal.ZERO);
            tip = String.format("还差%s金币（约%s元）", item.getGold() - money, lack.toPlainString());
        } else {
            btnWithdraw.setText("立即提现");
            tip = "";
            enabled = true;
        }
        tvTip.setText(tip);
        btnWithdraw.setEnabled(enabled);
        btnWithdraw.setAlpha(enabled ? 1f : 0.4f);
        btnWithdraw.setOnClickListener(enabled ? v -> {
            if (event != null) {
                StatisticsHelper.sendStatisticsByPosition(event, "提现点击");
            }
            withdraw(item.amount);
        } : null);
    }

    public abstract void withdraw(String amount);
}
