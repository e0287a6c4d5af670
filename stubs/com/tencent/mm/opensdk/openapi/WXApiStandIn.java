// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), dropped from the build: WeChat
// sign-in and share are a service not rebuilt here. A plain stand-in for WeChat itself: sign-in
// (SendAuth.Req) opens WXAuthActivity, a small "WeChat authorization" screen; a share
// (SendMessageToWX.Req) succeeds at once. Answers reach the app the way WeChat's do: an Intent
// to <app package>.wxapi.WXEntryActivity, which handleIntent turns into onResp.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

final class WXApiStandIn implements IWXAPI {
    private final Context context;

    WXApiStandIn(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null || !req.checkArgs()) {
            return false;
        }
        Runnable answer;
        if (req instanceof SendAuth.Req) {
            SendAuth.Req auth = (SendAuth.Req) req;
            final Intent intent = new Intent(context, WXAuthActivity.class)
                    .putExtra(WXAuthActivity.EXTRA_TRANSACTION, auth.transaction)
                    .putExtra(WXAuthActivity.EXTRA_STATE, auth.state)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            answer = () -> context.startActivity(intent);
        } else {
            final SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.transaction = req.transaction;
            answer = () -> deliver(context, resp);
        }
        new Handler(Looper.getMainLooper()).post(answer);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || handler == null) {
            return false;
        }
        switch (extras.getInt("_wxapi_command_type", 0)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                handler.onResp(new SendAuth.Resp(extras));
                return true;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                handler.onResp(new SendMessageToWX.Resp(extras));
                return true;
            default:
                return false;
        }
    }

    /** Sends resp to the app's WXEntryActivity. */
    static void deliver(Context context, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String pkg = context.getPackageName();
        Intent intent = new Intent()
                .setClassName(pkg, pkg + ".wxapi.WXEntryActivity")
                .putExtras(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
