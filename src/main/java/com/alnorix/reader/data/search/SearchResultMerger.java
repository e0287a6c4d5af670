/*
 * Serves one page of search results at a time from a list merged across several book sources,
 * which are queried one after another in deque order. search first tries to answer from items
 * already gathered; if too few exist, seachBySource queries the current or next source, each
 * success appends its items and retries the page, and each failure moves on to the next source.
 * Gathered items and the current source persist between search calls, so later pages build on
 * earlier ones.
 */
package com.alnorix.reader.data.search;

import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.data.BookSuccListener;
import com.alnorix.reader.data.source.BookSource;
import com.alnorix.reader.data.source.IBookSource;
import com.alnorix.reader.data.source.utils.PrefixHelper;
import com.alnorix.reader.data.store.PersistStorer;
import com.alnorix.reader.info.SearchResultInfo;
import com.alnorix.reader.info.SearchResultItemInfo;
import com.alnorix.reader.info.config.BookSourceConfig;
import com.alnorix.reader.utils.mgr.ManagerPool;
import com.annimon.stream.Stream;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;

/**
 * 用来合并搜索的最终结果
 */
public class SearchResultMerger {

    /**
     * Source still being read; left set after a page is served so the next search call asks it for
     * its next page, and cleared to move on to the next source.
     */
    private BookSource mCurSource;
    /**
     * Next 1-based page to request from mCurSource; reset to 1 whenever a new source is taken.
     */
    private int mCurSourcePageIndex;
    private final List<SearchResultItemInfo> mAllDatas = new ArrayList<>();
    /**
     * Sources not yet queried, consumed from the front by getSource.
     */
    private Deque<BookSource> mAllSources;

    private final PersistStorer mStorer;
    private final Map<BookSource, IBookSource> mSources;

    public SearchResultMerger(PersistStorer storer, Map<BookSource, IBookSource> sources,
                              Collection<BookSource> allSources) {
        mStorer = storer;
        mSources = sources;
        mAllSources = new ArrayDeque<>(allSources);
    }

    public void search(String kw, int pageIndex, int pageSize, BookSuccListener<SearchResultInfo> succCall, BookFailListener failCall) {
        final SearchParamInfo paramInfo = new SearchParamInfo();
        paramInfo.keyWord = kw;
        paramInfo.pageIndex = pageIndex;
        paramInfo.pageSize = pageSize;
        paramInfo.succListener = succCall;
        paramInfo.failListener = failCall;

        // If earlier calls already merged enough items, the page is answered without any request.
        if (notifyCompleteData(paramInfo)) {
            return;
        }

        seachBySource(paramInfo);
    }

    private void seachBySource(SearchParamInfo paramInfo) {
        BookSource source = getSource();
        // No sources remain, so whatever was gathered is reported as the final, possibly short,
        // page.
        if (source == null) {
            notifyRemainData(paramInfo);
            return;
        }

        final BookSourceConfig srcCfg = ManagerPool.get(ConfigureManager.class).getSourceCfg(source);
        mSources.get(source).reqSearch(paramInfo.keyWord,
                mCurSourcePageIndex, paramInfo.pageSize, srcCfg,
                (SearchResultInfo info) -> onSearchOnSuccess(info, source, paramInfo),
                (BookFailListener.ErrorCode code) -> onSearchOnFail(code, paramInfo));
        // Incremented once the request is issued, so a later call on the same source asks for the
        // following page.
        mCurSourcePageIndex++;
    }

    private void onSearchOnSuccess(SearchResultInfo info, BookSource source, SearchParamInfo paramInfo) {
        PrefixHelper.addBySource(info, source);
        setIsInRack(info);
        mAllDatas.addAll(info.items);
        if (notifyCompleteData(paramInfo)) {
            return;
        }
        // The page is still short, so the current source is dropped and the next query goes to the
        // next source in the deque.
        clrCurSource();
        seachBySource(paramInfo);
    }

    /**
     * The error code is not passed on; the failing source is skipped, ending in notifyRemainData
     * once none remain.
     */
    private void onSearchOnFail(BookFailListener.ErrorCode code, SearchParamInfo paramInfo) {
        clrCurSource();
        seachBySource(paramInfo);
    }

    private boolean notifyCompleteData(SearchParamInfo paramInfo) {
        // pageIndex is 1-based: for page 2 of size 10, pageEnd is 20, so at least 20 merged items
        // are needed and items 10 to 19 are served.
        int pageEnd = paramInfo.pageIndex * paramInfo.pageSize;
        if (pageEnd > mAllDatas.size()) {
            return false;
        }
        
        int pageStart = (paramInfo.pageIndex - 1) * paramInfo.pageSize;
        SearchResultInfo info = new SearchResultInfo();
        // The page is copied out of mAllDatas, so it stays valid when later pages are merged.
        info.items = new ArrayList<>(mAllDatas.subList(pageStart, pageEnd));
        paramInfo.succListener.onNotify(info);
        return true;
    }

    private void notifyRemainData(SearchParamInfo paramInfo) {
        // No source returned anything, reported as BIZ_NOT_FOUND rather than an empty page.
        if (mAllDatas.isEmpty()) {
            paramInfo.failListener.onNotify(BookFailListener.ErrorCode.BIZ_NOT_FOUND);
            return;
        }

        SearchResultInfo info = new SearchResultInfo();
        int start = (paramInfo.pageIndex - 1) * paramInfo.pageSize;
        // The page lies beyond the gathered items, e.g. page 3 of size 10 with 15 items gives
        // start 20, so an empty page is sent.
        if (start >= mAllDatas.size()) {
            info.items = Collections.EMPTY_LIST;
            paramInfo.succListener.onNotify(info);
            return;
        }

        // Otherwise the short tail from start is sent: with 15 items, page 2 of size 10 gets items
        // 10 to 14.
        info.items = mAllDatas.subList(start, mAllDatas.size());
        paramInfo.succListener.onNotify(info);
    }

    private void clrCurSource() {
        mCurSource = null;
    }

    private BookSource getSource() {
        if (mCurSource != null) {
            return mCurSource;
        }

        if (mAllSources.isEmpty()) {
            return null;
        }

        mCurSource = mAllSources.poll();
        if (mCurSource != null) {
            mCurSourcePageIndex = 1;
        }
        return mCurSource;
    }

    private void setIsInRack(SearchResultInfo info) {
        // Flags each item by looking up its basic.id in the storer.
        Stream.of(info.items).forEach(item -> item.isInRack = mStorer.isInRack(item.basic.id));
    }

    /**
     * Bundles one search call's arguments and callbacks so they travel with each source query and
     * its result callbacks.
     */
    static class SearchParamInfo {
        String keyWord;
        int pageIndex;
        int pageSize;
        BookSuccListener<SearchResultInfo> succListener;
        BookFailListener failListener;

        private SearchParamInfo() {}
    }
}
