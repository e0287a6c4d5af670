package com.yt.news.withdraw.auth;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.yt.news.R;
import com.yt.news.callback.OnBtnClickListener;

/**
 * The result of an identity check: an icon, a title, a description and one button that closes
 * the popup and then calls the listener.
 */
public class AuthSuccessDialog extends CenterPopupView {

    private final String title;
    private final String desc;
    private final String btnText;
    private final int iconRes;
    private final OnBtnClickListener listener;

    /** The button reads "我知道了". */
    public AuthSuccessDialog(@NonNull Context context, String title, String desc, int iconRes, OnBtnClickListener listener) {
        this(context, title, desc, "我知道了", iconRes, listener);
    }

    public AuthSuccessDialog(@NonNull Context context, String title, String desc, String btnText, int iconRes,
                             OnBtnClickListener listener) {
        super(context);
        this.title = title;
        this.desc = desc;
        this.btnText = btnText;
        this.iconRes = iconRes;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_auth_result;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((ImageView) findViewById(R.id.iv_status)).setImageResource(iconRes);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_desc)).setText(desc);
        TextView btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setText(btnText);
        btnConfirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onBtnClick();
            }
        });
    }
}
