/*
 * Binds the identity-photo screen's views into fields of the target activity, then clears them
 * again. The constructor looks up each view by id in source, checks its type and assigns it;
 * findRequiredViewAsType throws when a view is missing or has the wrong class, and the description
 * strings name the field in that error. unbind sets every one of those fields and the binding's
 * own target reference to null. A second unbind therefore throws instead of silently doing
 * nothing.
 */
package com.yt.news.withdraw.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yt.news.R;
import com.yt.news.widget.TitleBar;

public class IdentityAuth_CommitPicActivity_ViewBinding<T extends IdentityAuth_CommitPicActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null here marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public IdentityAuth_CommitPicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivIdcardPositive = Utils.findRequiredViewAsType(source, R.id.iv_idcard_positive, "field 'ivIdcardPositive'", ImageView.class);
    target.ivIdcardOtherside = Utils.findRequiredViewAsType(source, R.id.iv_idcard_otherside, "field 'ivIdcardOtherside'", ImageView.class);
    target.tvPositive = Utils.findRequiredViewAsType(source, R.id.tv_positive, "field 'tvPositive'", TextView.class);
    target.tvOtherSide = Utils.findRequiredViewAsType(source, R.id.tv_otherSide, "field 'tvOtherSide'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.rlPositive = Utils.findRequiredViewAsType(source, R.id.rl_positive, "field 'rlPositive'", RelativeLayout.class);
    target.rlOtherside = Utils.findRequiredViewAsType(source, R.id.rl_otherside, "field 'rlOtherside'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // ivPersent and ivPersent2 are bound as TextView, so the activity fields must be declared with
    // a type that can hold a TextView despite the names.
    target.ivPersent = Utils.findRequiredViewAsType(source, R.id.iv_persent, "field 'ivPersent'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progress2'", ProgressBar.class);
    target.ivPersent2 = Utils.findRequiredViewAsType(source, R.id.iv_persent2, "field 'ivPersent2'", TextView.class);
    target.llProgress2 = Utils.findRequiredViewAsType(source, R.id.ll_progress2, "field 'llProgress2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding. The check relies on target being nulled at the end of the
    // previous call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tvTitle = null;
    target.etName = null;
    target.ivIdcardPositive = null;
    target.ivIdcardOtherside = null;
    target.tvPositive = null;
    target.tvOtherSide = null;
    target.checkbox = null;
    target.tvAgreement = null;
    target.tvCommit = null;
    target.rlPositive = null;
    target.rlOtherside = null;
    target.progress = null;
    target.ivPersent = null;
    target.llProgress = null;
    target.progress2 = null;
    target.ivPersent2 = null;
    target.llProgress2 = null;

    this.target = null;
  }
}
