package com.alnorix.reader.data;

import com.alnorix.base.util.CollectionUtils;
import com.alnorix.reader.base.cfg.ConfigureManager;
import com.alnorix.reader.data.search.SearchResultMerger;
import com.alnorix.reader.data.source.BookSource;
import com.alnorix.reader.data.source.IBookSource;
import com.alnorix.reader.data.source.jike.JKBookSourceImpl;
import com.alnorix.reader.data.source.utils.PrefixHelper;
import com.alnorix.reader.data.source.zsyun.ZSYunBookSourceImpl;
import com.alnorix.reader.data.store.BookStatusInfo;
import com.alnorix.reader.data.store.PersistStorer;
import com.alnorix.reader.info.BookBasicInfo;
import com.alnorix.reader.info.BookCatalogInfo;
import com.alnorix.reader.info.BookCatalogItemInfo;
import com.alnorix.reader.info.BookDetailInfo;
import com.alnorix.reader.info.BookRackInfo;
import com.alnorix.reader.info.BookRackItemInfo;
import com.alnorix.reader.info.BookReadInfo;
import com.alnorix.reader.info.ClassifyInfo;
import com.alnorix.reader.info.ClassifyItemInfo;
import com.alnorix.reader.info.ClassifyListInfo;
import com.alnorix.reader.info.ClassifyListItemInfo;
import com.alnorix.reader.info.RecommendItemInfo;
import com.alnorix.reader.info.RecommendsInfo;
import com.alnorix.reader.info.SearchRecommendInfo;
import com.alnorix.reader.info.SearchResultInfo;
import com.alnorix.reader.info.SearchResultItemInfo;
import com.alnorix.reader.info.StoreIndexInfo;
import com.alnorix.reader.info.config.BookSourceConfig;
import com.alnorix.reader.utils.GlobalData;
import com.alnorix.reader.utils.event.BookRackEvent;
import com.alnorix.reader.utils.mgr.BaseManager;
import com.alnorix.reader.utils.mgr.Manager;
import com.alnorix.reader.utils.mgr.ManagerPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Books for the UI: picks the source of each request, gives the results source-prefixed IDs,
 * and keeps the rack, the reading places, catalogs and chapter texts on the device. Listeners
 * are called on background threads.
 */
@Manager
public class BookManager extends BaseManager {
    /** The store of a channel can be switched between these; categories come from the first. */
    private static final List<BookSource> STORE_SOURCES = Arrays.asList(BookSource.ZSYUN, BookSource.JIKE);
    private static final List<BookSource> SEARCH_SOURCES = Arrays.asList(BookSource.ZSYUN, BookSource.JIKE);
    private static final BookSource CLASSIFY_SOURCE = BookSource.ZSYUN;
    private static final BookSource SEARCH_RECOMMEND_SOURCE = BookSource.JIKE;

    private final Map<BookSource, IBookSource> mSources = new EnumMap<>(BookSource.class);
    private final PersistStorer mStorer = new PersistStorer();
    private final Map<BookChannel, Integer> mStoreSourceIdx = new EnumMap<>(BookChannel.class);
    /** Books seen in results, by ID, so a book opened from a list is known to the reading page. */
    private final Map<String, BookBasicInfo> mBasics = new ConcurrentHashMap<>();
    private SearchResultMerger mSearcher;
    private String mSearchKey;

    public BookManager() {
        mSources.put(BookSource.ZSYUN, new ZSYunBookSourceImpl());
        mSources.put(BookSource.JIKE, new JKBookSourceImpl());
    }

    @Override
    public void init() {
        super.init();
        mStorer.init();
        for (IBookSource source : mSources.values()) {
            source.init();
        }
    }

    @Override
    public void exit() {
        super.exit();
        for (IBookSource source : mSources.values()) {
            source.exit();
        }
        mStorer.exit();
    }

    // ---------------------------------------------------------------- sources

    public synchronized BookSource getStoreCurSource(BookChannel channel) {
        Integer idx = mStoreSourceIdx.get(channel);
        return STORE_SOURCES.get(idx == null ? 0 : idx);
    }

    public int getStoreSourceNum(BookChannel channel) {
        return STORE_SOURCES.size();
    }

    /** The store of the channel moves on to the next source. */
    public synchronized void switchStoreSource(BookChannel channel) {
        int idx = STORE_SOURCES.indexOf(getStoreCurSource(channel));
        mStoreSourceIdx.put(channel, (idx + 1) % STORE_SOURCES.size());
    }

    public BookSource getClassifyCurSource(BookChannel channel) {
        return CLASSIFY_SOURCE;
    }

