/*
 * Wires the views of the guess-number layout into fields of a GuessNumActivity and sends its click
 * targets to that activity's single onViewClickListener method, using ButterKnife's lookup
 * helpers. The constructor looks up every view in the source root. Some views are only assigned to
 * target fields. Three views (mBtnXiPai and the two filler images) get both a field and a
 * debouncing click listener, and ten more get only the listener. The private view fields keep each
 * clickable view so unbind can detach its listener later. unbind must be called once, after
 * construction: it nulls every target field, removes each listener and then clears target, and a
 * second call throws.
 */
package com.yt.news.active.guessnum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yt.news.R;

/**
 * Generic over T so the same binding serves GuessNumActivity or any subclass; the constructor
 * writes straight into T's fields, so those fields cannot be private.
 */
public class GuessNumActivity_ViewBinding<T extends GuessNumActivity> implements Unbinder {
  /**
   * The activity being bound; it is set to null at the end of unbind, and that null is how a
   * repeated unbind call is detected.
   */
  protected T target;

  /**
   * Each private view field keeps a view that received a click listener, so unbind can remove that
   * listener; views bound only to target fields need no such reference.
   */
  private View viewBtnXiPai;

  private View viewIvFillerFirst;

  private View viewIvFillerSecond;

  /**
   * viewLlRule and viewIvFinish, like the eight less/plus views below, hold views that have no
   * target field; these references exist only for unbind.
   */
  private View viewLlRule;

  private View viewIvFinish;

  private View viewIvFirstLess;

  private View viewIvSecondLess;

  private View viewIvThirdLess;

  private View viewIvFouthLess;

  private View viewIvFirstPlus;

  private View viewIvSecondPlus;

  private View viewIvThirdPlus;

  private View viewIvFouthPlus;

