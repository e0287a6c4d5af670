/*
 * Callback that is told whether an update dialog is shown.
 */
package com.yt.news.callback;

/**
 * 用于获取升级dialog是否出现的回调
 */
public interface UpdateDialogListener {
    void isHasUpdateDialog(boolean isShow);
}
