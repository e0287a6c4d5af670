package com.yt.news.active.scratch.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;
import com.yt.news.countdown_view.ScratchAwardView;

/**
 * Binds the details screen's views, the six card icons and prize rows, and routes the back and
 * rule clicks to onViewClick.
 */
public class ScratchCardDetailsActivity_ViewBinding<T extends ScratchCardDetailsActivity> implements Unbinder {
    protected T target;

    private View btnHeadLeftView;
    private View ruleView;

    @UiThread
    public ScratchCardDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_head_left, "field 'btnHeadLeft' and method 'onViewClick'");
        target.btnHeadLeft = view;
        btnHeadLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.ivShowIcon = Utils.findRequiredViewAsType(source, R.id.iv_show_icon, "field 'ivShowIcon'", ImageView.class);
        target.tvMaxReward = Utils.findRequiredViewAsType(source, R.id.tv_max_reward, "field 'tvMaxReward'", TextView.class);
        target.tvMaxIconNum = Utils.findRequiredViewAsType(source, R.id.tv_max_icon_num, "field 'tvMaxIconNum'", TextView.class);
        target.tvTodayGold = Utils.findRequiredViewAsType(source, R.id.tv_today_gold, "field 'tvTodayGold'", TextView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.vgFrame = Utils.findRequiredViewAsType(source, R.id.vg_frame, "field 'vgFrame'", ViewGroup.class);
        target.scratchAwardView = Utils.findRequiredViewAsType(source, R.id.scratch_card_view, "field 'scratchAwardView'", ScratchAwardView.class);
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClick'");
        ruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.ivCardIconList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.iv_card_icon1, "field 'ivCardIconList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_card_icon2, "field 'ivCardIconList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_card_icon3, "field 'ivCardIconList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_card_icon4, "field 'ivCardIconList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_card_icon5, "field 'ivCardIconList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_card_icon6, "field 'ivCardIconList'", ImageView.class));
        target.scratchCardItemViewList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.scratch_card_item1, "field 'scratchCardItemViewList'", ScratchCardItemView.class),
                Utils.findRequiredViewAsType(source, R.id.scratch_card_item2, "field 'scratchCardItemViewList'", ScratchCardItemView.class),
                Utils.findRequiredViewAsType(source, R.id.scratch_card_item3, "field 'scratchCardItemViewList'", ScratchCardItemView.class),
                Utils.findRequiredViewAsType(source, R.id.scratch_card_item4, "field 'scratchCardItemViewList'", ScratchCardItemView.class),
                Utils.findRequiredViewAsType(source, R.id.scratch_card_item5, "field 'scratchCardItemViewList'", ScratchCardItemView.class),
                Utils.findRequiredViewAsType(source, R.id.scratch_card_item6, "field 'scratchCardItemViewList'", ScratchCardItemView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnHeadLeft = null;
        target.ivShowIcon = null;
        target.tvMaxReward = null;
        target.tvMaxIconNum = null;
        target.tvTodayGold = null;
        target.ivBg = null;
        target.vgFrame = null;
        target.scratchAwardView = null;
        target.ivCardIconList = null;
        target.scratchCardItemViewList = null;

        btnHeadLeftView.setOnClickListener(null);
        btnHeadLeftView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;

        this.target = null;
    }
}
