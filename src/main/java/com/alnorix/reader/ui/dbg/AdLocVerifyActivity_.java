/*
 * Binds the annotated views of AdLocVerifyActivity and the show button, runs init once the layout
 * is set, delays checkRewardVideo on the UI thread, and provides the intent builder that start
 * uses. onCreateSafe registers this activity as a view-change listener, runs the parent
 * onCreateSafe, and then sets the layout. Setting the layout notifies onViewChanged, which looks
 * up the views, attaches the click handler and calls init, so the view fields and the spinners
 * exist only after setContentView.
 */
package com.alnorix.reader.ui.dbg;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.lib.R;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdLocVerifyActivity_
    extends AdLocVerifyActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreateSafe(Bundle savedInstanceState) {
    // The notifier is swapped so that registerOnViewChangedListener in init_ attaches to this
    // activity's notifier; the previous one is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreateSafe(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after super.onCreateSafe, so mAdMgr and mCfgMgr are ready when
    // onViewChanged calls init.
    setContentView(R.layout.ytr_locverify_main);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Each setContentView variant notifies listeners, so the views are bound again whenever the
   * layout is replaced.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static AdLocVerifyActivity_.IntentBuilder_ intent(Context context) {
    return new AdLocVerifyActivity_.IntentBuilder_(context);
  }

  public static AdLocVerifyActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
    return new AdLocVerifyActivity_.IntentBuilder_(fragment);
  }

  public static AdLocVerifyActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new AdLocVerifyActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The fields are assigned whatever the lookup returns; only the button is null-checked, before
    // its listener is set.
    mSdkSpinner = (Spinner) hasViews.internalFindViewById(R.id.ytr_spinner_sdk);
    mLocSpinner = (Spinner) hasViews.internalFindViewById(R.id.ytr_spinner_loc);
    mADStatus = (TextView) hasViews.internalFindViewById(R.id.ytr_tv_ad_status);
    mADContainer = (ViewGroup) hasViews.internalFindViewById(R.id.ytr_ll_ad_container);
    mSplashContainer = (ViewGroup) hasViews.internalFindViewById(R.id.ytr_ll_splash_container);
    mListContainer = (RecyclerView) hasViews.internalFindViewById(R.id.ytr_rv_ad_list);
    View view_ytr_btn_show = hasViews.internalFindViewById(R.id.ytr_btn_show);
    if (view_ytr_btn_show != null) {
      view_ytr_btn_show.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AdLocVerifyActivity_.this.clickShowAd();
        }
      });
    }
    // init runs last, after every field has been bound.
    init();
  }

  @Override
  protected void checkRewardVideo(final AdLocType locType) {
    // Each call queues the parent body to run 300 ms later on the UI thread under the id
    // chk-rvideo. The parent's repeat call comes back here, which forms a polling loop that
    // UiThreadExecutor.cancelAll with the same id stops.
    UiThreadExecutor.runTask("chk-rvideo", new Runnable() {
      @Override
      public void run() {
        AdLocVerifyActivity_.super.checkRewardVideo(locType);
      }
    }, 300L);
  }

  /**
   * Builds an intent for AdLocVerifyActivity_ from a context or from either fragment type, using
   * the fragment's activity as the context.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<AdLocVerifyActivity_.IntentBuilder_> {

    private android.app.Fragment fragment_;

    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, AdLocVerifyActivity_.class);
    }

    public IntentBuilder_(android.app.Fragment fragment) {
      super(fragment.getActivity(), AdLocVerifyActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), AdLocVerifyActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Prefers the support fragment, then the platform fragment, then an Activity context. Any
     * other context cannot receive a result, so it falls back to a plain startActivity and the
     * request code goes unused.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ != null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
