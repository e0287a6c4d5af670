// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves; QQ is a service not
// rebuilt here. A plain stand-in: a share to QQ succeeds at once (its listener gets onComplete on
// the main thread), so no QQ result ever comes back through onActivityResult.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject response = new JSONObject();
            try {
                response.put("ret", 0);
            } catch (JSONException e) {
                // a constant key
            }
            listener.onComplete(response);
        });
    }

    /** Results of QQ screens; the stand-in opens none, so there is never one to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
