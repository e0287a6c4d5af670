package com.example.ace.common.base;

import android.view.View;

/**
 * The state views of a list screen; BaseListActivity shows one of them at a time. A view the
 * screen lacks is null: loading is the progress or else the loading view, content the success or
 * else the content view.
 */
public interface StateViewProvider {

    View getLoadingView();

    View getProgressView();

    View getContentView();

    View getSuccessView();

    View getErrorView();
}