    private BookSourceConfig cfg(BookSource source) {
        return ManagerPool.get(ConfigureManager.class).getSourceCfg(source);
    }

    /** The source a book ID names; unknown IDs fail with BIZ_NOT_FOUND. */
    private BookSource sourceOf(String bookID, BookFailListener fail) {
        BookSource source = PrefixHelper.sourceOf(bookID);
        if (source == null && fail != null) {
            fail.onNotify(BookFailListener.ErrorCode.BIZ_NOT_FOUND);
        }
        return source;
    }

    // ---------------------------------------------------------------- lists

    public void reqStoreIndex(BookChannel channel, BookSuccListener<StoreIndexInfo> succ, BookFailListener fail) {
        BookSource source = getStoreCurSource(channel);
        mSources.get(source).reqStoreIndex(channel, cfg(source), info -> {
            PrefixHelper.addBySource(info, source);
            for (RecommendsInfo rec : info.recommends) {
                rememberItems(rec);
            }
            succ.onNotify(info);
        }, fail);
    }

    public void reqClassify(BookChannel channel, BookUpdateListener<ClassifyItemInfo> update,
                            BookSuccListener<ClassifyInfo> succ, BookFailListener fail) {
        BookSource source = getClassifyCurSource(channel);
        mSources.get(source).reqClassify(channel, cfg(source), succ, fail, update);
    }

    public void reqClassifyList(String classifyID, BookBasicInfo.SerialStatus status, int pageIndex, int pageNum,
                                BookSuccListener<ClassifyListInfo> succ, BookFailListener fail) {
        BookSource source = CLASSIFY_SOURCE;
        mSources.get(source).reqClassifyList(classifyID, status, pageIndex, pageNum, cfg(source), info -> {
            PrefixHelper.addBySource(info, source);
            for (ClassifyListItemInfo item : info.items) {
                remember(item.basic);
            }
            succ.onNotify(info);
        }, fail);
    }

    /** A new keyword, or page 1, starts a new search over all search sources. */
    public synchronized void reqSearch(String keyWord, int pageIndex, int pageNum,
                                       BookSuccListener<SearchResultInfo> succ, BookFailListener fail) {
        if (mSearcher == null || pageIndex == 1 || !keyWord.equals(mSearchKey)) {
            mSearcher = new SearchResultMerger(mStorer, mSources, SEARCH_SOURCES);
            mSearchKey = keyWord;
        }
        mSearcher.search(keyWord, pageIndex, pageNum, info -> {
            for (SearchResultItemInfo item : info.items) {
                remember(item.basic);
            }
            succ.onNotify(info);
        }, fail);
    }

    public void reqSearchRecommend(BookSuccListener<SearchRecommendInfo> succ, BookFailListener fail) {
        BookSource source = SEARCH_RECOMMEND_SOURCE;
        mSources.get(source).reqSearchRecommend(cfg(source), info -> {
            PrefixHelper.addBySource(info, source);
            succ.onNotify(info);
        }, code -> {
            if (fail != null) {
                fail.onNotify(code);
            }
        });
    }

    // ---------------------------------------------------------------- one book

    public void reqBookDetail(String bookID, BookSuccListener<BookDetailInfo> succ, BookFailListener fail) {
        BookSource source = sourceOf(bookID, fail);
        if (source == null) {
            return;
        }
        mSources.get(source).reqBookDetail(PrefixHelper.strip(bookID), cfg(source), info -> {
            PrefixHelper.addBySource(info, source);
            remember(info.basic);
            rememberItems(info.recommend);
            info.isInRack = mStorer.isInRack(info.basic.id);
            succ.onNotify(info);
        }, fail);
    }

    /**
     * The catalog from the source; the first one fetched is kept, and serves when the source
     * cannot be reached.
     */
    public void reqBookCatalog(String bookID, BookSuccListener<BookCatalogInfo> succ, BookFailListener fail) {
        BookSource source = sourceOf(bookID, fail);
        if (source == null) {
            return;
        }
        mSources.get(source).reqBookCatalog(PrefixHelper.strip(bookID), cfg(source), info -> {
            PrefixHelper.addBySource(info, source);
            synchronized (mStorer) {
                if (mStorer.findCatalog(bookID).isEmpty() && !info.items.isEmpty()) {
                    mStorer.saveCatalog(info.items);
                }
            }
            succ.onNotify(info);
        }, code -> {
            List<BookCatalogItemInfo> local = mStorer.findCatalog(bookID);
            if (CollectionUtils.isEmpty(local) || code == BookFailListener.ErrorCode.BIZ_BOOK_REMOVE) {
                fail.onNotify(code);
                return;
            }
            BookCatalogInfo info = new BookCatalogInfo();
            info.items = local;
            succ.onNotify(info);
        });
    }

