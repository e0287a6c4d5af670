package com.alnorix.reader.ui.read.page.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorix.reader.lib.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the reward-video tip of a page, binds its views and the button's click. Instances must
 * be made through build().
 */
public final class ADVideoView_ extends ADVideoView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ADVideoView_(Context context, long freeTime, IClickListener listener) {
        super(context, freeTime, listener);
        init_();
    }

    public static ADVideoView build(Context context, long freeTime, IClickListener listener) {
        ADVideoView_ instance = new ADVideoView_(context, freeTime, listener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ytr_ad_video_layout, this);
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
        mContentTip = (TextView) hasViews.internalFindViewById(R.id.ytr_read_content_ad_tip);
        mLeftDivider = hasViews.internalFindViewById(R.id.ytr_read_divider_left);
        mRightDivider = hasViews.internalFindViewById(R.id.ytr_read_divider_right);
        mPagingTip = (TextView) hasViews.internalFindViewById(R.id.ytr_read_content_paging_tip);
        mShowVideoBtn = (Button) hasViews.internalFindViewById(R.id.ytr_read_show_video_btn);
        mRoot = (RelativeLayout) hasViews.internalFindViewById(R.id.ytr_read_content_layout);
        if (mShowVideoBtn != null) {
            mShowVideoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickShowVideo();
                }
            });
        }
        init();
    }
}
