package com.alnorix.reader.data.source;

import com.alnorix.reader.data.BookChannel;
import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.data.BookSuccListener;
import com.alnorix.reader.data.BookUpdateListener;
import com.alnorix.reader.info.BookBasicInfo;
import com.alnorix.reader.info.BookCatalogInfo;
import com.alnorix.reader.info.BookDetailInfo;
import com.alnorix.reader.info.ClassifyInfo;
import com.alnorix.reader.info.ClassifyItemInfo;
import com.alnorix.reader.info.ClassifyListInfo;
import com.alnorix.reader.info.SearchRecommendInfo;
import com.alnorix.reader.info.SearchResultInfo;
import com.alnorix.reader.info.StoreIndexInfo;
import com.alnorix.reader.info.config.BookSourceConfig;

/**
 * One book service. Every request answers on a background thread, through exactly one of its
 * listeners; IDs are the service's own (BookManager adds and strips the source prefix).
 */
public interface IBookSource {
    void init();

    void exit();

    void reqStoreIndex(BookChannel channel, BookSourceConfig config,
                       BookSuccListener<StoreIndexInfo> succListener, BookFailListener failListener);

    void reqClassify(BookChannel channel, BookSourceConfig config, BookSuccListener<ClassifyInfo> succListener,
                     BookFailListener failListener, BookUpdateListener<ClassifyItemInfo> updateListener);

    /** pageIndex is 1-based. */
    void reqClassifyList(String classifyId, BookBasicInfo.SerialStatus status, int pageIndex, int pageNum,
                         BookSourceConfig config, BookSuccListener<ClassifyListInfo> succListener,
                         BookFailListener failListener);

    void reqBookDetail(String bookId, BookSourceConfig config, BookSuccListener<BookDetailInfo> succListener,
                       BookFailListener failListener);

    void reqBookCatalog(String bookId, BookSourceConfig config, BookSuccListener<BookCatalogInfo> succListener,
                        BookFailListener failListener);

    void reqBookChapterContent(String bookId, String chapterId, BookSourceConfig config,
                               BookSuccListener<String> succListener, BookFailListener failListener);

    void reqSearchRecommend(BookSourceConfig config, BookSuccListener<SearchRecommendInfo> succListener,
                            BookFailListener failListener);

    void reqSearch(String keyWord, int pageIndex, int pageNum, BookSourceConfig config,
                   BookSuccListener<SearchResultInfo> succListener, BookFailListener failListener);
}
