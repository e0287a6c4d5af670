package com.alnorix.reader.ui.read.page.view;

import android.content.Context;
import android.util.AttributeSet;

/** Runs BatteryView's initPaint once the view is made, from XML or through build(). */
public final class BatteryView_ extends BatteryView {
    private boolean alreadyInflated_ = false;

    public BatteryView_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static BatteryView build(Context context, AttributeSet attrs) {
        BatteryView_ instance = new BatteryView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            initPaint();
        }
        super.onFinishInflate();
    }
}
