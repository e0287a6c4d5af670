package com.example.ace.common.base;

/**
 * A list screen that switches its loading, error and content views itself and refreshes through
 * the callbacks of PullToRefreshBase.OnRefreshListener.
 */
public interface ViewStateCallback {
}
