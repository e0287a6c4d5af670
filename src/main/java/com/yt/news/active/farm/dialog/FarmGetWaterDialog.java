package com.yt.news.active.farm.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.yt.news.callback.SureCancelListener;

/**
 * Water was earned (sign-in, the hourly water, a task); sure goes on to water the plant.
 */
public class FarmGetWaterDialog extends FarmPopup {
    private final String tips;
    private final SureCancelListener listener;

    public FarmGetWaterDialog(@NonNull Context context, String tips, SureCancelListener listener) {
        super(context);
        this.tips = tips;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setTexts("获得水滴", tips);
        setSure("去浇水", listener == null ? null : listener::onSure);
        setCancel("知道了", listener == null ? null : listener::onCancel);
    }
}
