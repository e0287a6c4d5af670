/*
 * Runs a paged book search and shows the results with load-more paging. search starts a new query
 * at page 1, shows the loading state and sends a search report. searchMore, triggered by the
 * adapter's load-more, requests the next page. Responses return through the @UiThread callbacks
 * and pass through setData, which replaces or appends rows and tells the adapter whether more
 * pages remain. A token, bumped on each new search, lets late page responses for an older query be
 * ignored.
 */
package com.alnorix.reader.ui.search;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alnorix.base.util.CollectionUtils;
import com.alnorix.reader.base.report.ReportBookEvent;
import com.alnorix.reader.base.report.ReportBookInfo;
import com.alnorix.reader.base.report.ReportManager;
import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.data.BookManager;
import com.alnorix.reader.info.SearchResultInfo;
import com.alnorix.reader.info.SearchResultItemInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.ui.classify.CustomLoadMoreView;
import com.alnorix.reader.utils.helper.ActionHelper;
import com.alnorix.reader.utils.mgr.ManagerPool;
import com.alnorix.reader.utils.widget.LoadingLayout;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EViewGroup(R.layout.ytr_search_result_view)
public class ResultView extends RelativeLayout {

    /**
     * Rows requested per page; a page with fewer rows is taken as the last.
     */
    private static final int PAGE_SIZE = 15;

    @ViewById(R.id.ytr_rv_result)
    protected RecyclerView mResultView;

    @ViewById(R.id.ytr_loading_layout)
    protected LoadingLayout mLoadingView;

    @Bean
    protected ResultAdapter mAdapter;

    /**
     * One-based page number of the latest request; search resets it, searchMore advances it, and a
     * failed more-request steps it back.
     */
    private int mRequestPageIndex;
    private String mCurKeyWord;
    /**
     * Incremented by each search; more-requests capture it, and their responses apply only if it
     * is unchanged.
     */
    private int mSearchToken;

    public ResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    protected void initView() {
        mAdapter.setOnLoadMoreListener(
                this::searchMore
                , mResultView);

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mResultView.setLayoutManager(new LinearLayoutManager(getContext()));
        mResultView.setAdapter(mAdapter);
        mAdapter.setListener(new ResultAdapter.INotifyListener() {
            @Override
            public void onAddToRack(SearchResultItemInfo item) {
                // onAddRackSucc is called right after addRack returns, not from a result callback.
                ActionHelper.addRack(item.basic.id);
                onAddRackSucc(item);
            }

            @Override
            public void onOpenDetail(SearchResultItemInfo item) {
                ActionHelper.showDetail(getContext(), ReportPageID.SEARCH, item.basic.id, item.basic.name);
            }
        });

    }

    @UiThread
    protected void onAddRackSucc(SearchResultItemInfo item) {
        // Changes the item held in the adapter list; the full refresh rebinds its button as
        // disabled.
        item.isInRack = true;
        mAdapter.notifyDataSetChanged();
    }

    public void search(String keyword) {
        mCurKeyWord = keyword;
        mRequestPageIndex = 1;
        // Invalidates any more-request still pending for the previous keyword.
        mSearchToken++;
        // Stops load-more from firing on the old list while page 1 of the new keyword loads;
        // onReqSearchSucc turns it back on.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setKeyWord(mCurKeyWord);
        updateLoadingStatus(LoadingLayout.LOADING);
        ManagerPool.get(BookManager.class).reqSearch(mCurKeyWord, mRequestPageIndex, PAGE_SIZE,
                (info) -> {
                    onReqSearchSucc(info);
                }
                , (BookFailListener.ErrorCode errorCode) -> {
                    onReqSearchFail(errorCode);
                });

        // The report is sent when the request is issued, whatever its outcome.
        report(keyword);
    }

    private void report(String keyword) {
        ReportBookInfo info = ReportBookInfo.search(ReportPageID.SEARCH, keyword);
        ManagerPool.get(ReportManager.class).reportBook(info, ReportBookEvent.SEARCH_BOOK);
    }

    @UiThread
    protected void onReqSearchSucc(SearchResultInfo info) {
        mAdapter.setEnableLoadMore(true);
        updateLoadingStatus(LoadingLayout.SUCCESS);
        setData(info.items);
    }

    @UiThread
    protected void onReqSearchFail(BookFailListener.ErrorCode errorCode) {
        // BIZ_NOT_FOUND means no results and shows the empty state; every other code shows the
        // error state.
        if (errorCode == BookFailListener.ErrorCode.BIZ_NOT_FOUND) {
            updateLoadingStatus(LoadingLayout.EMPTY);
        } else {
            updateLoadingStatus(LoadingLayout.ERROR);
        }

    }


    private void searchMore() {
        mRequestPageIndex++;
        // Captured before sending so the response can be matched to the search it belongs to.
        final int token = mSearchToken;
        ManagerPool.get(BookManager.class).reqSearch(mCurKeyWord, mRequestPageIndex, PAGE_SIZE,
                (info) -> {
                    onReqSearchMoreSucc(token, info);
                }
                , (BookFailListener.ErrorCode errorCode) -> {
                    onReqSearchMoreFail(token, errorCode);
                });

    }

    @UiThread
    protected void onReqSearchMoreSucc(int token, SearchResultInfo info) {
        // A page requested for an earlier search is dropped.
        if (token == mSearchToken) {
            setData(info.items);
        }
    }

    @UiThread
    protected void onReqSearchMoreFail(int token, BookFailListener.ErrorCode errorCode) {
        if (token == mSearchToken) {
            // the failed page is requested again on retry
            mRequestPageIndex--;
            mAdapter.loadMoreFail();
        }
    }

    private void updateLoadingStatus(int status) {
        // mLoadingView is null until the views are bound.
        if (mLoadingView != null) {
            mLoadingView.setStatus(status);
        }
    }

    /**
     * Page 1 replaces the list, clearing earlier results even when it has no items; later pages
     * append only when non-empty. A page of 15 items keeps load-more open, while 9 or none ends
     * it.
     */
    private void setData(List<SearchResultItemInfo> items) {
        int size = CollectionUtils.isEmpty(items) ? 0 : items.size();

        if (mRequestPageIndex == 1) {
            mAdapter.setNewData(null);
            mAdapter.addData(items);
        } else if (size > 0) {
            mAdapter.addData(items);
        }

        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
