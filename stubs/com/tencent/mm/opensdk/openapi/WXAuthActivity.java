// Stand-in for WeChat's authorization screen (WeChat Open SDK stand-in, see WXApiStandIn):
// "同意" answers the sign-in with an auth code "<openid>.<nonce>", where the openid is made once per
// device and kept in this stand-in's own SharedPreferences; "取消" (or back) answers
// ERR_USER_CANCEL. The answer goes to the app's WXEntryActivity with the request's transaction.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.security.SecureRandom;

public class WXAuthActivity extends Activity {
    static final String EXTRA_TRANSACTION = "wx_standin_transaction";
    static final String EXTRA_STATE = "wx_standin_state";
    private static final String PREFS = "wx_standin";
    private static final String KEY_OPENID = "openid";
    private static final String OPENID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-";
    private static final SecureRandom RANDOM = new SecureRandom();

    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("微信授权");
        title.setTextSize(20);
        root.addView(title);
        TextView message = new TextView(this);
        message.setText(String.format("「%s」申请使用你的微信身份登录", getApplicationInfo().loadLabel(getPackageManager())));
        root.addView(message);

        Button agree = new Button(this);
        agree.setText("同意");
        agree.setOnClickListener(v -> answer(true));
        root.addView(agree);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> answer(false));
        root.addView(cancel);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        answer(false);
    }

    private void answer(boolean agreed) {
        if (answered) {
            return;
        }
        answered = true;
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = getIntent().getStringExtra(EXTRA_TRANSACTION);
        resp.state = getIntent().getStringExtra(EXTRA_STATE);
        if (agreed) {
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = openId() + "." + nonce();
        } else {
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        }
        WXApiStandIn.deliver(this, resp);
        finish();
    }

    private String openId() {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openId = prefs.getString(KEY_OPENID, null);
        if (openId == null) {
            StringBuilder sb = new StringBuilder("o");
            for (int i = 0; i < 27; i++) {
                sb.append(OPENID_CHARS.charAt(RANDOM.nextInt(OPENID_CHARS.length())));
            }
            openId = sb.toString();
            prefs.edit().putString(KEY_OPENID, openId).commit();
        }
        return openId;
    }

    private static String nonce() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        return sb.toString();
    }
}
