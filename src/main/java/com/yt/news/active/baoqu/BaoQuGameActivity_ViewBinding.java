/*
 * Binds the activity's annotated views and click handlers to the inflated layout, and unbind
 * clears them again. The three four-view lists are built in the same order, index for index, which
 * setTime relies on.
 */
package com.yt.news.active.baoqu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class BaoQuGameActivity_ViewBinding<T extends BaoQuGameActivity> implements Unbinder
{
    protected T target;

    /**
     * Kept so that unbind can detach the click listener set on this view.
     */
    private View view2131296550;

    private View view2131296464;

    @UiThread
    public BaoQuGameActivity_ViewBinding(T target, View source)
    {
        // The target is kept until unbind; it is the null check on this field that makes a second
        // unbind throw.
        this.target = target;

        target.ivRedEnvelopeStatus = Utils.findRequiredViewAsType(source, R.id.iv_red_envelope_status, "field 'ivRedEnvelopeStatus'", ImageView.class);
        target.ivRedEnvelope = Utils.findRequiredViewAsType(source, R.id.iv_red_envelope, "field 'ivRedEnvelope'", ImageView.class);
        target.pbReward = Utils.findRequiredViewAsType(source, R.id.pb_reward, "field 'pbReward'", ProgressBar.class);
        target.vgHead = Utils.findRequiredViewAsType(source, R.id.vg_head, "field 'vgHead'", ViewGroup.class);
        target.tvGameTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_title, "field 'tvGameTitle'", TextView.class);
        target.tvGameRule = Utils.findRequiredViewAsType(source, R.id.tv_game_rule, "field 'tvGameRule'", TextView.class);
        view2131296550 = Utils.findRequiredView(source, R.id.container_right, "method 'onClick'");
        // The debouncing listener drops rapid repeat clicks, so one tap on container_right shows
        // the reward view once; both bound views go to the same onClick, which tells them apart by
        // id.
        view2131296550.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view2131296464 = Utils.findRequiredView(source, R.id.btn_head_left, "method 'onClick'");
        view2131296464.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // The order here decides which threshold, envelope and status view share an index in
        // setTime.
        target.tvRedEnvelopeList = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.tv_red_envelope1, "field 'tvRedEnvelopeList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_red_envelope2, "field 'tvRedEnvelopeList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_red_envelope3, "field 'tvRedEnvelopeList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_red_envelope4, "field 'tvRedEnvelopeList'", TextView.class));
        target.tvTimeList = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTimeList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTimeList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTimeList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'tvTimeList'", TextView.class));
        target.tvRedEnvelopeComplete = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_complete1, "field 'tvRedEnvelopeComplete'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_complete2, "field 'tvRedEnvelopeComplete'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_complete3, "field 'tvRedEnvelopeComplete'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_complete4, "field 'tvRedEnvelopeComplete'", TextView.class));
    }

    /**
     * Nulls every bound field and detaches both click listeners; calling it a second time throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivRedEnvelopeStatus = null;
        target.ivRedEnvelope = null;
        target.pbReward = null;
        target.vgHead = null;
        target.tvGameTitle = null;
        target.tvGameRule = null;
        target.tvRedEnvelopeList = null;
        target.tvTimeList = null;
        target.tvRedEnvelopeComplete = null;

        view2131296550.setOnClickListener(null);
        view2131296550 = null;
        view2131296464.setOnClickListener(null);
        view2131296464 = null;

        this.target = null;
    }
}
