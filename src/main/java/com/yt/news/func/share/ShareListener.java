package com.yt.news.func.share;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.yt.news.wxapi.WXRespCallback;

/**
 * One listener for a share to QQ (IUiListener) or WeChat (WXRespCallback): both report success,
 * failure or cancel through onShareSuccess, onShareFail and onCancel.
 */
public abstract class ShareListener implements IUiListener, WXRespCallback {

    protected abstract void onShareSuccess();

    protected abstract void onShareFail();

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object response) {
        onShareSuccess();
    }

    @Override
    public void onError(UiError error) {
        onShareFail();
    }

    @Override
    public void onSuccess(BaseResp baseResp) {
        onShareSuccess();
    }

    @Override
    public void onFail() {
        onShareFail();
    }
}
