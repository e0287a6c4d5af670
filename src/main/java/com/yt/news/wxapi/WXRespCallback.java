/*
 * Receives one WeChat request's outcome: success with the response, failure or cancellation.
 */
package com.yt.news.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WXRespCallback {
    void onSuccess(BaseResp baseResp);
    void onFail();
    void onCancel();
}
