package com.alnorix.reader.ui.classify;

import com.alnorix.reader.lib.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/** The reader's "loading more / failed, tap to retry / no more" row under paged lists. */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.ytr_classifylist_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.ytr_load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.ytr_load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.ytr_load_more_load_end_view;
    }
}
