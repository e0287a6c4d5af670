/*
 * Looks up every view the person-center screen uses inside a root view, stores each in a field of
 * the target activity, and attaches click handlers that all forward to the target's onViewClicked.
 * The constructor does all binding in one pass and must run on the UI thread. unbind reverses it
 * by nulling the target's fields, detaching each listener and finally dropping the target, after
 * which the instance is spent. The eighteen private View fields exist only so unbind can reach the
 * clickable views again, while views bound purely as fields are not kept here. Each lookup fails
 * fast with an exception naming the field or method if the layout lacks the id or the view has the
 * wrong type.
 */
package com.yt.news.person_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

public class PersonCenterActivity_ViewBinding<T extends PersonCenterActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; it stays non-null from construction until unbind, and its
   * null state is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these holds one view that received a click listener, kept only so unbind can call
   * setOnClickListener(null) on it; a new clickable view needs a matching field and unbind line,
   * or its listener will outlive the binding.
   */
  private View avatarView;

  private View userNameView;

  private View myGoldView;

  private View todayGoldView;

  private View withdrawalIconView;

  private View withdrawalView;

  private View myInvitationView;

  private View messageView;

  private View loginView;

  private View funcView;

  private View titleMyGoldView;

  private View titleTodayGoldView;

  private View task1View;

  private View task2View;

  private View task3View;

  private View task4View;

  private View closeConversionTipView;

  private View customerServiceView;

  /**
   * Binds everything against the given root view. The target parameter is final because every
   * anonymous listener below captures it, so each listener holds a reference to the activity until
   * unbind removes the listener.
   */
  @UiThread
  public PersonCenterActivity_ViewBinding(final T target, View view) {
    this.target = target;

    View view2;
    // findRequiredView throws IllegalStateException when the id is absent from the root, quoting
    // the description string in the message; castView then checks the type, so a layout where
    // iv_avatar is not an ImageView fails here rather than at first use.
    view2 = Utils.findRequiredView(view, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view2, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    avatarView = view2;
    // DebouncingOnClickListener lets the first click through and ignores further clicks until a
    // re-enable posted to the view runs, so a quick double tap reaches onViewClicked once; the
    // clicked view is passed on, letting one handler serve all eighteen click targets.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view2, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    userNameView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.tv_my_gold, "field 'tvMyGold' and method 'onViewClicked'");
    target.tvMyGold = Utils.castView(view2, R.id.tv_my_gold, "field 'tvMyGold'", TextView.class);
    myGoldView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.tv_today_gold, "field 'tvTodayGold' and method 'onViewClicked'");
    target.tvTodayGold = Utils.castView(view2, R.id.tv_today_gold, "field 'tvTodayGold'", TextView.class);
    todayGoldView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are found and cast in a single findRequiredViewAsType call and get no
    // listener, so no private View field is kept for them.
    target.tvWorthAmount = Utils.findRequiredViewAsType(view, R.id.tv_worth_amount, "field 'tvWorthAmount'", TextView.class);
    view2 = Utils.findRequiredView(view, R.id.iv_withdrawal, "field 'ivWithdrawal' and method 'onViewClicked'");
    target.ivWithdrawal = Utils.castView(view2, R.id.iv_withdrawal, "field 'ivWithdrawal'", ImageView.class);
    withdrawalIconView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onViewClicked'");
    target.tvWithdrawal = Utils.castView(view2, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
    withdrawalView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.tv_my_invitation, "field 'tvMyInvitation' and method 'onViewClicked'");
    target.tvMyInvitation = Utils.castView(view2, R.id.tv_my_invitation, "field 'tvMyInvitation'", TextView.class);
    myInvitationView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view2, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    messageView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view2, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivUnread = Utils.findRequiredViewAsType(view, R.id.iv_unread, "field 'ivUnread'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // vg_func is a ViewGroup bound both as a target field and as a click target, so like the
    // single widgets above it gets a held view in funcView.
    view2 = Utils.findRequiredView(view, R.id.vg_func, "field 'vgFunc' and method 'onViewClicked'");
    target.vgFunc = Utils.castView(view2, R.id.vg_func, "field 'vgFunc'", ViewGroup.class);
    funcView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAct = Utils.findRequiredViewAsType(view, R.id.iv_act, "field 'ivAct'", ImageView.class);
    target.vgActiveCenter = Utils.findRequiredViewAsType(view, R.id.vg_active_center, "field 'vgActiveCenter'", ViewGroup.class);
    target.vgConversionTip = Utils.findRequiredViewAsType(view, R.id.vg_conversion_tip, "field 'vgConversionTip'", ViewGroup.class);
    target.tvConversionTip = Utils.findRequiredViewAsType(view, R.id.tv_conversion_tip, "field 'tvConversionTip'", TextView.class);
    target.rvCommonTool = Utils.findRequiredViewAsType(view, R.id.rv_common_tool, "field 'rvCommonTool'", RecyclerView.class);
    target.vgSmallWithdraw = Utils.findRequiredViewAsType(view, R.id.vg_small_withdraw, "field 'vgSmallWithdraw'", ViewGroup.class);
    target.tvSmallWithdrawAmount = Utils.findRequiredViewAsType(view, R.id.tv_small_withdraw_amount, "field 'tvSmallWithdrawAmount'", TextView.class);
    target.tvWithdrawNum = Utils.findRequiredViewAsType(view, R.id.tv_withdraw_num, "field 'tvWithdrawNum'", TextView.class);
    target.tvGotoWithdraw = Utils.findRequiredViewAsType(view, R.id.tv_goto_withdraw, "field 'tvGotoWithdraw'", TextView.class);
    target.tv_authState = Utils.findRequiredViewAsType(view, R.id.tv_authState, "field 'tv_authState'", TextView.class);
    target.iv_farm = Utils.findRequiredViewAsType(view, R.id.iv_farm, "field 'iv_farm'", ImageView.class);
    // From here on views are bound only for clicks and not stored on the target, so the
    // description names just the method and their only references are the private fields above.
    view2 = Utils.findRequiredView(view, R.id.tv_title_my_gold, "method 'onViewClicked'");
    titleMyGoldView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.tv_title_today_gold, "method 'onViewClicked'");
    titleTodayGoldView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four task views are found here for clicks and again below for taskTextViewList; both
    // lookups use the same id under the same root, so the listener and the list entry point at the
    // same widget.
    view2 = Utils.findRequiredView(view, R.id.tv_task1, "method 'onViewClicked'");
    task1View = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.tv_task2, "method 'onViewClicked'");
    task2View = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.tv_task3, "method 'onViewClicked'");
    task3View = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.tv_task4, "method 'onViewClicked'");
    task4View = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.iv_close_conversion_tip, "method 'onViewClicked'");
    closeConversionTipView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.iv_customer_service, "method 'onViewClicked'");
    customerServiceView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each list is built in id order, so index 0 is the view with suffix 1 and index 3 the one
    // with suffix 4; a missing id aborts the constructor with an exception, leaving the fields
    // assigned before it already set on the target.
    target.taskTextViewList = Utils.listOf(Utils.<TextView>findRequiredViewAsType(view, R.id.tv_task1, "field 'taskTextViewList'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, R.id.tv_task2, "field 'taskTextViewList'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, R.id.tv_task3, "field 'taskTextViewList'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, R.id.tv_task4, "field 'taskTextViewList'", TextView.class));
    target.taskImageViewList = Utils.listOf(Utils.<ImageView>findRequiredViewAsType(view, R.id.iv_task1, "field 'taskImageViewList'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.iv_task2, "field 'taskImageViewList'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.iv_task3, "field 'taskImageViewList'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.iv_task4, "field 'taskImageViewList'", ImageView.class));
    target.tvTitleActiveList = Utils.listOf(Utils.<TextView>findRequiredViewAsType(view, R.id.tv_title_active1, "field 'tvTitleActiveList'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, R.id.tv_title_active2, "field 'tvTitleActiveList'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, R.id.tv_title_active3, "field 'tvTitleActiveList'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, R.id.tv_title_active4, "field 'tvTitleActiveList'", TextView.class));
    target.ivActivateList = Utils.listOf(Utils.<ImageView>findRequiredViewAsType(view, R.id.iv_activate1, "field 'ivActivateList'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.iv_activate2, "field 'ivActivateList'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.iv_activate3, "field 'ivActivateList'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.iv_activate4, "field 'ivActivateList'", ImageView.class));
    target.tvDesActiveList = Utils.listOf(Utils.<TextView>findRequiredViewAsType(view, R.id.tv_des_active1, "field 'tvDesActiveList'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, R.id.tv_des_active2, "field 'tvDesActiveList'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, R.id.tv_des_active3, "field 'tvDesActiveList'", TextView.class), Utils.<TextView>findRequiredViewAsType(view, R.id.tv_des_active4, "field 'tvDesActiveList'", TextView.class));
    target.vgActiveList = Utils.listOf(Utils.<ViewGroup>findRequiredViewAsType(view, R.id.vg_active1, "field 'vgActiveList'", ViewGroup.class), Utils.<ViewGroup>findRequiredViewAsType(view, R.id.vg_active2, "field 'vgActiveList'", ViewGroup.class), Utils.<ViewGroup>findRequiredViewAsType(view, R.id.vg_active3, "field 'vgActiveList'", ViewGroup.class), Utils.<ViewGroup>findRequiredViewAsType(view, R.id.vg_active4, "field 'vgActiveList'", ViewGroup.class));
    // This list has three entries, so its indexes run 0 to 2, unlike the four-entry lists above.
    target.ivWithdrawAvatarList = Utils.listOf(Utils.<ImageView>findRequiredViewAsType(view, R.id.iv_withdraw_avatar1, "field 'ivWithdrawAvatarList'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.iv_withdraw_avatar2, "field 'ivWithdrawAvatarList'", ImageView.class), Utils.<ImageView>findRequiredViewAsType(view, R.id.iv_withdraw_avatar3, "field 'ivWithdrawAvatarList'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, because target is cleared only at the very end;
    // each binding can therefore be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target's fields drops its references to the bound views and makes later use of
    // them fail with a NullPointerException instead of acting on views of a discarded layout.
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvMyGold = null;
    target.tvTodayGold = null;
    target.tvWorthAmount = null;
    target.ivWithdrawal = null;
    target.tvWithdrawal = null;
    target.tvMyInvitation = null;
    target.ivMessage = null;
    target.btnLogin = null;
    target.ivUnread = null;
    target.scrollView = null;
    target.vgFunc = null;
    target.ivAct = null;
    target.vgActiveCenter = null;
    target.vgConversionTip = null;
    target.tvConversionTip = null;
    target.rvCommonTool = null;
    target.vgSmallWithdraw = null;
    target.tvSmallWithdrawAmount = null;
    target.tvWithdrawNum = null;
    target.tvGotoWithdraw = null;
    target.tv_authState = null;
    target.iv_farm = null;
    target.taskTextViewList = null;
    target.taskImageViewList = null;
    target.tvTitleActiveList = null;
    target.ivActivateList = null;
    target.tvDesActiveList = null;
    target.vgActiveList = null;
    target.ivWithdrawAvatarList = null;

    // Removing each listener breaks the path from the view tree back to the activity captured by
    // the anonymous listener; the held field is nulled right after so this binding no longer
    // references the view either.
    avatarView.setOnClickListener(null);
    avatarView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    myGoldView.setOnClickListener(null);
    myGoldView = null;
    todayGoldView.setOnClickListener(null);
    todayGoldView = null;
    withdrawalIconView.setOnClickListener(null);
    withdrawalIconView = null;
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
    myInvitationView.setOnClickListener(null);
    myInvitationView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    funcView.setOnClickListener(null);
    funcView = null;
    titleMyGoldView.setOnClickListener(null);
    titleMyGoldView = null;
    titleTodayGoldView.setOnClickListener(null);
    titleTodayGoldView = null;
    task1View.setOnClickListener(null);
    task1View = null;
    task2View.setOnClickListener(null);
    task2View = null;
    task3View.setOnClickListener(null);
    task3View = null;
    task4View.setOnClickListener(null);
    task4View = null;
    closeConversionTipView.setOnClickListener(null);
    closeConversionTipView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;

    // Cleared last so the guard at the top only trips after a complete unbind.
    this.target = null;
  }
}
