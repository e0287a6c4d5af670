/*
 * Activity base that, in onCreate, stores itself and the support fragment manager, then wraps its
 * content in a Gloading holder whose retry action calls onRetry. Subclasses switch that holder
 * between the loading, failed and success states, show toasts and a progress dialog, and can
 * override onKeyBack to handle the back key. addFragment and replaceFragment only build a
 * transaction and return it uncommitted, so the caller must commit it. attachFragment commits at
 * once and records the fragment as current.
 */
package com.yt.news.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.ToastUtils;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.util.LoadingUtil;

public class NewBaseActivity extends BaseCompatActivity {
    protected Activity activity;
    protected Gloading.Holder loadingHelper;
    public FragmentManager mFManager;
    private Fragment currentFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mFManager = getSupportFragmentManager();
        initLoading();
    }

    protected void initLoading() {
        // A repeated call keeps the first holder instead of wrapping the content a second time.
        if (loadingHelper == null) {
            loadingHelper = Gloading.getDefault().wrap(this)
                    .withRetry(new Runnable() {
                        @Override
                        public void run() {
                            onRetry();
                        }
                    });
        }
    }

    protected void onRetry() {
    }

    /**
     * Needs initLoading to have run in onCreate first, since the holder starts out null.
     */
    protected void showLoading() {
        loadingHelper.showLoading();
    }

    protected void showLoadFailed() {
        loadingHelper.showLoadFailed();
    }

    protected void showLoadSuccess() {
        loadingHelper.showLoadSuccess();
    }

    protected void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    protected void showProgressDialogWithMessage(String msg) {
        LoadingUtil.show(activity, msg);
    }

    protected void showProgressDialog() {
        LoadingUtil.show(activity);
    }

    protected void dismissProgressDialog() {
        LoadingUtil.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key goes to onKeyBack. The default onKeyBack falls back to
        // the normal key handling, so behaviour changes only when a subclass overrides it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
            return onKeyBack(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    public boolean onKeyBack(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public FragmentTransaction addFragment(int id, Fragment fragment, String tag,
                                           boolean addToBackStack) {
        FragmentTransaction fTransaction = mFManager.beginTransaction();
        fTransaction.add(id, fragment, tag);
        if (addToBackStack) {
            // The tag also names the back stack entry, so the entry can later be popped by that
            // name.
            fTransaction.addToBackStack(tag);
        }
        return fTransaction;
    }


    public FragmentTransaction replaceFragment(int id, Fragment fragment, String tag,
                                               boolean addToBackStack) {
        FragmentTransaction fTransaction = mFManager.beginTransaction();
        fTransaction.replace(id, fragment, tag);
        if (addToBackStack) {
            fTransaction.addToBackStack(tag);
        }
        return fTransaction;
    }


    protected void attachFragment(Fragment fragment, int containerId) {
        // commitAllowingStateLoss lets the add go through even after the state has been saved, but
        // the change can then be lost if the activity is restored.
        mFManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
        currentFragment = fragment;
    }

}
