package com.example.ace.common.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of screens with view models: setContentView(int) inflates the layout and hands the root to
 * setContentView(View), which keeps it as rootView, fits it below the status bar and binds the
 * ButterKnife fields. release() runs once, when the screen finishes or is destroyed.
 */
public class BaseActivity2 extends FragmentActivity {

    protected View rootView;
    private boolean released;

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup parent = findViewById(android.R.id.content);
        setContentView(getLayoutInflater().inflate(layoutResID, parent, false));
    }

    @Override
    public void setContentView(View view) {
        rootView = view;
        view.setFitsSystemWindows(true);
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    /** Override to free what the screen holds (receivers, callbacks); call super. */
    protected void release() {
    }

    private void releaseOnce() {
        if (!released) {
            released = true;
            release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            releaseOnce();
        }
    }

    @Override
    protected void onDestroy() {
        releaseOnce();
        super.onDestroy();
    }
}
