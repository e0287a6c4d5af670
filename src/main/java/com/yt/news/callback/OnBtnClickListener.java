/*
 * A no-argument click callback for a button, with no data passed.
 */
package com.yt.news.callback;

/**
 * 点击事件
 */
public interface OnBtnClickListener {
    void onBtnClick();
}
