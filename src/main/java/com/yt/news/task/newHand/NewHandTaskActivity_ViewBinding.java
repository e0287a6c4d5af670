/*
 * Binds the views of a NewHandTaskActivity: the constructor looks up six required views in the
 * source view by id and stores each in the matching activity field, and unbind sets those fields
 * back to null. Binding must happen before the activity touches these fields. Unbind works only
 * once.
 */
package com.yt.news.task.newHand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.widget.MyScrollView;
import com.yt.news.R;
import com.yt.news.task.NewHandRewardView;
import com.yt.news.widget.TitleBar;

public class NewHandTaskActivity_ViewBinding<T extends NewHandTaskActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null here marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public NewHandTaskActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required, so a missing view or a view of another type fails at bind time;
        // the quoted field name is used in that error message.
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", MyScrollView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
        target.rewardView1 = Utils.findRequiredViewAsType(source, R.id.rewardView1, "field 'rewardView1'", NewHandRewardView.class);
        target.rewardView2 = Utils.findRequiredViewAsType(source, R.id.rewardView2, "field 'rewardView2'", NewHandRewardView.class);
        target.rewardView3 = Utils.findRequiredViewAsType(source, R.id.rewardView3, "field 'rewardView3'", NewHandRewardView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.scroll_view = null;
        target.title = null;
        target.rewardView1 = null;
        target.rewardView2 = null;
        target.rewardView3 = null;
        target.recyclerView = null;

        // Dropping the reference releases the activity and makes any later unbind call throw.
        this.target = null;
    }
}
