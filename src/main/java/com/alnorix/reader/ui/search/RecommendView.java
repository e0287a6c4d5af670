/*
 * Shows the search screen's recommendation grid. Once its views are bound, initView sets a
 * two-column grid layout, attaches RecommendAdapter with a tap handler, and requests
 * recommendations from BookManager. A successful response comes back through onReqRecommendSucc,
 * which adds a title header and replaces the adapter data. Tapping an item opens that book's
 * detail page, tagged with the search page ID.
 */
package com.alnorix.reader.ui.search;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.data.BookManager;
import com.alnorix.reader.info.SearchRecommendInfo;
import com.alnorix.reader.info.SearchRecommendItemInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.helper.ActionHelper;
import com.alnorix.reader.utils.mgr.ManagerPool;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

@EViewGroup(R.layout.ytr_search_recommend_view)
public class RecommendView extends LinearLayout {

    @ViewById(R.id.ytr_rv_recommends)
    protected RecyclerView mRecommends;

    @Bean
    protected RecommendAdapter mAdapter;

    public RecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    protected void initView() {
        // Items are laid out two per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        mRecommends.setLayoutManager(manager);
        mRecommends.setAdapter(mAdapter);
        mRecommends.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchRecommendItemInfo item = (SearchRecommendItemInfo) adapter.getItem(position);
                ActionHelper.showDetail(RecommendView.this.getContext(), ReportPageID.SEARCH, item.bookID, item.bookName);
            }
        });

        // No failure callback is passed, so only a successful response changes the view.
        ManagerPool.get(BookManager.class).reqSearchRecommend((SearchRecommendInfo info) -> {
            onReqRecommendSucc(info);
        }, null);
    }

    /**
     * Touches the adapter and inflates views, so it is marked to run on the UI thread;
     * RecommendView_ makes the switch.
     */
    @UiThread
    protected void onReqRecommendSucc(SearchRecommendInfo info) {
        setTitle();
        mAdapter.setNewData(info.items);
    }

    /**
     * Adds a new header view on every call; initView makes the request once, so one title is
     * shown.
     */
    private void setTitle() {
        View head = LayoutInflater.from(getContext()).inflate(R.layout.ytr_search_recommend_title,null);
        mAdapter.addHeaderView(head);
    }
}