  /**
   * Must run on the UI thread. Every lookup is required: a missing ID or a view of the wrong class
   * throws IllegalStateException with the quoted description. Because fields and listeners are set
   * in sequence, a failure partway leaves the earlier ones already assigned.
   */
  @UiThread
  public GuessNumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text only feeds the error message; it names the target field, so a missing
    // tv_period_num is reported as field 'mTvPeriodNum'.
    target.mTvPeriodNum = Utils.findRequiredViewAsType(source, R.id.tv_period_num, "field 'mTvPeriodNum'", TextView.class);
    target.mTvTodayLuckyNum = Utils.findRequiredViewAsType(source, R.id.tv_today_lucky_num, "field 'mTvTodayLuckyNum'", TextView.class);
    target.mTvFirstNum = Utils.findRequiredViewAsType(source, R.id.tv_first_num, "field 'mTvFirstNum'", TextView.class);
    target.mTvSecondNum = Utils.findRequiredViewAsType(source, R.id.tv_second_num, "field 'mTvSecondNum'", TextView.class);
    target.mTvThirdNum = Utils.findRequiredViewAsType(source, R.id.tv_third_num, "field 'mTvThirdNum'", TextView.class);
    target.mTvFourthNum = Utils.findRequiredViewAsType(source, R.id.tv_fourth_num, "field 'mTvFourthNum'", TextView.class);
    target.mLlParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mLlParent'", LinearLayout.class);
    // layout_card_banck is read into mLlBackParent as a RelativeLayout, so the layout must use a
    // RelativeLayout at that ID or the cast check throws.
    target.mLlBackParent = Utils.findRequiredViewAsType(source, R.id.layout_card_banck, "field 'mLlBackParent'", RelativeLayout.class);
    // One lookup serves both the field and the listener, so the description mentions both; the
    // view is then cast for the field and stored raw for unbind.
    view = Utils.findRequiredView(source, R.id.btn_xi_pai, "field 'mBtnXiPai' and method 'onViewClickListener'");
    target.mBtnXiPai = Utils.castView(view, R.id.btn_xi_pai, "field 'mBtnXiPai'", AppCompatButton.class);
    viewBtnXiPai = view;
    // DebouncingOnClickListener shares one enabled flag across its instances and re-enables it on
    // the next main-thread post, so a double tap, or taps on two bound views in the same frame,
    // reach the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call the same method with the clicked view, so
        // onViewClickListener has to tell them apart by v.getId().
        target.onViewClickListener(v);
      }
    });
    target.mIvFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'mIvFirst'", ImageView.class);
    target.mIvSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'mIvSecond'", ImageView.class);
    target.mIvThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'mIvThird'", ImageView.class);
    target.mIvFouth = Utils.findRequiredViewAsType(source, R.id.iv_fouth, "field 'mIvFouth'", ImageView.class);
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvThirdTitel = Utils.findRequiredViewAsType(source, R.id.tv_third_title, "field 'mTvThirdTitel'", TextView.class);
    // Looked up without a type, so these targets receive a plain View and no class check runs.
    target.mLlFirst = Utils.findRequiredView(source, R.id.ll_first, "field 'mLlFirst'");
    target.mLlSecond = Utils.findRequiredView(source, R.id.ll_second, "field 'mLlSecond'");
    target.mLlThird = Utils.findRequiredView(source, R.id.ll_third, "field 'mLlThird'");
    target.mLlFouth = Utils.findRequiredView(source, R.id.ll_fouth, "field 'mLlFouth'");
    target.mLLThirdEdit = Utils.findRequiredView(source, R.id.ll_third_edit, "field 'mLLThirdEdit'");
    target.mLLSecondEdit = Utils.findRequiredView(source, R.id.ll_second_edit, "field 'mLLSecondEdit'");
    target.mLLFirstEdit = Utils.findRequiredView(source, R.id.ll_first_edit, "field 'mLLFirstEdit'");
    target.mLLFouthEdit = Utils.findRequiredView(source, R.id.ll_fouth_edit, "field 'mLLFouthEdit'");
    target.mEdtFirst = Utils.findRequiredViewAsType(source, R.id.edt_first, "field 'mEdtFirst'", AppCompatEditText.class);
    target.mEdtSeond = Utils.findRequiredViewAsType(source, R.id.edt_second, "field 'mEdtSeond'", AppCompatEditText.class);
    target.mEdtThird = Utils.findRequiredViewAsType(source, R.id.edt_third, "field 'mEdtThird'", AppCompatEditText.class);
    target.mEdtFouth = Utils.findRequiredViewAsType(source, R.id.edt_fouth, "field 'mEdtFouth'", AppCompatEditText.class);
    target.mTvFirstCopperNum = Utils.findRequiredViewAsType(source, R.id.tv_first_copper_num, "field 'mTvFirstCopperNum'", TextView.class);
    target.mTvSecondCopperNum = Utils.findRequiredViewAsType(source, R.id.tv_second_copper_num, "field 'mTvSecondCopperNum'", TextView.class);
    target.mTvThirdCopperNum = Utils.findRequiredViewAsType(source, R.id.tv_third_copper_num, "field 'mTvThirdCopperNum'", TextView.class);
    target.mTvFouthCopperNum = Utils.findRequiredViewAsType(source, R.id.tv_fouth_copper_num, "field 'mTvFouthCopperNum'", TextView.class);
    // The two filler images, like mBtnXiPai, are both kept in target fields and made clickable.
    view = Utils.findRequiredView(source, R.id.iv_filler_first, "field 'mIvFillerFirst' and method 'onViewClickListener'");
    target.mIvFillerFirst = Utils.castView(view, R.id.iv_filler_first, "field 'mIvFillerFirst'", ImageView.class);
    viewIvFillerFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filler_second, "field 'mIvFillerSecond' and method 'onViewClickListener'");
    target.mIvFillerSecond = Utils.castView(view, R.id.iv_filler_second, "field 'mIvFillerSecond'", ImageView.class);
    viewIvFillerSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mLlFouthFrontTop = Utils.findRequiredView(source, R.id.ll_fouth_front_top, "field 'mLlFouthFrontTop'");
    target.mLlFirstFrontTop = Utils.findRequiredView(source, R.id.ll_first_front_top, "field 'mLlFirstFrontTop'");
    target.mLlSecondFrontTop = Utils.findRequiredView(source, R.id.ll_second_front_top, "field 'mLlSecondFrontTop'");
    target.mLlThirdFrontTop = Utils.findRequiredView(source, R.id.ll_third_front_top, "field 'mLlThirdFrontTop'");
    target.mTvFouthNote = Utils.findRequiredViewAsType(source, R.id.tv_fouth_note, "field 'mTvFouthNote'", TextView.class);
    target.mTvFirstNote = Utils.findRequiredViewAsType(source, R.id.tv_first_note, "field 'mTvFirstNote'", TextView.class);
    target.mTvThirdNote = Utils.findRequiredViewAsType(source, R.id.tv_third_note, "field 'mTvThirdNote'", TextView.class);
    target.mTvSecondNote = Utils.findRequiredViewAsType(source, R.id.tv_second_note, "field 'mTvSecondNote'", TextView.class);
    target.mTvSeconFrontCopper = Utils.findRequiredViewAsType(source, R.id.tv_second_copper, "field 'mTvSeconFrontCopper'", TextView.class);
    target.mTvFirstFrontCopper = Utils.findRequiredViewAsType(source, R.id.tv_first_copper, "field 'mTvFirstFrontCopper'", TextView.class);
    target.mTvThirdFrontCopper = Utils.findRequiredViewAsType(source, R.id.tv_front_third_copper, "field 'mTvThirdFrontCopper'", TextView.class);
    target.mTvFouthFrontCopper = Utils.findRequiredViewAsType(source, R.id.tv_front_fouth_copper, "field 'mTvFouthFrontCopper'", TextView.class);
    target.mIvFouthReStatus = Utils.findRequiredViewAsType(source, R.id.iv_fouth_reward_status, "field 'mIvFouthReStatus'", ImageView.class);
    target.mIvThirdReStatus = Utils.findRequiredViewAsType(source, R.id.iv_third_reward_status, "field 'mIvThirdReStatus'", ImageView.class);
    target.mIvFirstReStatus = Utils.findRequiredViewAsType(source, R.id.iv_first_reward_status, "field 'mIvFirstReStatus'", ImageView.class);
    target.mIvSecondReStatus = Utils.findRequiredViewAsType(source, R.id.iv_second_reward_status, "field 'mIvSecondReStatus'", ImageView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mRlParent = Utils.findRequiredView(source, R.id.rl_parent, "field 'mRlParent'");
    // From here on the views get only a listener and no target field, so the activity can react to
    // their clicks but holds no reference to them.
    view = Utils.findRequiredView(source, R.id.ll_rule, "method 'onViewClickListener'");
    viewLlRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClickListener'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    // The four less and four plus views are wired identically; adding another pair means a new
    // private field, a lookup with a listener here, and the matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.iv_first_less, "method 'onViewClickListener'");
    viewIvFirstLess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_second_less, "method 'onViewClickListener'");
    viewIvSecondLess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_third_less, "method 'onViewClickListener'");
    viewIvThirdLess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fouth_less, "method 'onViewClickListener'");
    viewIvFouthLess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_first_plus, "method 'onViewClickListener'");
    viewIvFirstPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_second_plus, "method 'onViewClickListener'");
    viewIvSecondPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_third_plus, "method 'onViewClickListener'");
    viewIvThirdPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fouth_plus, "method 'onViewClickListener'");
    viewIvFouthPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
  }

  /**
   * Releases the bindings in order: the activity's view fields, then each listener, then target.
   * Calling it while the activity still uses its views leaves those fields null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Since this.target is cleared last, a second call finds it null and throws instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields drops the activity's references to the views; any later access to them
    // from the activity meets null.
    target.mTvPeriodNum = null;
    target.mTvTodayLuckyNum = null;
    target.mTvFirstNum = null;
    target.mTvSecondNum = null;
    target.mTvThirdNum = null;
    target.mTvFourthNum = null;
    target.mLlParent = null;
    target.mLlBackParent = null;
    target.mBtnXiPai = null;
    target.mIvFirst = null;
    target.mIvSecond = null;
    target.mIvThird = null;
    target.mIvFouth = null;
    target.mTvTopTitle = null;
    target.mTvThirdTitel = null;
    target.mLlFirst = null;
    target.mLlSecond = null;
    target.mLlThird = null;
    target.mLlFouth = null;
    target.mLLThirdEdit = null;
    target.mLLSecondEdit = null;
    target.mLLFirstEdit = null;
    target.mLLFouthEdit = null;
    target.mEdtFirst = null;
    target.mEdtSeond = null;
    target.mEdtThird = null;
    target.mEdtFouth = null;
    target.mTvFirstCopperNum = null;
    target.mTvSecondCopperNum = null;
    target.mTvThirdCopperNum = null;
    target.mTvFouthCopperNum = null;
    target.mIvFillerFirst = null;
    target.mIvFillerSecond = null;
    target.mNestedScrollView = null;
    target.mLlFouthFrontTop = null;
    target.mLlFirstFrontTop = null;
    target.mLlSecondFrontTop = null;
    target.mLlThirdFrontTop = null;
    target.mTvFouthNote = null;
    target.mTvFirstNote = null;
    target.mTvThirdNote = null;
    target.mTvSecondNote = null;
    target.mTvSeconFrontCopper = null;
    target.mTvFirstFrontCopper = null;
    target.mTvThirdFrontCopper = null;
    target.mTvFouthFrontCopper = null;
    target.mIvFouthReStatus = null;
    target.mIvThirdReStatus = null;
    target.mIvFirstReStatus = null;
    target.mIvSecondReStatus = null;
    target.mFrameLayout = null;
    target.mRlParent = null;

    // Each listener captures target, so it is removed before the view reference is dropped. These
    // view fields are non-null here because the constructor either set all thirteen or threw.
    viewBtnXiPai.setOnClickListener(null);
    viewBtnXiPai = null;
    viewIvFillerFirst.setOnClickListener(null);
    viewIvFillerFirst = null;
    viewIvFillerSecond.setOnClickListener(null);
    viewIvFillerSecond = null;
    viewLlRule.setOnClickListener(null);
    viewLlRule = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewIvFirstLess.setOnClickListener(null);
    viewIvFirstLess = null;
    viewIvSecondLess.setOnClickListener(null);
    viewIvSecondLess = null;
    viewIvThirdLess.setOnClickListener(null);
    viewIvThirdLess = null;
    viewIvFouthLess.setOnClickListener(null);
    viewIvFouthLess = null;
    viewIvFirstPlus.setOnClickListener(null);
    viewIvFirstPlus = null;
    viewIvSecondPlus.setOnClickListener(null);
    viewIvSecondPlus = null;
    viewIvThirdPlus.setOnClickListener(null);
    viewIvThirdPlus = null;
    viewIvFouthPlus.setOnClickListener(null);
    viewIvFouthPlus = null;

    // Cleared last, so the null check above marks this binding as spent only after everything else
    // is released.
    this.target = null;
  }
}
