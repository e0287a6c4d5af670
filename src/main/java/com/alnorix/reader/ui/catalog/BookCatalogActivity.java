/*
 * Shows a book's chapter list and opens the reader at a tapped chapter. A book id is required;
 * without one the screen closes during creation. Once the views are bound, refresh() sets the
 * loading layout to LOADING and asks BookManager for the catalog. A successful result fills the
 * adapter and switches to SUCCESS. A failure either shows a removal tip or switches to ERROR,
 * whose reconnect button calls refresh() again.
 */
package com.alnorix.reader.ui.catalog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorix.base.safe.SafeActivity;
import com.alnorix.base.util.StringUtils;
import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.data.BookManager;
import com.alnorix.reader.info.BookCatalogInfo;
import com.alnorix.reader.info.BookCatalogItemInfo;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.helper.ActionHelper;
import com.alnorix.reader.utils.helper.DialogHelper;
import com.alnorix.reader.utils.mgr.ManagerPool;
import com.alnorix.reader.utils.widget.LoadingLayout;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ytr_book_catalog_main)
public class BookCatalogActivity extends SafeActivity
{
    @ViewById(R.id.ytr_iv_title_back)
    protected ImageView mTitleBack;
    @ViewById(R.id.ytr_tv_title)
    protected TextView mTitle;
    @ViewById(R.id.ytr_loading_layout)
    protected LoadingLayout mLoadingLayout;

    @ViewById(R.id.ytr_rv_chapter_list)
    protected ListView mChapterList;
    @Bean
    protected ChapterListAdapter mChapterAdapter;

    /**
     * Comes from the launch extra and is also kept across recreation; onCreateSafe closes the
     * screen if it is empty.
     */
    @Extra("book-id")
    @InstanceState
    protected String bookID;
    @Extra("book-name")
    @InstanceState
    protected String bookName;


    /**
     * Assigned only in onReqSuccess; clickChapterItem indexes into it, and the adapter gets its
     * items from the same place.
     */
    private BookCatalogInfo mCurBookInfo;


    @Override
    protected void onCreateSafe(Bundle savedInstanceState)
    {
        super.onCreateSafe(savedInstanceState);

        // Checked after super.onCreateSafe, so bookID has already been filled from extras or saved
        // state.
        if(StringUtils.isEmpty(bookID))
        {
            finish();
            return;
        }
    }

    @AfterViews
    protected void initViews()
    {
        mChapterList.setAdapter(mChapterAdapter);

        mTitleBack.setVisibility(View.VISIBLE);
        mTitleBack.setOnClickListener((View v) -> onBackPressed());
        mTitle.setText(R.string.ytr_catalog_title);

        // The reconnect button inside the loading layout retries the same catalog request.
        mLoadingLayout.setOnClickListener(R.id.ytr_btn_net_reconnect, v -> refresh());

        refresh();
    }

    @ItemClick(R.id.ytr_rv_chapter_list)
    protected void clickChapterItem(int index)
    {
        // The list position matches the index into items, since the adapter was given this exact
        // list.
        BookCatalogItemInfo catalogItemInfo = mCurBookInfo.items.get(index);

        ActionHelper.showRead(this, ReportPageID.CATALOG, bookID, bookName, catalogItemInfo.chapterID, catalogItemInfo.chapterName);
        // Closes the catalog after starting the reader, so it does not stay behind the reader.
        finish();
    }

    private void refresh()
    {
        // loading status
        mLoadingLayout.setStatus(LoadingLayout.LOADING);

        // The callbacks go to methods marked @UiThread, so they may be called from any thread.
        ManagerPool.get(BookManager.class).reqBookCatalog(bookID,
                bookCatalogInfo -> onReqSuccess(bookCatalogInfo),
                errorCode -> onReqFail(errorCode));
    }

    @UiThread
    protected void onReqSuccess(BookCatalogInfo bookCatalogInfo)
    {
        mCurBookInfo = bookCatalogInfo;

        // success status
        mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
        mChapterAdapter.setData(mCurBookInfo.items);
    }

    @UiThread
    protected void onReqFail(BookFailListener.ErrorCode errorCode)
    {
        // A removed book only shows a tip dialog and leaves the layout in LOADING; every other
        // error switches to ERROR, where retry is available.
        if(errorCode == BookFailListener.ErrorCode.BIZ_BOOK_REMOVE)
            DialogHelper.showTip(this, R.string.ytr_error_desc_bookremove);
        else
            // error status
            mLoadingLayout.setStatus(LoadingLayout.ERROR);
    }
}
