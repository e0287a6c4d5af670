package com.alnorix.reader.data.source.utils;

import com.alnorix.reader.data.source.BookSource;
import com.alnorix.reader.info.BookBasicInfo;
import com.alnorix.reader.info.BookCatalogInfo;
import com.alnorix.reader.info.BookCatalogItemInfo;
import com.alnorix.reader.info.BookDetailInfo;
import com.alnorix.reader.info.ClassifyListInfo;
import com.alnorix.reader.info.ClassifyListItemInfo;
import com.alnorix.reader.info.RecommendItemInfo;
import com.alnorix.reader.info.RecommendsInfo;
import com.alnorix.reader.info.SearchRecommendInfo;
import com.alnorix.reader.info.SearchRecommendItemInfo;
import com.alnorix.reader.info.SearchResultInfo;
import com.alnorix.reader.info.SearchResultItemInfo;
import com.alnorix.reader.info.StoreIndexInfo;

/**
 * Book IDs outside the sources are "prefix-id" (e.g. "zs-b101"): the prefix names the source a
 * book came from. These add the prefix to the IDs of a source's results, and split it off again.
 */
public class PrefixHelper {
    private static final String SEP = "-";

    public static String add(String id, BookSource source) {
        return id == null ? null : source.prefix + SEP + id;
    }

    /** The source an ID came from, null when it has no known prefix. */
    public static BookSource sourceOf(String id) {
        if (id == null) {
            return null;
        }
        for (BookSource source : BookSource.values()) {
            if (id.startsWith(source.prefix + SEP)) {
                return source;
            }
        }
        return null;
    }

    /** The source's own ID. */
    public static String strip(String id) {
        BookSource source = sourceOf(id);
        return source == null ? id : id.substring(source.prefix.length() + SEP.length());
    }

    public static void addBySource(BookBasicInfo basic, BookSource source) {
        if (basic != null) {
            basic.id = add(basic.id, source);
        }
    }

    public static void addBySource(SearchResultInfo info, BookSource source) {
        if (info.items != null) {
            for (SearchResultItemInfo item : info.items) {
                addBySource(item.basic, source);
            }
        }
    }

    public static void addBySource(RecommendsInfo info, BookSource source) {
        if (info != null && info.items != null) {
            for (RecommendItemInfo item : info.items) {
                addBySource(item.bookBasic, source);
            }
        }
    }

    public static void addBySource(StoreIndexInfo info, BookSource source) {
        if (info.recommends != null) {
            for (RecommendsInfo rec : info.recommends) {
                addBySource(rec, source);
            }
        }
    }

    public static void addBySource(ClassifyListInfo info, BookSource source) {
        if (info.items != null) {
            for (ClassifyListItemInfo item : info.items) {
                addBySource(item.basic, source);
            }
        }
    }

    public static void addBySource(BookDetailInfo info, BookSource source) {
        addBySource(info.basic, source);
        addBySource(info.recommend, source);
    }

    public static void addBySource(BookCatalogInfo info, BookSource source) {
        if (info.items != null) {
            for (BookCatalogItemInfo item : info.items) {
                item.bookID = add(item.bookID, source);
            }
        }
    }

    public static void addBySource(SearchRecommendInfo info, BookSource source) {
        if (info.items != null) {
            for (SearchRecommendItemInfo item : info.items) {
                item.bookID = add(item.bookID, source);
            }
        }
    }
}
