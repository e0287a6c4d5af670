/*
 * Shows one book's detail page for the id passed in the launching intent. It asks BookManager for
 * the detail, and the reply comes back through onReqSuccess or onReqFail. Those fill the header,
 * description, serial-status line, add-to-rack button and an optional recommendation list, while a
 * feed ad and the read-splash ad are requested in parallel. mCurInfo holds the last loaded detail
 * and is shared by the add-to-rack handler, the rack event subscriber and updateOperStatus. The
 * activity registers on the global event bus in onCreateSafe and unregisters in onDestroySafe;
 * view binding, click wiring and the call to initViews come from the BookDetailActivity_ subclass.
 */
package com.alnorix.reader.ui.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorix.base.eventbus.Subscribe;
import com.alnorix.base.safe.SafeActivity;
import com.alnorix.base.util.CollectionUtils;
import com.alnorix.base.util.StringUtils;
import com.alnorix.reader.base.ad.AdLocType;
import com.alnorix.reader.base.ad.AdManager;
import com.alnorix.reader.base.ad.EmptyAdListener;
import com.alnorix.reader.base.report.ReportBookEvent;
import com.alnorix.reader.base.report.ReportBookInfo;
import com.alnorix.reader.base.report.ReportManager;
import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.data.BookManager;
import com.alnorix.reader.info.BookBasicInfo;
import com.alnorix.reader.info.BookDetailInfo;
import com.alnorix.reader.info.RecommendItemInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.GlobalData;
import com.alnorix.reader.utils.event.BookRackEvent;
import com.alnorix.reader.utils.helper.ADHelper;
import com.alnorix.reader.utils.helper.ActionHelper;
import com.alnorix.reader.utils.helper.DialogHelper;
import com.alnorix.reader.utils.helper.ImageFetcher;
import com.alnorix.reader.utils.helper.ToastHelper;
import com.alnorix.reader.utils.mgr.ManagerPool;
import com.alnorix.reader.utils.widget.LoadingLayout;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

@EActivity(R.layout.ytr_book_detail_main)
public class BookDetailActivity extends SafeActivity {
    /**
     * Filled from intent extras and kept across recreation through saved state; bookName only
     * feeds reports and actions, while the visible title comes from the loaded detail.
     */
    @Extra("book-id") @InstanceState protected String bookID;
    @Extra("book-name") @InstanceState protected String bookName;

    @ViewById(R.id.ytr_iv_title_back) protected ImageView mTitleBack;
    @ViewById(R.id.ytr_tv_title) protected TextView mTitle;
    @ViewById(R.id.ytr_tv_sub_title) protected TextView mSubTitle;
    /**
     * Switches between LOADING, SUCCESS and ERROR; its reconnect button calls refresh again.
     */
    @ViewById(R.id.ytr_loading_layout) protected LoadingLayout mLoadingLayout;

    @ViewById(R.id.ytr_iv_book_image) protected ImageView mBookImage;
    @ViewById(R.id.ytr_tv_book_name) protected TextView mBookName;
    @ViewById(R.id.ytr_tv_book_author) protected TextView mBookAuthor;
    @ViewById(R.id.ytr_tv_book_classify) protected TextView mBookClassify;
    @ViewById(R.id.ytr_tv_word_count) protected TextView mWordCount;
    @ViewById(R.id.ytr_tv_book_description_text) protected TextView mBookDescription;
    @ViewById(R.id.ytr_tv_op_add_book) protected TextView mOpAddBook;

    @ViewById(R.id.ytr_tv_last_update_chapter) protected TextView mLastUpdateChapter;
    @ViewById(R.id.ytr_tv_last_update_time) protected TextView mLastUpdateTime;

    @ViewById(R.id.ytr_ll_recommends_layout) protected LinearLayout mRecommendLayout;
    @ViewById(R.id.ytr_rv_recommends) protected RecyclerView mRecommends;

    /**
     * The outer layout is made visible only when the feed ad renders into mAdContainer.
     */
    @ViewById(R.id.ytr_ad_container_layout) protected ViewGroup mAdContainerLayout;
    @ViewById(R.id.ytr_ad_container) protected ViewGroup mAdContainer;

    /**
     * Assigned in the subclass's init_ before any view is bound.
     */
    @Bean protected RecommendListAdapter mRecommendAdapter;

    /**
     * Null until the first successful request and replaced on each later success; isInRack is then
     * changed locally by add and rack events.
     */
    private BookDetailInfo mCurInfo;

