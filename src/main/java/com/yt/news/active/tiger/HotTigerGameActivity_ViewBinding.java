/*
 * Links HotTigerGameActivity's view fields to views found by id under a source view, and routes
 * clicks on the add-count button to onViewClick. unbind reverses all of it, nulling every field
 * and removing the listener, and it may run only once per binding.
 */
package com.yt.news.active.tiger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class HotTigerGameActivity_ViewBinding<T extends HotTigerGameActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View ivAddCountView;

    @UiThread
    public HotTigerGameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the id is missing or the view has the wrong type, and the
        // quoted text names the field in the error message.
        target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", CommonHead.class);
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
        // Looked up untyped first, because the same view is both cast into the field and given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.iv_add_count, "field 'ivAddCount' and method 'onViewClick'");
        target.ivAddCount = Utils.castView(view, R.id.iv_add_count, "field 'ivAddCount'", ImageView.class);
        ivAddCountView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so onViewClick does not open the popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.tvLotteryCount = Utils.findRequiredViewAsType(source, R.id.tv_lottery_count, "field 'tvLotteryCount'", TextView.class);
        target.tvTitleExtraReward = Utils.findRequiredViewAsType(source, R.id.tv_title_extra_reward, "field 'tvTitleExtraReward'", TextView.class);
        target.tvTipExtraReward = Utils.findRequiredViewAsType(source, R.id.tv_tip_extra_reward, "field 'tvTipExtraReward'", TextView.class);
        target.ivExtraReward1 = Utils.findRequiredViewAsType(source, R.id.iv_extra_reward1, "field 'ivExtraReward1'", CheckedTextView.class);
        target.ivExtraReward2 = Utils.findRequiredViewAsType(source, R.id.iv_extra_reward2, "field 'ivExtraReward2'", CheckedTextView.class);
        target.ivExtraReward3 = Utils.findRequiredViewAsType(source, R.id.iv_extra_reward3, "field 'ivExtraReward3'", CheckedTextView.class);
        target.ivExtraReward4 = Utils.findRequiredViewAsType(source, R.id.iv_extra_reward4, "field 'ivExtraReward4'", CheckedTextView.class);
        target.tvTodayGold = Utils.findRequiredViewAsType(source, R.id.tv_today_gold, "field 'tvTodayGold'", TextView.class);
        target.hotTigerView = Utils.findRequiredViewAsType(source, R.id.hot_tiger_view, "field 'hotTigerView'", HotTigerView.class);
        target.pbLotteryCount = Utils.findRequiredViewAsType(source, R.id.pb_lottery_count, "field 'pbLotteryCount'", ProgressBar.class);
        target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
        // The four box views are looked up again into a list in the order 1 to 4, which is the
        // order the activity's loops walk them.
        target.ivExtraRewardList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.iv_extra_reward1, "field 'ivExtraRewardList'", CheckedTextView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_extra_reward2, "field 'ivExtraRewardList'", CheckedTextView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_extra_reward3, "field 'ivExtraRewardList'", CheckedTextView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_extra_reward4, "field 'ivExtraRewardList'", CheckedTextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layoutHead = null;
        target.ivUserHead = null;
        target.ivAddCount = null;
        target.tvLotteryCount = null;
        target.tvTitleExtraReward = null;
        target.tvTipExtraReward = null;
        target.ivExtraReward1 = null;
        target.ivExtraReward2 = null;
        target.ivExtraReward3 = null;
        target.ivExtraReward4 = null;
        target.tvTodayGold = null;
        target.hotTigerView = null;
        target.pbLotteryCount = null;
        target.tvRules = null;
        target.ivExtraRewardList = null;

        // Removing the listener stops the button from holding a reference to the released
        // activity.
        ivAddCountView.setOnClickListener(null);
        ivAddCountView = null;

        this.target = null;
    }
}
