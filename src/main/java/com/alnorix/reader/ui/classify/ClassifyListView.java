/*
 * Paged list of one category's books filtered by serial status, loaded 15 at a time from
 * BookManager. refresh loads page 1 behind a loading screen and replaces the list; scrolling to
 * the end calls loadMore, and the next page is appended. Replies come back through the @UiThread
 * methods, and setData uses the page size to decide whether more pages may exist. Tapping a row
 * opens its detail page; a failed first load shows an error screen whose reconnect button runs
 * refresh again.
 */
package com.alnorix.reader.ui.classify;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnorix.base.util.CollectionUtils;
import com.alnorix.reader.base.report.ReportBookEvent;
import com.alnorix.reader.base.report.ReportBookInfo;
import com.alnorix.reader.base.report.ReportManager;
import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.data.BookManager;
import com.alnorix.reader.info.BookBasicInfo;
import com.alnorix.reader.info.ClassifyListInfo;
import com.alnorix.reader.info.ClassifyListItemInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.helper.ActionHelper;
import com.alnorix.reader.utils.mgr.ManagerPool;
import com.alnorix.reader.utils.widget.LoadingLayout;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * 书籍分类
 */
@EViewGroup(R.layout.ytr_classifylist_view)
public class ClassifyListView extends RelativeLayout {

    /**
     * Page length sent with each request, and the threshold in setData: any page shorter than this
     * marks the end.
     */
    private static final int PAGE_SIZE = 15;

    private final String mClassifyID;
    private final String mClassifyName;
    private final BookBasicInfo.SerialStatus mSerialStatus;

    /**
     * 当前请求页所在位置
     */
    private int mRequestPageIndex;

    @ViewById(R.id.ytr_rv_books)
    protected RecyclerView mBooks;

    @ViewById(R.id.ytr_loading_layout)
    protected LoadingLayout mLoading;

    @Bean
    protected ClassifyListAdapter mAdapter;

    public ClassifyListView(Context context, String classifyID, String classifyName,
                            BookBasicInfo.SerialStatus status) {
        super(context);

        mClassifyID = classifyID;
        mClassifyName = classifyName;
        mSerialStatus = status;
    }

    @AfterViews
    protected void initVews() {
        // Load-more fires when the list is scrolled to its end; refresh keeps it disabled until
        // the first page arrives.
        mAdapter.setOnLoadMoreListener(this::loadMore, mBooks);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mBooks.setLayoutManager(new LinearLayoutManager(getContext()));
        mBooks.setAdapter(mAdapter);
        mBooks.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, which is typed to hold ClassifyListItemInfo
                // items.
                ClassifyListItemInfo item = (ClassifyListItemInfo) adapter.getData().get(position);
                ActionHelper.showDetail(ClassifyListView.this.getContext(), ReportPageID.CLASSIFYLIST, item.basic);
            }
        });

        mLoading.setOnClickListener(R.id.ytr_btn_net_reconnect, view -> refresh());

        refresh();
    }

    private void refresh() {
        // Page numbers start at 1. Load-more is turned off so that no page-2 request can start
        // before page 1 has replaced the data.
        mRequestPageIndex = 1;
        mAdapter.setEnableLoadMore(false);
        mLoading.setStatus(LoadingLayout.LOADING);

        ManagerPool.get(BookManager.class).reqClassifyList(mClassifyID, mSerialStatus, mRequestPageIndex, PAGE_SIZE,
                this::onRefreshSuccess, this::onRefreshFail);
    }

    @UiThread
    protected void onRefreshSuccess(ClassifyListInfo data) {
        mAdapter.setEnableLoadMore(true);
        mLoading.setStatus(LoadingLayout.SUCCESS);

        setData(data.items);
    }

    @UiThread
    protected void onRefreshFail(BookFailListener.ErrorCode error) {
        mLoading.setStatus(LoadingLayout.ERROR);

        // Only first-page failures are reported, tagged with the category id and name; load-more
        // failures are not reported.
        ReportBookInfo report = ReportBookInfo.classify(ReportPageID.CLASSIFYLIST, mClassifyID, mClassifyName);
        ManagerPool.get(ReportManager.class).reportBook(report, ReportBookEvent.ERROR, error.reportID);
    }

    private void loadMore() {
        // Incremented before the request so that the callbacks and setData see the page being
        // fetched.
        ++mRequestPageIndex;
        ManagerPool.get(BookManager.class).reqClassifyList(mClassifyID, mSerialStatus, mRequestPageIndex, PAGE_SIZE,
                this::onLoadMoreSuccess, (error) -> onLoadMoreFail());
    }

    @UiThread
    protected void onLoadMoreSuccess(ClassifyListInfo data) {
        setData(data.items);
    }

    @UiThread
    protected void onLoadMoreFail() {
        // Steps back so the next load-more asks for the same page again.
        --mRequestPageIndex;
        mAdapter.loadMoreFail();
    }

    /**
     * Example: page 1 with 15 items replaces the list and leaves load-more on; page 2 with 7 items
     * is appended and, being under 15, ends paging. A null or empty page 1 clears the list and
     * ends paging at once.
     */
    private void setData(List<ClassifyListItemInfo> items) {
        int size = CollectionUtils.isEmpty(items) ? 0 : items.size();
        if (mRequestPageIndex == 1) {
            mAdapter.setNewData(items);
        } else if (size > 0) {
            mAdapter.addData(items);
        }

        if (size < PAGE_SIZE) { // 最后一页了
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
