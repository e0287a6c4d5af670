package com.alnorix.reader.ui.read.page.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorix.reader.base.ad.AdLocInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.ui.read.page.load.PageLoader;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/** Inflates the ad area of a page and binds it. Instances must be made through build(). */
public final class ReaderADView_ extends ReaderADView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ReaderADView_(Context context, AdLocInfo locInfo, PageLoader loader) {
        super(context, locInfo, loader);
        init_();
    }

    public static ReaderADView build(Context context, AdLocInfo locInfo, PageLoader loader) {
        ReaderADView_ instance = new ReaderADView_(context, locInfo, loader);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ytr_read_ad_layout, this);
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
        mRoot = (RelativeLayout) hasViews.internalFindViewById(R.id.ytr_ad_root);
        mTip = (TextView) hasViews.internalFindViewById(R.id.ytr_ad_tip);
        initView();
    }
}
