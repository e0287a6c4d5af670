/*
 * Shows one channel's book categories as a three-column grid with pull-to-refresh and a
 * loading/error layout. refresh asks BookManager for the channel's categories with three
 * callbacks: onReqSuccess replaces the grid data, onUpdate patches one item's cover, and onReqFail
 * shows the error state and reports it. firstRefresh loads only on its first call, while
 * onEnterShow and onSwitchView only send report events. Tapping a cell opens that category's list.
 */
package com.alnorix.reader.ui.main.classify;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnorix.reader.base.report.ReportBookEvent;
import com.alnorix.reader.base.report.ReportBookInfo;
import com.alnorix.reader.base.report.ReportManager;
import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.data.BookChannel;
import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.data.BookManager;
import com.alnorix.reader.data.source.BookSource;
import com.alnorix.reader.info.ClassifyInfo;
import com.alnorix.reader.info.ClassifyItemInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.ui.main.common.IPageContentView;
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

/**
 * <pre>
 * 分类内容界面
 * </pre>
 */
@EViewGroup(R.layout.ytr_classify_content_view)
public class ClassifyContentView extends RelativeLayout implements IPageContentView {

    @ViewById(R.id.ytr_layout_classify_loading_layout)
    protected LoadingLayout mLoadingLayout;

    @ViewById(R.id.ytr_rv_classify_list)
    protected RecyclerView mContentView;

    @ViewById(R.id.ytr_swipeLayout)
    SwipeRefreshLayout mSwipeRefresh;

    @Bean
    protected ClassifyContentAdapter mAdapter;

    /** 首次刷新标记位 */
    private boolean mHasFirstRefresh = false;

    /** 频道 */
    private BookChannel mChannel;

    public ClassifyContentView(Context context, BookChannel channel) {
        super(context);
        mChannel = channel;
    }

    /**
     * Runs once the layout's views are bound, because it configures mContentView, mSwipeRefresh
     * and mLoadingLayout.
     */
    @AfterViews
    protected void initViews() {
        mContentView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int gridItemPadding = getContext().getResources().getDimensionPixelSize(R.dimen.ytr_classify_item_padding_lr);
        mContentView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // The product is computed in int arithmetic, so four thirds of the padding is
                // truncated before it becomes a float.
                float  space = gridItemPadding * 4 / 3;
                // Spreads the gaps so every column loses the same width: with padding 30 and space
                // 40, columns 0, 1 and 2 get left/right of 30/10, 20/20 and 10/30. Each pair
                // totals 40, which leaves 30 at both outer edges and 30 between neighbouring
                // columns.
                outRect.left = (int) ((pos % 3 + 1) * gridItemPadding - pos % 3 * space);
                outRect.right = (int) ((pos % 3 + 1) * space - (pos % 3 + 1) * gridItemPadding);

                // Positions 0 to 2 form the top row, so only later rows get a top gap.
                if (pos >= 3){
                    outRect.top = gridItemPadding;
                }        }
        });
        mContentView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyItemInfo item = (ClassifyItemInfo) adapter.getItem(position);
                openDeailActivity(item);
            }
        });
        mContentView.setAdapter(mAdapter);

        mSwipeRefresh.setColorSchemeResources(R.color.ytr_link_blue);
        mSwipeRefresh.setOnRefreshListener(() -> {
            // The spinner stays visible until onReqSuccess or onReqFail turns it off.
            mSwipeRefresh.setRefreshing(true);// 进度条显示
            this.refresh();
        });

        // The reconnect button on the error state reruns the same request.
        mLoadingLayout.setOnClickListener(R.id.ytr_btn_net_reconnect, v->{
            refresh();
        });
    }

    private void refresh() {
        // Shows the loading state before the request; the callbacks later switch it to success or
        // error.
        mLoadingLayout.setStatus(LoadingLayout.LOADING);
        ManagerPool.get(BookManager.class).reqClassify(mChannel,this::onUpdate, this::onReqSuccess,this::onReqFail);
    }

    @UiThread
    protected void onUpdate(ClassifyItemInfo item) {
        // The item must already be in the adapter's data, or findData throws.
        ClassifyItemInfo dataInfo = mAdapter.findData(item.id);
        dataInfo.coverUrl = item.coverUrl;

        // Looking up the position lets only this one cell rebind and reload its cover.
        int position = mAdapter.getData().indexOf(dataInfo);
        mAdapter.notifyItemChanged(position);
    }

    @UiThread
    protected void onReqSuccess(ClassifyInfo info) {
        mSwipeRefresh.setRefreshing(false);

        mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
        // Replaces the whole list, so covers patched into the earlier items are dropped with them.
        mAdapter.setNewData(info.items);
    }

    @UiThread
    protected void onReqFail(BookFailListener.ErrorCode code) {
        mSwipeRefresh.setRefreshing(false);

        mLoadingLayout.setStatus(LoadingLayout.ERROR);
        // The error is reported with the channel's current classify source and the error code's
        // report id.
        BookSource source = ManagerPool.get(BookManager.class).getClassifyCurSource(mChannel);
        ReportBookInfo info = ReportBookInfo.source(ReportPageID.CLASSIFY, mChannel, source);
        ManagerPool.get(ReportManager.class).reportBook(info, ReportBookEvent.ERROR, code.reportID);
    }

    /**
     * 打开分类详情界面
     */
    private void openDeailActivity(ClassifyItemInfo info) {
        ActionHelper.showClassifyList(getContext(), ReportPageID.CLASSIFY, info.id, info.name);
    }

    @Override
    public void firstRefresh() {
        // Only the first call loads; later loads come from pull-to-refresh or the reconnect
        // button.
        if (mHasFirstRefresh) {
            return;
        }
        mHasFirstRefresh = true;
        this.refresh();
    }

    @Override
    public void onEnterShow() {
        BookSource source = ManagerPool.get(BookManager.class).getClassifyCurSource(mChannel);
        // Entry is reported under the MAIN page id, while a channel switch below uses CLASSIFY.
        ReportBookInfo info = ReportBookInfo.source(ReportPageID.MAIN, mChannel, source);
        ManagerPool.get(ReportManager.class).reportBook(info, ReportBookEvent.ENTER_CLASSIFY);
    }

    @Override
    public void onSwitchView() {
        BookSource source = ManagerPool.get(BookManager.class).getClassifyCurSource(mChannel);
        ReportBookInfo info = ReportBookInfo.source(ReportPageID.CLASSIFY, mChannel, source);
        ManagerPool.get(ReportManager.class).reportBook(info, ReportBookEvent.SWITCH_CHANNEL);
    }
}
