/*
 * A button click callback that passes one untyped object to the handler.
 */
package com.yt.news.callback;

public interface OnBtnClickWithDataListener {
    void onBtnClick(Object obj);
}
