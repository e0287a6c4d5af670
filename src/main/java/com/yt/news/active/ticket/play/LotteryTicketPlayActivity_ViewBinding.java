package com.yt.news.active.ticket.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;
import com.yt.news.active.ticket.TicketNumberContainerLayout;

/**
 * Binds the draw page's views and routes the back, share and rule clicks to onViewClick.
 */
public class LotteryTicketPlayActivity_ViewBinding<T extends LotteryTicketPlayActivity> implements Unbinder {
    protected T target;
    private View btnHeadLeftView;
    private View shareView;
    private View drawRuleView;

    @UiThread
    public LotteryTicketPlayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.btnHeadLeft = Utils.findRequiredView(source, R.id.btn_head_left, "field 'btnHeadLeft'");
        target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
        target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
        target.tvDrawTime = Utils.findRequiredViewAsType(source, R.id.tv_draw_time, "field 'tvDrawTime'", TextView.class);
        target.tvGameInfo = Utils.findRequiredViewAsType(source, R.id.tv_game_info, "field 'tvGameInfo'", TextView.class);
        target.rvAvatar = Utils.findRequiredViewAsType(source, R.id.rv_avatar, "field 'rvAvatar'", RecyclerView.class);
        target.ivGold = Utils.findRequiredViewAsType(source, R.id.iv_gold, "field 'ivGold'", ImageView.class);
        target.vgPlayAction = Utils.findRequiredViewAsType(source, R.id.vg_play_action, "field 'vgPlayAction'", ViewGroup.class);
        target.tvPlayAction = Utils.findRequiredViewAsType(source, R.id.tv_play_action, "field 'tvPlayAction'", TextView.class);
        target.tvPlayTip = Utils.findRequiredViewAsType(source, R.id.tv_play_tip, "field 'tvPlayTip'", TextView.class);
        target.tvNextPeriodReward = Utils.findRequiredViewAsType(source, R.id.tv_next_period_reward, "field 'tvNextPeriodReward'", TextView.class);
        target.tvNextPeriodTime = Utils.findRequiredViewAsType(source, R.id.tv_next_period_time, "field 'tvNextPeriodTime'", TextView.class);
        target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvCountDownTips = Utils.findRequiredViewAsType(source, R.id.tv_count_down_tips, "field 'tvCountDownTips'", TextView.class);
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
        target.countDownLayout = Utils.findRequiredViewAsType(source, R.id.count_down_layout, "field 'countDownLayout'", CountDownLayout.class);
        target.ivNextPeriodReward = Utils.findRequiredViewAsType(source, R.id.iv_next_period_reward, "field 'ivNextPeriodReward'", ImageView.class);
        target.tvNextPeriodPre = Utils.findRequiredViewAsType(source, R.id.tv_next_period_pre, "field 'tvNextPeriodPre'", TextView.class);
        target.tvLastDrawStatus = Utils.findRequiredViewAsType(source, R.id.tv_last_draw_status, "field 'tvLastDrawStatus'", TextView.class);
        target.tvLastDrawInfo = Utils.findRequiredViewAsType(source, R.id.tv_last_draw_info, "field 'tvLastDrawInfo'", TextView.class);
        target.ivLastLuckyBag = Utils.findRequiredViewAsType(source, R.id.iv_last_lucky_bag, "field 'ivLastLuckyBag'", ImageView.class);
        target.vgMyTicket = Utils.findRequiredViewAsType(source, R.id.vg_my_ticket, "field 'vgMyTicket'", ViewGroup.class);
        target.vgTicketContainer = Utils.findRequiredViewAsType(source, R.id.vg_ticket_container, "field 'vgTicketContainer'", TicketNumberContainerLayout.class);
        target.vgLastSessionInfo = Utils.findRequiredViewAsType(source, R.id.vg_last_session_info, "field 'vgLastSessionInfo'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.btn_head_left, "method 'onViewClick'");
        btnHeadLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_draw_rule, "method 'onViewClick'");
        drawRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnHeadLeft = null;
        target.ivTopBg = null;
        target.tvReward = null;
        target.tvDrawTime = null;
        target.tvGameInfo = null;
        target.rvAvatar = null;
        target.ivGold = null;
        target.vgPlayAction = null;
        target.tvPlayAction = null;
        target.tvPlayTip = null;
        target.tvNextPeriodReward = null;
        target.tvNextPeriodTime = null;
        target.tvPeriod = null;
        target.tvTips = null;
        target.tvCountDownTips = null;
        target.tvMark = null;
        target.countDownLayout = null;
        target.ivNextPeriodReward = null;
        target.tvNextPeriodPre = null;
        target.tvLastDrawStatus = null;
        target.tvLastDrawInfo = null;
        target.ivLastLuckyBag = null;
        target.vgMyTicket = null;
        target.vgTicketContainer = null;
        target.vgLastSessionInfo = null;

        btnHeadLeftView.setOnClickListener(null);
        btnHeadLeftView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        drawRuleView.setOnClickListener(null);
        drawRuleView = null;

        this.target = null;
    }
}
