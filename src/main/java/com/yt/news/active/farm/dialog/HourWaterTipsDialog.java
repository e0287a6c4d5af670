package com.yt.news.active.farm.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.yt.news.R;

/**
 * A tip next to the hourly-water button: how long until its water can be taken.
 */
public class HourWaterTipsDialog extends AttachPopupView {
    private final String tips;

    public HourWaterTipsDialog(@NonNull Context context, String tips) {
        super(context);
        this.tips = tips;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.games_farm_tips;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_tips)).setText(tips);
    }
}
