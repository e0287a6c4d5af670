/*
 * Serves bookstore, category, book, catalog, chapter and search requests by building one or more
 * network getters, configuring them, and running their get() through TaskHelper, whose
 * continuation reports either the error to the fail listener or the data to the success listener.
 * Category requests also fill cover URLs from the PersistStorer. Categories still without a cover
 * then have the first book of each fetched in up to three parallel groups; that cover is saved and
 * the item pushed to the update listener. Book detail runs a detail getter and a similar-books
 * getter side by side and tells their results apart by tag. init and exit open and close the
 * storer.
 */
package com.alnorix.reader.data.source.zsyun;

import com.alnorix.reader.data.BookChannel;
import com.alnorix.reader.data.BookFailListener;
import com.alnorix.reader.data.BookSuccListener;
import com.alnorix.reader.data.BookUpdateListener;
import com.alnorix.reader.data.source.IBookSource;
import com.alnorix.reader.data.source.base.ResultInfo;
import com.alnorix.reader.data.source.utils.TaskHelper;
import com.alnorix.reader.data.source.zsyun.run.BookCatalogNetGetter;
import com.alnorix.reader.data.source.zsyun.run.BookDetailNetGetter;
import com.alnorix.reader.data.source.zsyun.run.ChapterContentNetGetter;
import com.alnorix.reader.data.source.zsyun.run.ClassifyListNetGetter;
import com.alnorix.reader.data.source.zsyun.run.ClassifyNetGetter;
import com.alnorix.reader.data.source.zsyun.run.SimilarRecommendNetGetter;
import com.alnorix.reader.data.source.zsyun.run.StoreIndexNetGetter;
import com.alnorix.reader.data.source.zsyun.store.ClassifyCoverInfo;
import com.alnorix.reader.data.source.zsyun.store.PersistStorer;
import com.alnorix.reader.info.BookBasicInfo;
import com.alnorix.reader.info.BookCatalogInfo;
import com.alnorix.reader.info.BookDetailInfo;
import com.alnorix.reader.info.ClassifyInfo;
import com.alnorix.reader.info.ClassifyItemInfo;
import com.alnorix.reader.info.ClassifyListInfo;
import com.alnorix.reader.info.RecommendsInfo;
import com.alnorix.reader.info.SearchRecommendInfo;
import com.alnorix.reader.info.SearchResultInfo;
import com.alnorix.reader.info.SearchResultItemInfo;
import com.alnorix.reader.info.StoreIndexInfo;
import com.alnorix.reader.info.config.BookSourceConfig;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import bolts.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ZSYunBookSourceImpl implements IBookSource {
    /**
     * Passed as the catalog count, so a single request asks for up to this many catalog entries.
     */
    private static final int REQ_CATALOG_MAX_NUM = 10000;
    /**
     * Set on the getters and read back from ResultInfo.tag by findTaskByTag; the two tags must
     * differ, or the detail and similar results could be confused.
     */
    private static final String GETTER_TAG_DETAIL = "detail";
    private static final String GETTER_TAG_SIMILAR = "similar";

    /**
     * Holds category cover URLs between runs; it is opened in init and closed in exit.
     */
    private PersistStorer mStorer = new PersistStorer();

    @Override
    public void init() {
        mStorer.init();
    }

    @Override
    public void exit() {
        mStorer.exit();
    }

    @Override
    public void reqStoreIndex(BookChannel channel, BookSourceConfig config,
                              BookSuccListener<StoreIndexInfo> succListener, BookFailListener failListener) {
        StoreIndexNetGetter netGetter = new StoreIndexNetGetter();

        netGetter.setConfig(config);
        // Any channel other than MALE is sent as "female".
        netGetter.setRecommendType(parseChannelToRecommendType(channel));

        TaskHelper.create(() ->
                netGetter.get()
        ).continueWith(task -> {
            // When processError reports an error, the success listener is skipped for this
            // request.
            if (TaskHelper.processError(task, failListener)) {
                return null;
            }

            succListener.onNotify(TaskHelper.getData(task));
            return null;
        });
    }

    @Override
    public void reqClassify(BookChannel channel, BookSourceConfig config, BookSuccListener<ClassifyInfo> succListener,
                            BookFailListener failListener, BookUpdateListener<ClassifyItemInfo> updateListener) {
        ClassifyNetGetter classifyNetGetter = new ClassifyNetGetter();

        classifyNetGetter.setConfig(config);
        classifyNetGetter.setChannelType(parseChannel(channel));

        TaskHelper.create(() ->
                classifyNetGetter.get()
        ).continueWith(task -> {
                    if (TaskHelper.processError(task, failListener)) {
                        return null;
                    }

                    ClassifyInfo classifyInfo = TaskHelper.getData(task);

                    // Must run before findClassifyEmptyCover so that only items still lacking a
                    // cover after the store lookup are fetched from the network.
                    fillClassifyCover(classifyInfo);

                    List<ClassifyItemInfo> classifyNoCoverItems = findClassifyEmptyCover(classifyInfo);

                    // The caller gets the category list at once; covers that arrive later are
                    // written into these same item objects and announced through updateListener.
                    succListener.onNotify(classifyInfo);

                    reqAllClassifyCover(classifyNoCoverItems, config, updateListener);

                    return null;
                }
        );
    }

    private void fillClassifyCover(ClassifyInfo classifyInfo) {
        // Items with no stored cover keep whatever coverUrl the getter returned.
        Stream.of(classifyInfo.items).forEach(e -> {
            ClassifyCoverInfo storeCoverInfo = mStorer.findCoverInfo(e.id);

            if (storeCoverInfo != null) {
                e.coverUrl = storeCoverInfo.coverUrl;
            }
        });
    }

    private List<ClassifyItemInfo> findClassifyEmptyCover(ClassifyInfo classifyInfo) {
        // The list holds the same item objects as classifyInfo, so a cover set on them later also
        // shows in the object already handed to the success listener.
        return Stream.of(classifyInfo.items)
                .filter(e -> e.coverUrl == null)
                .map(e -> e)
                .collect(Collectors.toList());
    }

    private void reqAllClassifyCover(List<ClassifyItemInfo> classifyNoCoverItems, BookSourceConfig config,
                                     BookUpdateListener<ClassifyItemInfo> updateListener) {
        final int groupCount = 3;
        // Sizes are chosen so the items split into at most three groups, each group running as one
        // task.
        int groupSize = calcReqCoverGroupSize(classifyNoCoverItems.size(), groupCount);
        // The size is zero only for an empty list, and then there is nothing to request.
        if (groupSize == 0) {
            return;
        }

        Stream.of(classifyNoCoverItems)
                .slidingWindow(groupSize, groupSize)
                .forEach(e -> {
                    // Each group gets its own task; its items are requested one after another
                    // inside it, and the task's result is not used.
                    TaskHelper.create(() -> {
                        reqClassifyCoverByGroup(e, config, updateListener);
                        return null;
                    });
                });
    }

    // Rounds up so that all items fit into groupCount groups.
    private int calcReqCoverGroupSize(int size, int groupCount) {
        // For example, 10 items and 3 groups give 10 / 3 = 3 with remainder 1, so 4; 9 items give
        // exactly 3.
        int groupSize = size / groupCount ;
        if(size % groupCount > 0){
            groupSize += 1;
        }
        return groupSize;
    }

    private void reqClassifyCoverByGroup(List<ClassifyItemInfo> items, BookSourceConfig config,
                                         BookUpdateListener<ClassifyItemInfo> updateListener) {
        Stream.of(items)
                .forEach(e -> {
                    // A fresh getter per category, since each one carries its own classify ID.
                    ClassifyListNetGetter listNetGetter = new ClassifyListNetGetter();
                    listNetGetter.setConfig(config);
                    listNetGetter.setClassifyID(e.id);
                    // Status 1 is the same value parseSerialStatus gives for FINISH; one page
                    // holding one book is enough to borrow that book's cover.
                    listNetGetter.setStatus(1);
                    listNetGetter.setPageIndex(1);
                    listNetGetter.setPageNum(1);

                    // Runs synchronously inside the group's task; a result with null data skips
                    // this category without telling any listener.
                    ResultInfo resultInfo = listNetGetter.get();
                    if(resultInfo.data != null){
                        saveClassifyCover(e, (ClassifyListInfo) resultInfo.data,
                                updateListener);
                    }
                });
    }

    private void saveClassifyCover(ClassifyItemInfo classifyItem, ClassifyListInfo classifyList,
                                   BookUpdateListener<ClassifyItemInfo> updateListener) {
        // An empty category saves nothing, so it stays without a cover and is requested again on
        // the next reqClassify.
        if (classifyList.items.isEmpty()) {
            return;
        }

        BookBasicInfo bookInfo = classifyList.items.get(0).basic;

        ClassifyCoverInfo coverInfo = new ClassifyCoverInfo();
        coverInfo.classifyID = classifyItem.id;
        coverInfo.coverUrl = bookInfo.coverUrl;

        // Persisting first lets a later reqClassify fill this cover from the store instead of the
        // network.
        mStorer.saveCoverInfo(coverInfo);

        // Changes the same item object the caller already received in the success notification.
        classifyItem.coverUrl = bookInfo.coverUrl;

        // updateListener may be null, in which case the cover is still stored and set.
        if(updateListener != null){
            updateListener.onNotify(classifyItem);
        }
    }

    @Override
    public void reqClassifyList(String classifyId, BookBasicInfo.SerialStatus status, int pageIndex, int pageNum,
                                BookSourceConfig config, BookSuccListener<ClassifyListInfo> succListener,
                                BookFailListener failListener) {
        ClassifyListNetGetter listNetGetter = new ClassifyListNetGetter();
        listNetGetter.setConfig(config);
        listNetGetter.setClassifyID(classifyId);
        // FINISH maps to 1; any other status maps to 0.
        listNetGetter.setStatus(parseSerialStatus(status));
        listNetGetter.setPageIndex(pageIndex);
        listNetGetter.setPageNum(pageNum);

        TaskHelper.create(() ->
                listNetGetter.get()
        ).continueWith(task -> {
            if (TaskHelper.processError(task, failListener)) {
                return null;
            }

            succListener.onNotify(TaskHelper.getData(task));
            return null;
        });
    }

    @Override
    public void reqBookDetail(String bookId, BookSourceConfig config, BookSuccListener<BookDetailInfo> succListener,
                              BookFailListener failListener) {
        BookDetailNetGetter detailNetGetter = new BookDetailNetGetter();
        detailNetGetter.setConfig(config);
        detailNetGetter.setTag(GETTER_TAG_DETAIL);
        detailNetGetter.setBookID(bookId);

        SimilarRecommendNetGetter similarNetGetter = new SimilarRecommendNetGetter();
        similarNetGetter.setConfig(config);
        similarNetGetter.setTag(GETTER_TAG_SIMILAR);
        similarNetGetter.setBookID(bookId);

        // The outer task starts both inner tasks and blocks until both finish, returning the tasks
        // themselves so the continuation can check each one's outcome separately.
        TaskHelper.create(() -> {
            List<Task<ResultInfo>> tasks = new ArrayList<>();

            tasks.add(TaskHelper.create(detailNetGetter::get));
            tasks.add(TaskHelper.create(similarNetGetter::get));

            // waitForCompletion only waits, so a failure in either inner task does not fail the
            // outer one.
            Task.whenAll(tasks).waitForCompletion();

            return tasks;
        }).continueWith(task -> {
            Task<ResultInfo> detailTask = findTaskByTag(task.getResult(), GETTER_TAG_DETAIL);
            Task<ResultInfo> similarTask = findTaskByTag(task.getResult(), GETTER_TAG_SIMILAR);

            // Only a failed detail request reaches the fail listener.
            if (TaskHelper.processError(detailTask, failListener)) {
                return null;
            }

            BookDetailInfo bookDetailInfo = (BookDetailInfo) detailTask.getResult().data;
            // A failed similar-books request is checked with no listener, so the detail is still
            // delivered, just without recommendations.
            if (!TaskHelper.processError(similarTask, null)) {
                bookDetailInfo.recommend = (RecommendsInfo) similarTask.getResult().data;
            }

            succListener.onNotify(bookDetailInfo);
            return null;
        });
    }

    @Override
    public void reqBookCatalog(String bookId, BookSourceConfig config, BookSuccListener<BookCatalogInfo> succListener,
                               BookFailListener failListener) {
        BookCatalogNetGetter netGetter = new BookCatalogNetGetter();

        netGetter.setConfig(config);
        netGetter.setBookID(bookId);
        // Asks for up to REQ_CATALOG_MAX_NUM entries in this one request.
        netGetter.setCatalogNum(REQ_CATALOG_MAX_NUM);

        TaskHelper.create(
                netGetter::get
        ).continueWith(task -> {
            if (TaskHelper.processError(task, failListener)) {
                return null;
            }

            // The result data is cast directly to the catalog type this getter is expected to
            // return.
            succListener.onNotify((BookCatalogInfo) task.getResult().data);
            return null;
        });
    }

    @Override
    public void reqBookChapterContent(String bookId, String chapterId, BookSourceConfig config,
                                      BookSuccListener<String> succListener, BookFailListener failListener) {
        ChapterContentNetGetter netGetter = new ChapterContentNetGetter();

        netGetter.setConfig(config);
        netGetter.setBookID(bookId);
        netGetter.setChapterID(chapterId);

        TaskHelper.create(
                netGetter::get
        ).continueWith(task -> {
            if (TaskHelper.processError(task, failListener)) {
                return null;
            }

            // The chapter content arrives as the result data cast to String.
            succListener.onNotify((String) task.getResult().data);
            return null;
        });
    }

    @Override
    public void reqSearchRecommend(BookSourceConfig config, BookSuccListener<SearchRecommendInfo> listener, BookFailListener listener1) {

    }

    @Override
    public void reqSearch(String keyWord, int pageIndex, int pageNum, BookSourceConfig config,
                          BookSuccListener<SearchResultInfo> succListener, BookFailListener failListener) {
        // Search reuses the category list getter, passing a keyword instead of a classify ID and
        // setting no serial status.
        ClassifyListNetGetter netGetter = new ClassifyListNetGetter();

        netGetter.setConfig(config);
        netGetter.setKeyWord(keyWord);
        netGetter.setPageIndex(pageIndex);
        netGetter.setPageNum(pageNum);

        TaskHelper.create(
                netGetter::get
        ).continueWith(task -> {
            if (TaskHelper.processError(task, failListener)) {
                return null;
            }

            ClassifyListInfo classifyListInfo = TaskHelper.getData(task);

            SearchResultInfo result = new SearchResultInfo();
            // Each list entry's basic info is wrapped in a search result item, keeping the order
            // the getter returned.
            result.items = Stream.of(classifyListInfo.items)
                    .map(e -> new SearchResultItemInfo(e.basic))
                    .collect(Collectors.toList());

            succListener.onNotify(result);
            return null;
        });
    }

    /**
     * Returns the first task whose ResultInfo tag equals the given tag.
     */
    private Task<ResultInfo> findTaskByTag(Collection<Task<ResultInfo>> tasks, String tag) {
        return Stream.of(tasks)
                .filter(e -> e.getResult().tag.equals(tag))
                .findFirst().get();
    }

    private int parseSerialStatus(BookBasicInfo.SerialStatus status) {
        return status == BookBasicInfo.SerialStatus.FINISH ? 1 : 0;
    }

    private int parseChannel(BookChannel channel) {
        // MALE maps to 1; every other channel maps to 2.
        return channel == BookChannel.MALE ? 1 : 2;
    }

    private String parseChannelToRecommendType(BookChannel channel) {
        return channel == BookChannel.MALE ? "male" : "female";
    }
}
