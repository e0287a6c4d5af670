package com.alnorix.reader.ui.read.page.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alnorix.reader.lib.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/** Inflates the bottom line of a page (index, time, battery) and binds its views. */
public final class PageReaderBottomView_ extends PageReaderBottomView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PageReaderBottomView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PageReaderBottomView build(Context context, AttributeSet attrs) {
        PageReaderBottomView_ instance = new PageReaderBottomView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ytr_page_reader_bottom_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPageIndex = (TextView) hasViews.internalFindViewById(R.id.ytr_page_index);
        mTime = (TextView) hasViews.internalFindViewById(R.id.ytr_time);
        mBatteryView = (BatteryView) hasViews.internalFindViewById(R.id.ytr_battery);
    }
}
