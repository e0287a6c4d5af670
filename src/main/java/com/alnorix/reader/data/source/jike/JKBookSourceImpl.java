/*
 * Serves store-index, book-detail, catalog, chapter-text, search-recommendation and search
 * requests. Each request builds its own getter, configures it and runs its get() through a
 * TaskHelper task chain. Every getter except the chapter-content one receives the same DataCacher,
 * so those requests share one cache. Each chain passes the finished task and the fail listener to
 * TaskHelper.processError, and hands the task's data to the success listener only when that call
 * returns false. Chapter text takes two chained steps: first resolving a chapter URL, then
 * downloading from that URL.
 */
package com.alnorix.reader.data.source.jike;

import com.alnorix.reader.data.BookChannel;
import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.data.BookSuccListener;
import com.alnorix.reader.data.BookUpdateListener;
import com.alnorix.reader.data.source.IBookSource;
import com.alnorix.reader.data.source.jike.run.BookCatalogNetGetter;
import com.alnorix.reader.data.source.jike.run.BookDetailNetGetter;
import com.alnorix.reader.data.source.jike.run.ChapterContentNetGetter;
import com.alnorix.reader.data.source.jike.run.ChapterURLNetGetter;
import com.alnorix.reader.data.source.jike.run.SearchNetGetter;
import com.alnorix.reader.data.source.jike.run.SearchRecommendNetGetter;
import com.alnorix.reader.data.source.jike.run.StoreIndexNetGetter;
import com.alnorix.reader.data.source.jike.utils.DataCacher;
import com.alnorix.reader.data.source.utils.TaskHelper;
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

import java.util.Collections;

public class JKBookSourceImpl implements IBookSource {

    /**
     * One cache per source instance is handed to each getter built here, so cached data lasts
     * beyond single requests for as long as this object lives.
     */
    private final DataCacher mCache = new DataCacher();

    @Override
    public void init() {

    }

    @Override
    public void exit() {

    }

    @Override
    public void reqStoreIndex(BookChannel channel, BookSourceConfig config,
                              BookSuccListener<StoreIndexInfo> successListener,
                              BookFailListener failListener) {
        // A new getter is built on every call, so setConfig here affects only this request, while
        // state carried between requests lives in mCache.
        StoreIndexNetGetter getter = new StoreIndexNetGetter(mCache);
        getter.setConfig(config);
        TaskHelper.create(() -> getter.get())
                .continueWith((task) -> {
                    // A true result means the task failed and was handled together with
                    // failListener; returning null ends this continuation without calling
                    // successListener.
                    if (TaskHelper.processError(task, failListener)) {
                        return null;
                    }

                    // TaskHelper.getData pulls the getter's return value out of the completed
                    // task; its type follows the listener, here StoreIndexInfo.
                    successListener.onNotify(TaskHelper.getData(task));
                    return null;
                });
    }

    @Override
    public void reqClassify(BookChannel channel, BookSourceConfig config,
                            BookSuccListener<ClassifyInfo> successListener,
                            BookFailListener failListener,
                            BookUpdateListener<ClassifyItemInfo> updateListener) {

    }

    @Override
    public void reqClassifyList(String classifyId, BookBasicInfo.SerialStatus status, int page,
                                int pageSize, BookSourceConfig config,
                                BookSuccListener<ClassifyListInfo> successListener,
                                BookFailListener failListener) {

    }

    @Override
    public void reqBookDetail(String bookId, BookSourceConfig config,
                              BookSuccListener<BookDetailInfo> successListener,
                              BookFailListener failListener) {
        BookDetailNetGetter getter = new BookDetailNetGetter(mCache);
        getter.setConfig(config);
        // The id must be set before the task runs get(), because the lambda captures only the
        // getter and reads its fields when it executes.
        getter.setBookID(bookId);
        TaskHelper.create(() -> getter.get())
                .continueWith((task) -> {
                    if (TaskHelper.processError(task, failListener)) {
                        return null;
                    }

                    successListener.onNotify(TaskHelper.getData(task));
                    return null;
                });
    }

