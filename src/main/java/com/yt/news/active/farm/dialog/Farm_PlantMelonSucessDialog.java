package com.yt.news.active.farm.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.yt.news.callback.SureCancelListener;

/**
 * A melon was harvested; sure goes on to exchange it.
 */
public class Farm_PlantMelonSucessDialog extends FarmPopup {
    private final SureCancelListener listener;

    public Farm_PlantMelonSucessDialog(@NonNull Context context, SureCancelListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setTexts("恭喜收获一个西瓜", "西瓜可在果园商店兑换金币，新的种子已经种下");
        setSure("去兑换", listener == null ? null : listener::onSure);
        setCancel("稍后", listener == null ? null : listener::onCancel);
    }
}
