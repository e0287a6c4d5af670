/*
 * Butter Knife binding for InviteRuleActivity. The constructor assigns layout_success, rv and
 * text1 to text3 from source by id, and throws if any view is missing or has the wrong type.
 * unbind sets these fields and target to null, and throws if it is called a second time.
 */
package com.yt.news.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.news.R;

public class InviteRuleActivity_ViewBinding<T extends InviteRuleActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InviteRuleActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.layout_success = Utils.findRequiredView(source, R.id.layout_success, "field 'layout_success'");
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call super, so these fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layout_success = null;
        target.rv = null;
        target.text1 = null;
        target.text2 = null;
        target.text3 = null;

        this.target = null;
    }
}
