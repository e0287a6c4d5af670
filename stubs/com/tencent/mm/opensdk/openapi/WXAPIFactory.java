// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk): makes the app's IWXAPI.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApiStandIn(context);
    }
}