    @Override
    public void reqBookCatalog(String bookId, BookSourceConfig config,
                               BookSuccListener<BookCatalogInfo> successListener,
                               BookFailListener failListener) {
        // Follows the same create, configure, run and notify sequence as reqBookDetail, using the
        // catalog getter.
        BookCatalogNetGetter getter = new BookCatalogNetGetter(mCache);
        getter.setConfig(config);
        getter.setBookID(bookId);

        TaskHelper.create(() -> getter.get())
                .continueWith((task) -> {
                    if (TaskHelper.processError(task, failListener)) {
                        return null;
                    }

                    successListener.onNotify(TaskHelper.getData(task));
                    return null;
                });
    }

    @Override
    public void reqBookChapterContent(String bookId, String chapterId,
                                      BookSourceConfig config,
                                      BookSuccListener<String> successListener,
                                      BookFailListener failListener) {
        // Step one resolves the chapter's download URL from the book and chapter ids, through a
        // getter that uses the shared cache.
        ChapterURLNetGetter urlNetGetter = new ChapterURLNetGetter(mCache);
        urlNetGetter.setConfig(config);
        urlNetGetter.setBookID(bookId);
        urlNetGetter.setChapterID(chapterId);

        TaskHelper.create(() -> urlNetGetter.get())
                .continueWith((task) -> {
                    if (TaskHelper.processError(task, failListener)) {
                        return null;
                    }

                    String chapterURL = TaskHelper.getData(task);
                    // The content getter is built from the resolved URL alone and receives neither
                    // mCache nor config.
                    ChapterContentNetGetter contentNetGetter = new ChapterContentNetGetter(
                            chapterURL);
                    // Returning the getter's result makes it the data of the task seen by the next
                    // continuation, which repeats the error check before notifying.
                    return contentNetGetter.get();
                })
                .continueWith((task) -> {
                    // This second check covers failures from the content download, since the first
                    // check only saw the URL lookup.
                    if (TaskHelper.processError(task, failListener)) {
                        return null;
                    }

                    successListener.onNotify(TaskHelper.getData(task));
                    return null;
                });
    }

    @Override
    public void reqSearchRecommend(BookSourceConfig config,
                                   BookSuccListener<SearchRecommendInfo> successListener,
                                   BookFailListener failListener) {
        SearchRecommendNetGetter getter = new SearchRecommendNetGetter(mCache);
        getter.setConfig(config);
        TaskHelper.create(() -> getter.get())
                .continueWith((task) -> {
                    if (TaskHelper.processError(task, failListener)) {
                        return null;
                    }

                    successListener.onNotify(TaskHelper.getData(task));
                    return null;
                });
    }

    @Override
    public void reqSearch(String keyWords, int page, int pageSize,
                          BookSourceConfig config,
                          BookSuccListener<SearchResultInfo> successListener,
                          BookFailListener failListener) {
        // only a single page of search results is served
        if (page > 1) {
            // Any page above 1 is answered at once with an empty item list and no network request;
            // for example page 2 yields zero items, while page 1 or lower goes to SearchNetGetter.
            SearchResultInfo searchResultInfo = new SearchResultInfo();
            searchResultInfo.items = Collections.emptyList();
            // The listener is called synchronously on the caller's thread here, unlike every other
            // path, which notifies from inside a task continuation.
            successListener.onNotify(searchResultInfo);
            return;
        }

        // Only the keyword and config are passed to the getter, so page and pageSize do not shape
        // the network request.
        SearchNetGetter getter = new SearchNetGetter(mCache);
        getter.setConfig(config);
        getter.setKeyWord(keyWords);

        TaskHelper.create(() -> getter.get())
                .continueWith((task) -> {
                    // Same error gate as the other requests: a failed search reaches failListener
                    // through processError and never successListener.
                    if (TaskHelper.processError(task, failListener)) {
                        return null;
                    }

                    successListener.onNotify(TaskHelper.getData(task));
                    return null;
                });
    }
}
