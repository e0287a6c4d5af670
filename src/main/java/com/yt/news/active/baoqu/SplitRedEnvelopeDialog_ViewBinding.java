/*
 * Binds SplitRedEnvelopeDialog's view fields from a source view in the ButterKnife style, and
 * clears them again. The constructor looks up three single TextViews and three four-element lists
 * by resource id. unbind nulls every field it set and then drops its own target reference, so a
 * second unbind call throws.
 */
package com.yt.news.active.baoqu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.news.R;

public class SplitRedEnvelopeDialog_ViewBinding<T extends com.yt.news.active.baoqu.SplitRedEnvelopeDialog>
        implements Unbinder {
    /**
     * The bound dialog; unbind sets it to null, and that is how a repeated unbind is detected.
     */
    protected T target;


    @UiThread
    public SplitRedEnvelopeDialog_ViewBinding(T target, View source) {
        this.target = target;


        // Each findRequiredViewAsType throws when the id is absent or the view has the wrong type,
        // so the layout must contain every id used here; the string only names the field in that
        // error.
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
        target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        // List order follows the id suffixes 1 to 4, so index 0 is the first envelope view; any
        // code that indexes these lists relies on this order.
        target.tvRedEnvelopeList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv_red_envelope1, "field 'tvRedEnvelopeList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_red_envelope2, "field 'tvRedEnvelopeList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_red_envelope3, "field 'tvRedEnvelopeList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_red_envelope4, "field 'tvRedEnvelopeList'", TextView.class));
        target.tvTimeList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTimeList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTimeList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTimeList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'tvTimeList'", TextView.class));
        target.ivRedEnvelopeComplete = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.iv_red_envelope_complete1, "field 'ivRedEnvelopeComplete'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_red_envelope_complete2, "field 'ivRedEnvelopeComplete'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_red_envelope_complete3, "field 'ivRedEnvelopeComplete'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_red_envelope_complete4, "field 'ivRedEnvelopeComplete'", ImageView.class));
    }


    @CallSuper
    public void unbind() {
        T target = this.target;
        // A binding can be unbound only once; the second call fails here rather than silently
        // doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.tvAction = null;
        target.tvBottomTip = null;
        target.tvDistance = null;
        target.tvRedEnvelopeList = null;
        target.tvTimeList = null;
        target.ivRedEnvelopeComplete = null;

        this.target = null;
    }
}