    /** Fetches a chapter and keeps its text; both listeners may be null (a prefetch). */
    public void reqBookContent(String bookID, String chapterID, BookSuccListener<String> succ, BookFailListener fail) {
        BookSource source = sourceOf(bookID, fail);
        if (source == null) {
            return;
        }
        mSources.get(source).reqBookChapterContent(PrefixHelper.strip(bookID), chapterID, cfg(source), text -> {
            mStorer.saveChapterContent(bookID, chapterID, text);
            if (succ != null) {
                succ.onNotify(text);
            }
        }, code -> {
            if (fail != null) {
                fail.onNotify(code);
            }
        });
    }

    /** Null when the chapter's text is not on the device. */
    public String getBookContentCached(String bookID, String chapterID) {
        return mStorer.loadChapterContent(bookID, chapterID);
    }

    public void delBookContentCached(String bookID, String chapterID) {
        mStorer.deleteChapterContent(bookID, chapterID);
    }

    // ---------------------------------------------------------------- rack and reading

    public BookReadInfo getReadInfo(String bookID) {
        BookReadInfo info = new BookReadInfo();
        info.basic = findBasic(bookID);
        info.record = mStorer.getRecord(bookID);
        info.isInRack = mStorer.isInRack(bookID);
        return info;
    }

    public void updateReadInfo(BookReadInfo info) {
        if (info.record != null) {
            mStorer.saveRecord(info.record);
        }
    }

    /** The books in the rack with their reading places; an empty rack fails with BIZ_NOT_FOUND. */
    public void reqRackList(BookSuccListener<BookRackInfo> succ, BookFailListener fail) {
        postAction(() -> {
            BookRackInfo info = new BookRackInfo();
            info.items = new ArrayList<>();
            for (BookStatusInfo status : mStorer.findAllInRack()) {
                BookBasicInfo basic = mStorer.getBasicInfo(status.id);
                if (basic == null) {
                    continue;
                }
                BookRackItemInfo item = new BookRackItemInfo();
                item.basic = basic;
                item.record = mStorer.getRecord(status.id);
                info.items.add(item);
            }
            if (info.items.isEmpty()) {
                fail.onNotify(BookFailListener.ErrorCode.BIZ_NOT_FOUND);
            } else {
                succ.onNotify(info);
            }
        });
    }

    public void addToRack(BookBasicInfo basic, BookSuccListener<BookBasicInfo> succ) {
        postAction(() -> {
            mStorer.saveToRack(basic);
            GlobalData.getEvtBus().post(new BookRackEvent(basic.id, true));
            if (succ != null) {
                succ.onNotify(basic);
            }
        });
    }

    /** Adds a book known only by its ID; nothing happens when the book was never seen. */
    public void addToRack(String bookID, BookSuccListener<BookBasicInfo> succ) {
        BookBasicInfo basic = mBasics.get(bookID);
        if (basic == null) {
            basic = mStorer.getBasicInfo(bookID);
        }
        if (basic != null) {
            addToRack(basic, succ);
        }
    }

    public void delFromRack(BookBasicInfo basic, BookSuccListener<BookBasicInfo> succ) {
        postAction(() -> {
            mStorer.delFromRack(basic.id);
            GlobalData.getEvtBus().post(new BookRackEvent(basic.id, false));
            if (succ != null) {
                succ.onNotify(basic);
            }
        });
    }

    /** Remembers a book opened by ID and name only, unless more is known of it. */
    public void noteBook(String bookID, String bookName) {
        if (bookID != null && findKnownBasic(bookID) == null) {
            BookBasicInfo basic = new BookBasicInfo();
            basic.id = bookID;
            basic.name = bookName;
            mBasics.put(bookID, basic);
        }
    }

    private BookBasicInfo findKnownBasic(String bookID) {
        BookBasicInfo basic = mStorer.getBasicInfo(bookID);
        return basic != null ? basic : mBasics.get(bookID);
    }

    private BookBasicInfo findBasic(String bookID) {
        BookBasicInfo basic = findKnownBasic(bookID);
        if (basic == null) {
            basic = new BookBasicInfo();
            basic.id = bookID;
            basic.name = "";
        }
        return basic;
    }

    private void remember(BookBasicInfo basic) {
        if (basic != null && basic.id != null) {
            mBasics.put(basic.id, basic);
        }
    }

    private void rememberItems(RecommendsInfo rec) {
        if (rec != null && rec.items != null) {
            for (RecommendItemInfo item : rec.items) {
                remember(item.bookBasic);
            }
        }
    }
}
