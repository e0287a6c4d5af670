/*
 * Shows one channel's book-store feed as a pull-to-refresh list filled from the book manager's
 * store index request. A reload can come from the first firstRefresh call, a swipe, the reconnect
 * button or the source-switch footer. Each reload puts the loading layout into its loading state
 * and requests the index. On success the recommendation groups are flattened into banner,
 * list-header and list-item rows and handed to the adapter; feed ads are then requested and
 * spliced in at computed positions. On failure the view shows the error state and reports the
 * error code. The generated subclass injects the views and calls initViews once they exist.
 */
package com.alnorix.reader.ui.main.store;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnorix.reader.base.ad.AdData;
import com.alnorix.reader.base.ad.AdLocInfo;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.base.ad.AdManager;
import com.alnorix.reader.base.ad.EmptyAdListener;
import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.base.report.ReportBookEvent;
import com.alnorix.reader.base.report.ReportBookInfo;
import com.alnorix.reader.base.report.ReportManager;
import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.data.BookChannel;
import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.data.BookManager;
import com.alnorix.reader.data.source.BookSource;
import com.alnorix.reader.info.RecommendItemInfo;
import com.alnorix.reader.info.RecommendsInfo;
import com.alnorix.reader.info.StoreIndexInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.ui.main.common.IPageContentView;
import com.alnorix.reader.ui.main.store.ad.AdSectionInfo;
import com.alnorix.reader.ui.main.store.banner.BannerSectionInfo;
import com.alnorix.reader.ui.main.store.base.BaseSectionMultiEntity;
import com.alnorix.reader.ui.main.store.list.ListSectionInfo;
import com.alnorix.reader.utils.helper.ActionHelper;
import com.alnorix.reader.utils.mgr.ManagerPool;
import com.alnorix.reader.utils.widget.LoadingLayout;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import com.annimon.stream.Collectors;
import com.annimon.stream.Objects;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** @Title: StoreContentView
 * @Package com.alnorix.reader.ui.main.store
 * @Description: 书城基础布局
 */
@EViewGroup(R.layout.ytr_store_content)
public class StoreContentView extends RelativeLayout implements IPageContentView {

    private BookChannel mChannel;
    private Context mContext;
    /**
     * Guards firstRefresh so that only its first call starts a request.
     */
    private boolean mHasFirstRefresh = false;

    /**
     * The injected fields stay null until the generated subclass binds them, so the constructor
     * must not use them.
     */
    @ViewById(R.id.ytr_swipeLayout)
    SwipeRefreshLayout mSwipeRefresh;
    @ViewById(R.id.ytr_layout_store_list)
    RecyclerView mRecommendList;
    @ViewById(R.id.ytr_layout_store_loading_layout)
    LoadingLayout mLoadingLayout;

    StoreRecommendListAdapter mAdapter;
    /**
     * Footer for switching the store source; kept so that updateFooter can remove it again.
     */
    private View mFooter;

    public StoreContentView(Context context, BookChannel channel) {
        super(context);
        mContext = context;
        mChannel = channel;
    }

    @AfterViews
    protected void initViews() {
        mRecommendList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no rows; they arrive through setNewData after a successful request. The
        // layout id is the section-header layout, which convertHead fills.
        mAdapter = new StoreRecommendListAdapter(R.layout.ytr_store_head, null);
        mAdapter.setClickItemListener(this::openDeailActivity);
        mRecommendList.setAdapter(mAdapter);

        mSwipeRefresh.setColorSchemeResources(R.color.ytr_link_blue);
        // Turns the spinner on explicitly so it stays visible while the request runs; both result
        // callbacks turn it off.
        mSwipeRefresh.setOnRefreshListener(() -> {
            mSwipeRefresh.setRefreshing(true);
            refresh();
        });

        // Must run after the adapter is created, because it attaches the footer to that adapter.
        updateFooter();

        // Retrying from the error state reloads the same channel.
        mLoadingLayout.setOnClickListener(R.id.ytr_btn_net_reconnect, v -> {
            refresh();
        });
    }

    /**
     * Every reload path ends here; the result comes back through onReqSuccess or onReqFail, which
     * the generated subclass posts to the UI thread.
     */
    private void refresh() {
        mLoadingLayout.setStatus(LoadingLayout.LOADING);
        // requireNonNull throws if the pool returns no BookManager instead of failing later.
        Objects.requireNonNull(ManagerPool.get(BookManager.class)).reqStoreIndex(mChannel, this::onReqSuccess, this::onReqFail);
    }

    @UiThread
    protected void onReqSuccess(StoreIndexInfo storeData) {
        mSwipeRefresh.setRefreshing(false);
        mLoadingLayout.setStatus(LoadingLayout.SUCCESS);

        // 数据转化
        List<BaseSectionMultiEntity> allData = Stream.of(storeData.recommends).flatMap(d -> {
            // Banner groups become banner rows; the adapter binds each one to the whole group.
            if (d.showType == RecommendsInfo.ShowType.BANNER) {
                return Stream.of(BannerSectionInfo.build(d));
            }

            if (d.showType == RecommendsInfo.ShowType.LIST) {
                // 首先添加标题
                List<BaseSectionMultiEntity> list = new ArrayList<>();
                // A list group gives a header row with its title, then the item rows built from
                // the group; if the build returns three rows, the group adds four.
                list.add(new ListSectionInfo(true, d.title));
                list.addAll(ListSectionInfo.build(d));
                return Stream.of(list);
            }

            // Any other show type adds no rows.
            return Stream.of(Collections.<BaseSectionMultiEntity>emptyList());
        }).collect(Collectors.toList());

        // 刷新数据
        mAdapter.setNewData(allData);

        // 插入广告
        insertAD(allData);
    }

