/*
 * Database row for where reading stopped in one book: the chapter ID and name, the chapter
 * position and the page position. It is keyed by book ID, so each book has at most one record.
 */
package com.alnorix.reader.info;

import com.alnorix.base.ormdb.annotation.DBField;
import com.alnorix.base.ormdb.annotation.DBTable;

@DBTable(name = "read-record", version = 1, useVersion = true)
public class ReadRecordInfo {

    public static final String BOOK_ID = "bookid";

    /**
     * Primary key; PersistStorer.saveRecord deletes by this id to replace a book's earlier record.
     */
    @DBField(name = "bookid", id = true)
    public String bookID;

    @DBField(name = "chapterid")
    public String chapterID;

    @DBField(name = "chaptername")
    public String chapterName;

    @DBField(name = "charpterpos")
    public int chapterPos;

    @DBField(name = "pagepos")
    public int pagePos;
}
