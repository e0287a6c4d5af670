package com.example.ace.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. setContentView keeps the root as contentView, fits it below the
 * status bar (subclasses that draw under the bar turn that off after super) and binds the
 * ButterKnife fields. The release hooks run once, when the screen finishes or is destroyed.
 */
public class BaseCompatActivity extends AppCompatActivity {

    protected View contentView;
    protected Handler handler = new Handler(Looper.getMainLooper());

    private boolean released;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup parent = findViewById(android.R.id.content);
        setContentView(getLayoutInflater().inflate(layoutResID, parent, false));
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
        view.setFitsSystemWindows(true);
        super.setContentView(view);
        bindViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentView = view;
        view.setFitsSystemWindows(true);
        super.setContentView(view, params);
        bindViews();
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    /** Override to reload after a failed load when the user asks to retry. */
    protected void onRetry() {
    }

    /** Override for work that needs the views set up; subclasses call it when they are. */
    protected void afterViewsInit() {
    }

    /** Override to load the data of the encouragement reward this screen shows. */
    protected void initEncourageRewardData() {
    }

    /** Release hooks, in this order: stop animations, release resources, then onRelease. */
    protected void stopAnimator() {
    }

    protected void releaseResources() {
    }

    protected void onReleaseResources() {
    }

    protected void onRelease() {
    }

    private void release() {
        if (released) {
            return;
        }
        released = true;
        stopAnimator();
        releaseResources();
        onReleaseResources();
        onRelease();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            release();
        }
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }
}
