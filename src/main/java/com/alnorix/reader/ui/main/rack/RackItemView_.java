package com.alnorix.reader.ui.main.rack;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorix.reader.lib.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the rack row layout and binds its views. Instances must be made through build().
 */
public final class RackItemView_ extends RackItemView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RackItemView_(Context context) {
        super(context);
        init_();
    }

    public static RackItemView build(Context context) {
        RackItemView_ instance = new RackItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ytr_book_rack_item_view, this);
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
        mCover = (ImageView) hasViews.internalFindViewById(R.id.ytr_iv_book_cover);
        mBookName = (TextView) hasViews.internalFindViewById(R.id.ytr_tv_book_name);
        mReadStatus = (TextView) hasViews.internalFindViewById(R.id.ytr_tv_read_status);
    }
}
