/*
 * Binds FriendHelpActivity's view fields and click handlers from a source view in the ButterKnife
 * style, then undoes this in unbind. The back button, history link and share button each get a
 * listener object built from this binding and the target. The share button is kept only here and
 * has no field on the activity. unbind nulls each field, removes the three listeners and clears
 * the target, so a second call throws.
 */
package com.yt.news.active.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.news.R;

public class FriendHelpActivity_ViewBinding<T extends com.yt.news.active.share.FriendHelpActivity>
        implements Unbinder {
    /**
     * The bound activity; unbind sets it to null and checks it there to reject a second call.
     */
    protected T target;
    /**
     * The three clickable views are kept so unbind can detach their listeners after the activity
     * fields are already null.
     */
    private View btnHeadLeftView;
    private View moreHistoryView;
    private View shareNewsView;

    @UiThread
    public FriendHelpActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout; the message string only
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_head_left, "field 'btnHeadLeft' and method 'onViewClicked'");
        target.btnHeadLeft = view;
        btnHeadLeftView = view;
        view.setOnClickListener(new FriendHelpHeadLeftClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_more_history, "field 'tvMoreHistory' and method 'onViewClicked'");
        // The view was found untyped so it could get its listener, and it is cast here to
        // TextView, which throws if the layout uses another type.
        target.tvMoreHistory = Utils.castView(view, R.id.tv_more_history, "field 'tvMoreHistory'", TextView.class);
        moreHistoryView = view;
        moreHistoryView.setOnClickListener(new FriendHelpMoreHistoryClickListener(this, target));
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.pbHelpCount = Utils.findRequiredViewAsType(source, R.id.pb_help_count, "field 'pbHelpCount'", ProgressBar.class);
        target.tvFriendHelpInfo = Utils.findRequiredViewAsType(source, R.id.tv_friend_help_info, "field 'tvFriendHelpInfo'", TextView.class);
        target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", ViewGroup.class);
        target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // No field is assigned for the share button and only its listener is set, so the activity
        // holds no reference to this view.
        view = Utils.findRequiredView(source, R.id.tv_share_news, "method 'onViewClicked'");
        shareNewsView = view;
        shareNewsView.setOnClickListener(new FriendHelpShareClickListener(this, target));

        // Index order matches the layout ids 1 to 5 and is the step index used by
        // updateHelpProgress, so reordering these entries moves checks and labels to other
        // markers.
        target.tvHelpProgressList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv_help_progress1, "field 'tvHelpProgressList'", CheckedTextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_help_progress2, "field 'tvHelpProgressList'", CheckedTextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_help_progress3, "field 'tvHelpProgressList'", CheckedTextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_help_progress4, "field 'tvHelpProgressList'", CheckedTextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_help_progress5, "field 'tvHelpProgressList'", CheckedTextView.class));
        target.tvNeedCountList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv_need_count1, "field 'tvNeedCountList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_need_count2, "field 'tvNeedCountList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_need_count3, "field 'tvNeedCountList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_need_count4, "field 'tvNeedCountList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_need_count5, "field 'tvNeedCountList'", TextView.class));
        target.tvRewardGoldList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv_reward_gold1, "field 'tvRewardGoldList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_reward_gold2, "field 'tvRewardGoldList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_reward_gold3, "field 'tvRewardGoldList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_reward_gold4, "field 'tvRewardGoldList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_reward_gold5, "field 'tvRewardGoldList'", TextView.class));
    }


    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.btnHeadLeft = null;
        target.tvMoreHistory = null;
        target.recyclerView = null;
        target.tvIncome = null;
        target.tvCount = null;
        target.pbHelpCount = null;
        target.tvHelpProgressList = null;
        target.tvFriendHelpInfo = null;
        target.tvNeedCountList = null;
        target.tvRewardGoldList = null;
        target.layoutHead = null;
        target.tvHeadTitle = null;
        target.scrollView = null;

        // Removing the listeners drops the views' references to this binding and to the activity.
        btnHeadLeftView.setOnClickListener(null);
        btnHeadLeftView = null;
        moreHistoryView.setOnClickListener(null);
        moreHistoryView = null;
        shareNewsView.setOnClickListener(null);
        shareNewsView = null;

        this.target = null;
    }
}