    @UiThread
    protected void onReqFail(BookFailListener.ErrorCode error) {
        // Stops the spinner and shows the error view with its reconnect button, then reports the
        // error code against the channel's current source.
        mSwipeRefresh.setRefreshing(false);
        mLoadingLayout.setStatus(LoadingLayout.ERROR);

        // 打点
        BookSource bookSource = ManagerPool.get(BookManager.class).getStoreCurSource(mChannel);
        ManagerPool.get(ReportManager.class).reportBook(
                ReportBookInfo.source(ReportPageID.STORE, mChannel, bookSource),
                ReportBookEvent.ERROR,
                error.reportID
        );
    }

    /**
     * All store ads use the STORE_FEEDS location; requestAD always passes offset 1.
     */
    private AdLocInfo buildLoc(int offset) {
        return AdLocInfo.build(AdLocType.STORE_FEEDS, offset);
    }

    /** 插入广告 */
    private void insertAD(List<BaseSectionMultiEntity> allData) {
        // The server config gives the number of list items between ads; zero or a negative value
        // disables store ads.
        int adInterval =
                ManagerPool
                        .get(ConfigureManager.class)
                        .getServerCfg()
                        .getStoreFeedsIntervalItem();

        if (adInterval <= 0) return;

        // 计算需要插入广告的位置
        List<Integer> insertAdIndexList = new ArrayList<>();
        // Only non-header list rows are counted; banner and header rows are skipped but still take
        // up indices.
        int nCurItemNum = 0;
        for (int i = 0; i < allData.size(); i++) {
            BaseSectionMultiEntity data = allData.get(i);
            if (!(data instanceof ListSectionInfo) || data.isHeader)
                continue;

            nCurItemNum++;
            // Each index is shifted by the number of ads already planned, because every earlier
            // insert pushes later rows down by one. Example with interval 2 and rows [header, a,
            // b, c, d]: count 2 at i=2 gives index 3, and count 4 at i=4 gives 4+1+1=6.
            if ((nCurItemNum % adInterval) == 0)
                insertAdIndexList.add(i + 1 + insertAdIndexList.size());
        }

        // 请求广告
        requestAD(insertAdIndexList);
    }

    private void requestAD(List<Integer> insertAdIndexList) {
        BookSource bookSource = ManagerPool.get(BookManager.class).getStoreCurSource(mChannel);
        // Requests one ad per planned position, even when the count is zero. The cast requires the
        // view to be built with an Activity context, or it throws.
        ManagerPool.get(AdManager.class).reqMultiFeeds(
                buildLoc(1),
                (Activity) mContext,
                insertAdIndexList.size(),
                ReportBookInfo.source(ReportPageID.STORE, mChannel, bookSource),
                new EmptyAdListener() {
                    @Override
                    public void onLoad(List<AdData> datas) {
                        // Inserting in order matters because each stored index already counts the
                        // earlier ads; any ads beyond the planned positions are appended at the
                        // end.
                        for (int i = 0; i < datas.size(); i++) {
                            List<BaseSectionMultiEntity> adSectionList = AdSectionInfo.build(datas.get(i));
                            if (i >= insertAdIndexList.size())
                                mAdapter.addData(adSectionList);
                            else
                                mAdapter.addData(insertAdIndexList.get(i), adSectionList);

                        }
                    }
                }
        );
    }

    // =============================================================================================

    private void updateFooter() {
        // The switch footer appears only when the channel has more than one store source;
        // otherwise any earlier footer is removed.
        int nStoreSourceNum = ManagerPool.get(BookManager.class).getStoreSourceNum(mChannel);
        if (nStoreSourceNum > 1) {
            mFooter = createFooterView();
            mAdapter.addFooterView(mFooter);
        } else {
            if (mFooter != null) {
                mAdapter.removeFooterView(mFooter);
                mFooter = null;
            }
        }
    }

    private View createFooterView() {
        View footerView = inflate(getContext(), R.layout.ytr_store_footer, null);
        // A tap switches the channel's store source and then reloads from the new source.
        footerView.setOnClickListener(v -> {
            ActionHelper.switchStoreSource(ReportPageID.STORE, mChannel);
            refresh();
        });
        return footerView;
    }

    // =============================================================================================

    final void openDeailActivity(RecommendItemInfo info) {
        // 打开详情
        ActionHelper.showDetail(getContext(), ReportPageID.STORE, info.bookBasic);
    }

    // =============================================================================================

    @Override
    public void firstRefresh() {
        // Later calls do nothing; after this, reloads come from a swipe, a retry or the footer.
        if (mHasFirstRefresh) return;
        mHasFirstRefresh = true;
        refresh();
    }

    // =============================================================================================

    @Override
    public void onEnterShow() {
        // 打点
        BookSource bookSource = ManagerPool.get(BookManager.class).getStoreCurSource(mChannel);
        // Entering the tab is reported under the MAIN page id, unlike the other store reports,
        // which use STORE.
        ManagerPool.get(ReportManager.class).reportBook(
                ReportBookInfo.source(ReportPageID.MAIN, mChannel, bookSource),
                ReportBookEvent.ENTER_STORE
        );
    }

    @Override
    public void onSwitchView() {
        // 打点
        BookSource bookSource = ManagerPool.get(BookManager.class).getStoreCurSource(mChannel);
        // Reports a channel switch against this channel's current source.
        ManagerPool.get(ReportManager.class).reportBook(
                ReportBookInfo.source(ReportPageID.STORE, mChannel, bookSource),
                ReportBookEvent.SWITCH_CHANNEL
        );
    }
}
