package com.yt.news.callback;

/**
 * 事件回调
 */
public interface SureCancelListener {
    /**
     * Implementers must handle both buttons; extend SimpleSureCancelListener to handle only one.
     */
    void onSure();//点击确定回调
    void onCancel();//点击取消回调
}
