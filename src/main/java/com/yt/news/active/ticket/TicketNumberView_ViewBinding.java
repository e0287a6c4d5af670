/*
 * Binds TicketNumberView's status label, title and six number cells from the inflated view, and
 * clears them in unbind.
 */
package com.yt.news.active.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.news.R;

public class TicketNumberView_ViewBinding<T extends TicketNumberView> implements Unbinder {
    protected T target;

    @UiThread
    public TicketNumberView_ViewBinding(T target, View source) {
        this.target = target;

        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Builds the list in id order num1 to num6, which is the order setTicketNum fills
        // characters in. Each lookup throws if its id is missing from the inflated layout or is
        // not a TextView.
        target.tvTicketNumList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv_ticket_num1, "field 'tvTicketNumList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_ticket_num2, "field 'tvTicketNumList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_ticket_num3, "field 'tvTicketNumList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_ticket_num4, "field 'tvTicketNumList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_ticket_num5, "field 'tvTicketNumList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_ticket_num6, "field 'tvTicketNumList'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target was cleared by the first. After unbinding, the
        // view's fields are null, so setTicketNum or refrestStatus would then fail.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvStatus = null;
        target.tvTitle = null;
        target.tvTicketNumList = null;

        this.target = null;
    }
}
