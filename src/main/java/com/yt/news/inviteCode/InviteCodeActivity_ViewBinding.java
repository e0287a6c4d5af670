/*
 * Sets the activity's layout_head, tv and et fields from views found by id under the given root,
 * with type casts, and unbind sets them back to null.
 */
package com.yt.news.inviteCode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class InviteCodeActivity_ViewBinding<T extends InviteCodeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InviteCodeActivity_ViewBinding(T target, View source)
    {
        this.target = target;

        // Each lookup throws with the quoted field description if the id is missing or the view
        // has the wrong type.
        target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", CommonHead.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layout_head = null;
        target.tv = null;
        target.et = null;

        this.target = null;
    }
}
