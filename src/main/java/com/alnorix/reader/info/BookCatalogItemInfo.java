package com.alnorix.reader.info;

import com.alnorix.base.ormdb.annotation.DBField;
import com.alnorix.base.ormdb.annotation.DBTable;

/** One chapter of a book's catalog; rows are numbered by the database. */
@DBTable(name = "book-catalog", version = 1, useVersion = true)
public class BookCatalogItemInfo {
    @DBField(name = "id", id = true)
    public int id;

    @DBField(name = "bookid")
    public String bookID;

    @DBField(name = "chapterid")
    public String chapterID;

    @DBField(name = "chaptername")
    public String chapterName;
}
