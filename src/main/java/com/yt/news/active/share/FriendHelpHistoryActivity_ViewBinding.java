/*
 * Binds FriendHelpHistoryActivity's back button, title, right container and list from a source
 * view in the ButterKnife style. Only the back button gets a click listener, and unbind removes it
 * before nulling the fields and the target. A missing id or wrong view type throws during binding,
 * and a second unbind throws IllegalStateException.
 */
package com.yt.news.active.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.news.R;

public class FriendHelpHistoryActivity_ViewBinding<T extends com.yt.news.active.share.FriendHelpHistoryActivity>
        implements Unbinder {
    protected T target;

    /**
     * Kept separately so unbind can detach the listener after the activity field has been nulled.
     */
    private View btnHeadLeftView;

    @UiThread
    public FriendHelpHistoryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_head_left, "field 'btnHeadLeft' and method 'onViewClicked'");
        target.btnHeadLeft = view;
        btnHeadLeftView = view;
        view.setOnClickListener(new FriendHelpHistoryHeadLeftClickListener(this, target));
        target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
        target.containerRight = Utils.findRequiredViewAsType(source, R.id.container_right, "field 'containerRight'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }


    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.btnHeadLeft = null;
        target.tvHeadTitle = null;
        target.containerRight = null;
        target.recyclerView = null;

        // Removing the listener drops the view's reference to this binding and to the activity.
        btnHeadLeftView.setOnClickListener(null);
        btnHeadLeftView = null;

        this.target = null;
    }
}
