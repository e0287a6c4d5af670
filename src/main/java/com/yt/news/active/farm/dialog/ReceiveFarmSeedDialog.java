package com.yt.news.active.farm.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.yt.news.callback.OnBtnClickListener;

/**
 * A first visit: take the melon seed the farm gives.
 */
public class ReceiveFarmSeedDialog extends FarmPopup {
    private final OnBtnClickListener listener;

    public ReceiveFarmSeedDialog(@NonNull Context context, OnBtnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setTexts("送你一颗西瓜种子", "浇水让它长大，成熟后收获西瓜，西瓜可兑换金币");
        setSure("领取种子", () -> {
            if (listener != null) {
                listener.onBtnClick();
            }
        });
    }
}
