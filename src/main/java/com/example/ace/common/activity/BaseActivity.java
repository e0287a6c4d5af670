package com.example.ace.common.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the plain screens: setContentView keeps the root as contentView, fits it below the
 * status bar and binds the ButterKnife fields.
 */
public class BaseActivity extends Activity {

    protected View contentView;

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
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentView = view;
        view.setFitsSystemWindows(true);
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }
}
