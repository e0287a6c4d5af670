/*
 * Connects UserInfoActivity's annotated fields to the views with matching ids under a source view,
 * and clears those fields again on unbind. The constructor performs every lookup at once. unbind
 * nulls each field and then drops the target, so it can run only once per binding.
 */
package com.yt.news.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public UserInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is missing or the view has the
    // wrong type. The quoted field name is used only in that error message.
    target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", CommonHead.class);
    target.tv_birth_day = Utils.findRequiredViewAsType(source, R.id.tv_birth_day, "field 'tv_birth_day'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
    target.tv_bind_phone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tv_bind_phone'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_wechat_nickname = Utils.findRequiredViewAsType(source, R.id.tv_wechat_nickname, "field 'tv_wechat_nickname'", TextView.class);
    target.tv_wechat_nickname2 = Utils.findRequiredViewAsType(source, R.id.tv_wechat_nickname2, "field 'tv_wechat_nickname2'", TextView.class);
    // Fields declared as plain View need no cast, so only presence is checked.
    target.layout_real_name = Utils.findRequiredView(source, R.id.layout_real_name, "field 'layout_real_name'");
    target.layoutInviteCode = Utils.findRequiredView(source, R.id.layout_invite_code, "field 'layoutInviteCode'");
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.tvTitleInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_title_invite_code, "field 'tvTitleInviteCode'", TextView.class);
    target.ivInviteCode = Utils.findRequiredViewAsType(source, R.id.iv_invite_code, "field 'ivInviteCode'", ImageView.class);
    target.ivBindPhone = Utils.findRequiredViewAsType(source, R.id.iv_bind_phone, "field 'ivBindPhone'", ImageView.class);
    target.mTvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'mTvChannel'", TextView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mTvUserId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the activity from holding references to its views after
    // unbinding.
    target.layout_head = null;
    target.tv_birth_day = null;
    target.tv_sex = null;
    target.tv_job = null;
    target.tv_real_name = null;
    target.tv_bind_phone = null;
    target.iv_avatar = null;
    target.tv_wechat_nickname = null;
    target.tv_wechat_nickname2 = null;
    target.layout_real_name = null;
    target.layoutInviteCode = null;
    target.tvInviteCode = null;
    target.tvTitleInviteCode = null;
    target.ivInviteCode = null;
    target.ivBindPhone = null;
    target.mTvChannel = null;
    target.mTvUserId = null;

    // Subclasses marked @CallSuper must call this method, so this final step runs after their own
    // cleanup.
    this.target = null;
  }
}
