package com.example.ace.common.activity;

import android.view.View;

/**
 * Base of screens that load their content: shows one of the progress, success and error views the
 * subclass supplies.
 */
public abstract class LoadingActivity extends BaseActivity {

    public abstract View initPb();

    public abstract View initLayoutSuccess();

    public abstract View initLayoutError();

    public void showLoadingLayout() {
        show(initPb());
    }

    public void showSuccessLayout() {
        show(initLayoutSuccess());
    }

    public void showErrorLayout() {
        show(initLayoutError());
    }

    private void show(View shown) {
        for (View view : new View[]{initPb(), initLayoutSuccess(), initLayoutError()}) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
