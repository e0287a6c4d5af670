package com.example.ace.common.base;

import android.view.View;

import com.example.ace.common.activity.BaseActivity;

/**
 * Base of list screens: shows one of the loading, content and error views that the subclass
 * supplies through the StateViewProvider getters (all null here).
 */
public class BaseListActivity extends BaseActivity {

    public View getLoadingView() {
        return null;
    }

    public View getProgressView() {
        return null;
    }

    public View getContentView() {
        return null;
    }

    public View getSuccessView() {
        return null;
    }

    public View getErrorView() {
        return null;
    }

    public void showLoadingLayout() {
        show(loading());
    }

    public void showSuccessLayout() {
        show(content());
    }

    public void showErrorLayout() {
        show(getErrorView());
    }

    private View loading() {
        return getProgressView() != null ? getProgressView() : getLoadingView();
    }

    private View content() {
        return getSuccessView() != null ? getSuccessView() : getContentView();
    }

    private void show(View shown) {
        for (View view : new View[]{loading(), content(), getErrorView()}) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
