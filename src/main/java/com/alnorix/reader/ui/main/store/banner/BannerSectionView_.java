package com.alnorix.reader.ui.main.store.banner;

import android.content.Context;
import android.view.View;

import com.alnorix.reader.lib.R;
import com.youth.banner.Banner;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the banner row and binds the banner, then runs init. Instances must be made through
 * build().
 */
public final class BannerSectionView_ extends BannerSectionView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BannerSectionView_(Context context) {
        super(context);
        init_();
    }

    public static BannerSectionView build(Context context) {
        BannerSectionView_ instance = new BannerSectionView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ytr_section_banner, this);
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
        mBanner = (Banner) hasViews.internalFindViewById(R.id.ytr_banner);
        init();
    }
}
