package com.alnorix.reader.ui.main.store.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorix.reader.lib.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates a book row of a list section and binds its views. Instances must be made through
 * build().
 */
public final class ListSectionView_ extends ListSectionView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ListSectionView_(Context context) {
        super(context);
        init_();
    }

    public static ListSectionView build(Context context) {
        ListSectionView_ instance = new ListSectionView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ytr_section_list, this);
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
        mBookIcon = (ImageView) hasViews.internalFindViewById(R.id.ytr_iv_book_icon);
        mNovelName = (TextView) hasViews.internalFindViewById(R.id.ytr_tv_novel_name);
        mBookAuthor = (TextView) hasViews.internalFindViewById(R.id.ytr_tv_author);
        mBookDesc = (TextView) hasViews.internalFindViewById(R.id.ytr_tv_book_desc);
        mBookStatus = (TextView) hasViews.internalFindViewById(R.id.ytr_tv_book_status);
        mWordCount = (TextView) hasViews.internalFindViewById(R.id.ytr_tv_read_word_count);
    }
}
