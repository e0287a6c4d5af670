package com.yt.news.active.farm.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.yt.news.callback.SimpleSureCancelListener;

/**
 * Gold collected on the farm: the amount, what earned it, and the button to go on.
 */
public class FarmFinishTips_StyleOneDialog extends FarmPopup {
    private final String coin;
    private final String coinRule;
    private final String btnText;
    private final SimpleSureCancelListener listener;

    public FarmFinishTips_StyleOneDialog(@NonNull Context context, String coin, String coinRule, String btnText,
                                         SimpleSureCancelListener listener) {
        super(context);
        this.coin = coin;
        this.coinRule = coinRule;
        this.btnText = btnText;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setTexts(String.format("恭喜获得%s金币", coin), coinRule);
        setSure(btnText, listener == null ? null : listener::onSure);
    }
}
