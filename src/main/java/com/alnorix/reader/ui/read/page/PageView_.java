/*
 * Subclass that assigns the loader, inflates the reading-page layout, and binds the child views
 * into PageView's fields, calling the base hooks in a fixed order. The constructor runs init_,
 * which assigns mPageLoader and then calls initInjectData. onFinishInflate inflates once and
 * notifies listeners, which triggers onViewChanged to bind the fields before calling
 * prepareDisplay. build covers creation from code by calling onFinishInflate itself.
 */
package com.alnorix.reader.ui.read.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorix.reader.lib.R;
import com.alnorix.reader.ui.read.page.load.PageLoader_;
import com.alnorix.reader.ui.read.page.view.PageReaderBottomView;
import com.alnorix.reader.ui.read.page.view.PageReaderView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PageView_
        extends PageView
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures inflation and binding happen once, even if onFinishInflate is called by both build
     * and the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PageView build(Context context, AttributeSet attrs) {
        PageView_ instance = new PageView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ytr_read_page_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is made current while the listener is registered and injection
        // runs, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mPageLoader = PageLoader_.getInstance_(getContext());
        initInjectData();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.mRootView = (RelativeLayout) hasViews.internalFindViewById(R.id.ytr_layout_read_page);
        this.mRewardVideoRoot = (RelativeLayout) hasViews.internalFindViewById(R.id.ytr_layout_ad_reward_video);
        this.mReadContentRoot = (LinearLayout) hasViews.internalFindViewById(R.id.ytr_layout_reader_content);
        this.mTitleView = (TextView) hasViews.internalFindViewById(R.id.ytr_tv_read_title);
        this.mBottomView = (PageReaderBottomView) hasViews.internalFindViewById(R.id.ytr_read_bottom_view);
        this.mPageReaderView = (PageReaderView) hasViews.internalFindViewById(R.id.ytr_read_content_view);
        // prepareDisplay runs only after every field above is bound, since it uses all of them.
        prepareDisplay();
    }
}
