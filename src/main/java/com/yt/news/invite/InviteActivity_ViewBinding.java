/*
 * Butter Knife binding for InviteActivity. The constructor looks up each listed view in source by
 * id and assigns it to the activity's matching package-private field, and unbind clears the same
 * fields. Lookups go through Butter Knife's Utils, which throw an exception naming the field when
 * a required view is missing or has the wrong type. All the ids must therefore exist in source,
 * and unbind may run only once.
 */
package com.yt.news.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.news.R;
import com.yt.news.customView.ScrollViewWithListener;

public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
    /**
     * The activity being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public InviteActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView returns a plain View, which suits the fields typed View.
        target.layout_head = Utils.findRequiredView(source, R.id.layout_head, "field 'layout_head'");
        target.btn_head_left = Utils.findRequiredView(source, R.id.btn_head_left, "field 'btn_head_left'");
        // The AsType variant also casts to the given class. The description string appears in the
        // error message when the lookup fails.
        target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
        target.tvBecomeVip = Utils.findRequiredViewAsType(source, R.id.tv_become_vip, "field 'tvBecomeVip'", TextView.class);

        target.tv_first_invite_extra_reward1 = Utils.findRequiredViewAsType(source, R.id.tv_first_invite_extra_reward1, "field 'tv_first_invite_extra_reward1'", TextView.class);
        target.tv_invite_reward = Utils.findRequiredViewAsType(source, R.id.tv_invite_reward, "field 'tv_invite_reward'", TextView.class);

        target.layout_success = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layout_success'", ScrollViewWithListener.class);
        target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
        target.tvInviteDetails = Utils.findRequiredViewAsType(source, R.id.tv_invite_details, "field 'tvInviteDetails'", TextView.class);
        target.vgAvatar = Utils.findRequiredViewAsType(source, R.id.vg_avatar, "field 'vgAvatar'", ViewGroup.class);
        target.vgInviteDetails = Utils.findRequiredViewAsType(source, R.id.vg_invite_details, "field 'vgInviteDetails'", ViewGroup.class);
        target.ivAct = Utils.findRequiredViewAsType(source, R.id.iv_act, "field 'ivAct'", ImageView.class);
        target.vgContainer = Utils.findRequiredViewAsType(source, R.id.vg_container, "field 'vgContainer'", ViewGroup.class);
        target.vgRule = Utils.findRequiredViewAsType(source, R.id.vg_rule, "field 'vgRule'", LinearLayout.class);
    }

    /**
     * Subclasses that override unbind must call super, so these fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layout_head = null;
        target.btn_head_left = null;
        target.tv_head_title = null;
        target.tvBecomeVip = null;
        target.tv_first_invite_extra_reward1 = null;
        target.tv_invite_reward = null;
        target.layout_success = null;
        target.tv_invite_code = null;
        target.tvInviteDetails = null;
        target.vgAvatar = null;
        target.vgInviteDetails = null;
        target.ivAct = null;
        target.vgContainer = null;
        target.vgRule = null;

        this.target = null;
    }
}
