/*
 * Binds LotteryTicketRuleActivity's header: the constructor finds common_head in the given root
 * and assigns it to the activity field, and unbind clears that field again.
 */
package com.yt.news.active.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class LotteryTicketRuleActivity_ViewBinding<T extends LotteryTicketRuleActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LotteryTicketRuleActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no common_head view or it is not a
        // CommonHead.
        target.commonHead = Utils.findRequiredViewAsType(source, R.id.common_head, "field 'commonHead'", CommonHead.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works once; the target is cleared at the end, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.commonHead = null;

        this.target = null;
    }
}