    @Override protected void onCreateSafe(Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);
        // Registered before the id check; when the id is empty the activity finishes, and
        // onDestroySafe undoes the registration.
        GlobalData.getEvtBus().register(this);
        if (StringUtils.isEmpty(bookID)) {
            finish(); return;
        }
    }

    @Override protected void onDestroySafe() {
        super.onDestroySafe();
        GlobalData.getEvtBus().unregister(this);
    }

    /**
     * Runs after setContentView has bound every view field, so the views are ready here.
     */
    @AfterViews protected void initViews() {
        // 构建推荐书列表
        mRecommends.setLayoutManager(new LinearLayoutManager(this));
        mRecommends.setAdapter(mRecommendAdapter);
        mRecommends.setNestedScrollingEnabled(false);
        mRecommends.setHasFixedSize(true);
        // The position indexes the adapter's data list, whose elements are the RecommendItemInfo
        // items given to setNewData.
        mRecommends.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, int position) {
                RecommendItemInfo item = (RecommendItemInfo) adapter.getData().get(position);
                showDetailOfRecommend(item);
            }
        });

        mTitleBack.setVisibility(View.VISIBLE);
        mTitleBack.setOnClickListener(v -> onBackPressed());

        mSubTitle.setVisibility(View.VISIBLE);

        mLoadingLayout.setOnClickListener(
                R.id.ytr_btn_net_reconnect, v -> { refresh(); });

        // The detail request goes first, and both ad calls follow without waiting, since their
        // report is built only from bookID and bookName.
        refresh();
        requestAD();
        prereqAD();
    }

    private void requestAD() {
        ReportBookInfo report = ReportBookInfo.book(ReportPageID.DETAIL, bookID, bookName);
        // Only onRender is overridden; every other ad callback keeps the EmptyAdListener
        // behaviour.
        ManagerPool.get(AdManager.class).reqFeeds(
                AdLocType.DETAIL_FEEDS.loc, this, mAdContainer, report, new EmptyAdListener() {
                    @Override public void onRender() {
                        mAdContainerLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void prereqAD() {
        // Skipped entirely when ADHelper reports the read splash is not shown.
        if (!ADHelper.isShowReadSplash()) { return; }
        ReportBookInfo report = ReportBookInfo.book(ReportPageID.DETAIL, bookID, bookName);
        ManagerPool.get(AdManager.class).prereqSplash(AdLocType.READ_SPLASH.loc, this, report);
    }

    /**
     * Called from initViews and from the reconnect button, so it can run again after an error;
     * each run resets the status to LOADING first.
     */
    private void refresh() {
        mLoadingLayout.setStatus(LoadingLayout.LOADING);
        ManagerPool.get(BookManager.class).reqBookDetail(
                bookID, this::onReqSuccess, this::onReqFail);
    }

    @Click(R.id.ytr_tv_op_add_book)
    protected void addBookClicked() {
        // Reads mCurInfo.basic, so it relies on a loaded detail; success goes to onAddRackSuccess,
        // which hides the button.
        ActionHelper.addToRack(ReportPageID.DETAIL, mCurInfo.basic, resp -> onAddRackSuccess());
    }

    @Click(R.id.ytr_tv_op_read)
    protected void readBookClicked() {
        // Read and catalog use the intent's bookID and bookName, so they do not depend on the
        // detail having loaded.
        ActionHelper.showRead(this, ReportPageID.DETAIL, bookID, bookName);
    }

    @Click(R.id.ytr_rl_catalog_row)
    protected void showCatalogClicked() {
        ActionHelper.showCatalog(this, ReportPageID.DETAIL, bookID, bookName);
    }

    /**
     * Stores the info before filling the views, so add and rack events work on the same object;
     * the recommendation layout is only ever made visible here, never hidden.
     */
    @UiThread protected void onReqSuccess(BookDetailInfo info) {
        mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
        mCurInfo = info;
        fillViewByData(info);

        if (info.recommend != null && CollectionUtils.isNoneEmpty(info.recommend.items)) {
            // 服务器未下发，或者下发了空的推荐列表时，不显示
            mRecommendLayout.setVisibility(View.VISIBLE);
            mRecommendAdapter.setNewData(info.recommend.items);
        }
    }

    @UiThread protected void onReqFail(BookFailListener.ErrorCode error) {
        // A removed book shows a tip dialog and leaves the loading layout in LOADING; any other
        // error shows ERROR with its reconnect button. Both paths report error.reportID.
        if (error == BookFailListener.ErrorCode.BIZ_BOOK_REMOVE) {
            // 书已下架的话，直接 Tip 书已下架，无需页面呈现错误
            DialogHelper.showTip(this, R.string.ytr_error_desc_bookremove);
        } else {
            mLoadingLayout.setStatus(LoadingLayout.ERROR);
        }

        ReportBookInfo report = ReportBookInfo.book(ReportPageID.DETAIL, bookID, bookName);
        ManagerPool.get(ReportManager.class).reportBook(report, ReportBookEvent.ERROR, error.reportID);
    }

    /**
     * Marks the book locally instead of reloading the detail.
     */
    @UiThread protected void onAddRackSuccess() {
        // 直接收藏掉
        mCurInfo.isInRack = true; updateOperStatus(mCurInfo);
        ToastHelper.show(getText(R.string.ytr_book_add_rack_success));
    }

    /**
     * Events arriving before the first load, or for another book id, are ignored; a match hides
     * the add button without a toast.
     */
    @Subscribe public void onEvent(BookRackEvent event) {
        if (mCurInfo != null && event.bookID.equals(mCurInfo.basic.id)) {
            // 书籍已收藏
            mCurInfo.isInRack = true; updateOperStatus(mCurInfo);
        }
    }

    /**
     * Opens a new detail page for the recommended book's basic info.
     */
    private void showDetailOfRecommend(RecommendItemInfo info) {
        ActionHelper.showDetail(this, ReportPageID.DETAIL, info.bookBasic);
    }

    /**
     * Word count is printed as given, e.g. wordCnt 35 gives "35万字". FINISH shows the chapter
     * count, e.g. 120 gives "共120章", plus the end string; CONTINUE shows the last chapter name and
     * a relative update time; any other serial value leaves both texts as they were.
     */
    private void fillViewByData(BookDetailInfo bookDetailInfo) {
        ImageFetcher.load(bookDetailInfo.basic.coverUrl, mBookImage);

        mTitle.setText(bookDetailInfo.basic.name);
        mSubTitle.setText(bookDetailInfo.basic.author);
        mBookName.setText(bookDetailInfo.basic.name);
        mBookAuthor.setText(bookDetailInfo.basic.author);
        mBookDescription.setText(bookDetailInfo.basic.description);
        // Only the first category is shown.
        mBookClassify.setText(bookDetailInfo.category.get(0));
        mWordCount.setText(String.format("%d万字", bookDetailInfo.basic.wordCnt));

        if (bookDetailInfo.basic.serial == BookBasicInfo.SerialStatus.FINISH) {
            mLastUpdateChapter.setText(String.format("共%d章", bookDetailInfo.chapterCnt));
            mLastUpdateTime.setText(getString(R.string.ytr_book_detail_chapter_end));
        } else if (bookDetailInfo.basic.serial == BookBasicInfo.SerialStatus.CONTINUE) {
            mLastUpdateChapter.setText(bookDetailInfo.lastChapterName);
            mLastUpdateTime.setText(buildLastUpdateTime(bookDetailInfo.lastChapterUpdateTime));
        }

        updateOperStatus(bookDetailInfo);
    }

    /**
     * Called from fillViewByData, onAddRackSuccess and the rack event, so the button state always
     * follows isInRack.
     */
    private void updateOperStatus(BookDetailInfo bookDetailInfo) {
        if (bookDetailInfo.isInRack) {
            mOpAddBook.setVisibility(View.GONE);
        } else {
            mOpAddBook.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Treats the value as milliseconds and picks the largest whole unit: days capped at 7, else
     * hours, else minutes, else the "now" text; a negative value gives the 7-day text. E.g.
     * 259,200,000 gives 3 days, ten days gives 7, 5,400,000 (90 minutes) gives 1 hour, 59,999
     * gives "now".
     */
    private String buildLastUpdateTime(long lastUpdateTime) {
        int serveDay = 7; // 显示服务器数据，最大只显示7天前更新
        if (lastUpdateTime < 0) { return getString(R.string.ytr_book_detail_update_by_day, serveDay); }

        // Integer division truncates, so 47 hours counts as 1 day.
        int updateDay = (int) (lastUpdateTime / (24*60*60*1000));
        if (updateDay > 0) {
            serveDay = updateDay > serveDay? serveDay: updateDay;
            return getString(R.string.ytr_book_detail_update_by_day, serveDay);
        }

        int updateHour = (int) (lastUpdateTime / (60*60*1000));
        if (updateHour > 0) {
            return getString(R.string.ytr_book_detail_update_by_hour, updateHour);
        }

        int updateMin = (int) (lastUpdateTime / (60*1000));
        if (updateMin > 0) {
            return getString(R.string.ytr_book_detail_update_by_minus, updateMin);
        }

        return getString(R.string.ytr_book_detail_update_by_now);
    }
}
