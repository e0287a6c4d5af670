/*
 * Copies the three required views of PassRuleActivity from the inflated source into its fields,
 * and clears them on unbind. Each lookup is required, so a missing id makes construction fail
 * rather than leave a null field. unbind nulls target last, so a second call throws
 * IllegalStateException.
 */
package com.yt.news.passthrough;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class PassRuleActivity_ViewBinding<T extends PassRuleActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PassRuleActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mHead'", CommonHead.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHead = null;
        target.mTvTime = null;
        target.mTvContent = null;

        this.target = null;
    }
}
