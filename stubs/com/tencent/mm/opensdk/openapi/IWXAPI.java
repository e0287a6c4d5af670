// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), dropped from the build: WeChat is a
// service not rebuilt here. The app's handle on WeChat.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Sends a request to WeChat; false if its arguments are not valid. */
    boolean sendReq(BaseReq req);

    /** Turns an Intent from WeChat into onResp of handler; false if it holds no answer. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
