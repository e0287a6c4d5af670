package com.alnorix.reader.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alnorix.reader.base.report.ReportPageID;
import com.alnorix.reader.data.BookChannel;
import com.alnorix.reader.data.BookManager;
import com.alnorix.reader.data.BookSuccListener;
import com.alnorix.reader.info.BookBasicInfo;
import com.alnorix.reader.ui.catalog.BookCatalogActivity_;
import com.alnorix.reader.ui.classify.ClassifyListActivity_;
import com.alnorix.reader.ui.detail.BookDetailActivity_;
import com.alnorix.reader.ui.main.ReaderMainActivity;
import com.alnorix.reader.ui.read.ReadActivity_;
import com.alnorix.reader.ui.search.SearchActivity_;
import com.alnorix.reader.utils.mgr.ManagerPool;

/**
 * Where the reader's pages lead: opening its screens, and the rack operations they offer.
 * Rack listeners are called on the manager's thread.
 */
public class ActionHelper {

    public static void showMain(Context ctx) {
        ctx.startActivity(new Intent(ctx, ReaderMainActivity.class).addFlags(newTaskFlag(ctx)));
    }

    public static void showDetail(Context ctx, ReportPageID from, BookBasicInfo basic) {
        showDetail(ctx, from, basic.id, basic.name);
    }

    public static void showDetail(Context ctx, ReportPageID from, String bookID, String bookName) {
        BookDetailActivity_.intent(ctx).bookID(bookID).bookName(bookName).flags(newTaskFlag(ctx)).start();
    }

    public static void showCatalog(Context ctx, ReportPageID from, String bookID, String bookName) {
        BookCatalogActivity_.intent(ctx).bookID(bookID).bookName(bookName).flags(newTaskFlag(ctx)).start();
    }

    public static void showRead(Context ctx, ReportPageID from, BookBasicInfo basic) {
        showRead(ctx, from, basic.id, basic.name);
    }

    public static void showRead(Context ctx, ReportPageID from, String bookID, String bookName) {
        ManagerPool.get(BookManager.class).noteBook(bookID, bookName);
        ReadActivity_.intent(ctx).bookID(bookID).bookName(bookName).flags(newTaskFlag(ctx)).start();
    }

    /** Opens the book at a chapter instead of its saved place. */
    public static void showRead(Context ctx, ReportPageID from, String bookID, String bookName,
                                String chapterID, String chapterName) {
        ManagerPool.get(BookManager.class).noteBook(bookID, bookName);
        ReadActivity_.intent(ctx).bookID(bookID).bookName(bookName)
                .chapterID(chapterID).chapterName(chapterName).flags(newTaskFlag(ctx)).start();
    }

    public static void showSearch(Context ctx, ReportPageID from) {
        SearchActivity_.intent(ctx).flags(newTaskFlag(ctx)).start();
    }

    public static void showClassifyList(Context ctx, ReportPageID from, String classifyID, String classifyName) {
        ClassifyListActivity_.intent(ctx).classifyID(classifyID).classifyName(classifyName)
                .flags(newTaskFlag(ctx)).start();
    }

    public static void addToRack(ReportPageID from, BookBasicInfo basic, BookSuccListener<BookBasicInfo> listener) {
        ManagerPool.get(BookManager.class).addToRack(basic, listener);
    }

    /** Adds a book listed by its ID. */
    public static void addRack(String bookID) {
        ManagerPool.get(BookManager.class).addToRack(bookID, null);
    }

    public static void delFromRack(ReportPageID from, BookBasicInfo basic, BookSuccListener<BookBasicInfo> listener) {
        ManagerPool.get(BookManager.class).delFromRack(basic, listener);
    }

    public static void switchStoreSource(ReportPageID from, BookChannel channel) {
        ManagerPool.get(BookManager.class).switchStoreSource(channel);
    }

    /** Starting from something other than an activity needs a new task. */
    private static int newTaskFlag(Context ctx) {
        return ctx instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK;
    }
}
