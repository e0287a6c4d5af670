package com.yt.news.active.farm.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.yt.news.callback.SureCancelListener;

/**
 * Asks before exchanging harvested fruit in the farm's shop.
 */
public class FarmShopExchangeDialog extends FarmPopup {
    private final String title;
    private final String sureText;
    private final CharSequence content;
    private final SureCancelListener listener;

    public FarmShopExchangeDialog(@NonNull Context context, String title, String sureText, CharSequence content,
                                  SureCancelListener listener) {
        super(context);
        this.title = title;
        this.sureText = sureText;
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setTexts(title, content);
        setSure(sureText, listener == null ? null : listener::onSure);
        setCancel("再想想", listener == null ? null : listener::onCancel);
    }
}
