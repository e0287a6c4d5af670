/*
 * Local persistence for the reader, split between a database and cache files. The database has
 * tables for catalog items, read records, basic book info and rack status; chapter text is kept as
 * files in the cache directory. The constructor only creates the DAOs: init() must open the
 * database before any query, and exit() closes it. Rack membership is a status row per book kept
 * beside the basic-info row, and saveToRack and delFromRack touch both. Chapter files are named by
 * the MD5 of the book and chapter IDs.
 */
package com.alnorix.reader.data.store;

import com.alnorix.base.crypt.MD5;
import com.alnorix.base.io.FileUtils;
import com.alnorix.base.io.IOUtils;
import com.alnorix.base.ormdb.ConditionBuilder;
import com.alnorix.base.ormdb.DBManager;
import com.alnorix.base.ormdb.Dao;
import com.alnorix.reader.info.BookBasicInfo;
import com.alnorix.reader.info.BookCatalogItemInfo;
import com.alnorix.reader.info.ReadRecordInfo;
import com.alnorix.reader.utils.GlobalData;
import com.alnorix.reader.utils.helper.FileHelper;

import java.util.List;

public class PersistStorer {

    private DBManager mDB;
    private Dao<BookCatalogItemInfo, Integer> mTableCatalog;
    private Dao<ReadRecordInfo, String> mTableRecord;
    private Dao<BookBasicInfo, String> mTableBasic;
    private Dao<BookStatusInfo, String> mTableStatus;

    private static final String CACHE_DIR_NAME = "ytr-bookcache";
    private static final String CACHE_FILE_SUFFIX = "mg";

    public PersistStorer() {
        mDB = DBManager.create(GlobalData.getContext(), "ytr-books");
        mTableCatalog = mDB.createDao(BookCatalogItemInfo.class);
        mTableRecord = mDB.createDao(ReadRecordInfo.class);
        mTableBasic = mDB.createDao(BookBasicInfo.class);
        mTableStatus = mDB.createDao(BookStatusInfo.class);
    }

    public void init() {
        mDB.open();
    }

    public void exit() {
        mDB.close();
    }

    /**
     * Inserts every item inside one transaction, synchronized on this instance so concurrent saves
     * do not interleave. If an insert throws, the commit is skipped but endTransaction still runs.
     */
    public void saveCatalog(List<BookCatalogItemInfo> catalogs) {
        synchronized (this) {
            mDB.beginTransaction();
            try {
                // No existence check is made, so saving the same catalog again inserts its items
                // again.
                for (BookCatalogItemInfo i : catalogs) {
                    mTableCatalog.insert(i);
                }
                mDB.commitTranscation();
            } finally {
                mDB.endTransaction();
            }
        }
    }

    public List<BookCatalogItemInfo> findCatalog(String bookID) {
        ConditionBuilder builder = mTableCatalog.newCondBuilder();
        builder.where("=", "bookid", bookID);
        return mTableCatalog.queryByCondition(builder);
    }

    public String loadChapterContent(String bookID, String chapterID) {
        String fileName = buildCacheFileName(bookID, chapterID);
        return IOUtils.readFileToStr(fileName, "utf-8");
    }

    public void deleteChapterContent(String bookID, String chapterID) {
        String fileName = buildCacheFileName(bookID, chapterID);
        FileUtils.deleteFile(fileName);
    }

    public void saveChapterContent(String bookID, String chapterID, String content) {
        String fileName = buildCacheFileName(bookID, chapterID);
        IOUtils.writeText(fileName, content, "utf-8");
    }

    /**
     * The path is <cache>/ytr-bookcache/<md5(bookID)>/<md5(chapterID)>.mg, so raw IDs are never
     * used as file or directory names.
     */
    private String buildCacheFileName(String bookID, String chapterID) {
        String cacheParent = FileHelper.getCachePath(GlobalData.getContext());
        String shortName = String.format("%s.%s", MD5.encryptStr(chapterID), CACHE_FILE_SUFFIX);
        return FileUtils.joinPath(cacheParent, CACHE_DIR_NAME, MD5.encryptStr(bookID), shortName);
    }

    public void saveToRack(BookBasicInfo info) {
        // Each row is inserted only when absent. An existing basic-info row is not updated, and an
        // existing status row keeps its current isInRack value.
        if (!mTableBasic.existsRecByID(info.id)) {
            mTableBasic.insert(info);
        }
        if (!mTableStatus.existsRecByID(info.id)) {
            BookStatusInfo check = new BookStatusInfo();
            check.id = info.id;
            check.isInRack = true;
            mTableStatus.insert(check);
        }
    }

    /**
     * Removes both the basic-info row and the status row for the book.
     */
    public void delFromRack(String bookID) {
        ConditionBuilder basicBuilder = mTableBasic.newCondBuilder();
        basicBuilder.where("=", "id", bookID);
        mTableBasic.deleteByCondition(basicBuilder);
        ConditionBuilder checkBuilder = mTableStatus.newCondBuilder();
        checkBuilder.where("=", "id", bookID);
        mTableStatus.deleteByCondition(checkBuilder);
    }

    public BookBasicInfo getBasicInfo(String id) {
        return mTableBasic.queryById(id);
    }

    /**
     * Insert-only: when a record with this id exists, it is left as is and the new info is
     * dropped.
     */
    public void saveBasicInfo(BookBasicInfo info) {
        if (!mTableBasic.existsRecByID(info.id)) {
            mTableBasic.insert(info);
        }
    }

    /**
     * Returns status rows only; basic info for each book has to be fetched separately by id.
     */
    public List<BookStatusInfo> findAllInRack() {
        ConditionBuilder builder = mTableStatus.newCondBuilder();
        builder.where("=", "is-in-rack", true);
        return mTableStatus.queryByCondition(builder);
    }

    public boolean isInRack(String bookID) {
        ConditionBuilder builder = mTableStatus.newCondBuilder();
        builder.where("=", "id", bookID)
                .and("=", "is-in-rack", true);
        // A book with a status row whose flag is false counts as not in rack.
        int n = mTableStatus.getRecNumByCondition(builder);
        return n > 0;
    }

    public ReadRecordInfo getRecord(String bookID) {
        return mTableRecord.queryById(bookID);
    }

    /**
     * Replaces a record by deleting and then inserting, which keeps one record per book id; the
     * two steps are not wrapped in a transaction.
     */
    public void saveRecord(ReadRecordInfo info) {
        if (mTableRecord.existsRecByID(info.bookID)) {
            mTableRecord.deleteById(info.bookID);
        }
        mTableRecord.insert(info);
    }
}
