/*
 * Adapter that implements both SureCancelListener callbacks as no-ops, so subclasses override only
 * the ones they need.
 */
package com.yt.news.callback;

/**
 * 事件回调
 */
public abstract class SimpleSureCancelListener implements SureCancelListener{
    @Override
    public void onSure(){
        //点击确定回调
    }
    @Override
    public void onCancel(){
        //点击取消回调
    }
}
