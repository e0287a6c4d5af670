package com.alnorix.reader.info;

import com.alnorix.base.ormdb.annotation.DBField;
import com.alnorix.base.ormdb.annotation.DBTable;

/** A book as lists show it; also kept locally for books in the rack or being read. */
@DBTable(name = "book-basic", version = 1, useVersion = true)
public class BookBasicInfo {
    public enum SerialStatus {
        CONTINUE,
        FINISH,
    }

    @DBField(name = "id", id = true)
    public String id;

    @DBField(name = "name")
    public String name;

    @DBField(name = "author")
    public String author;

    @DBField(name = "description")
    public String description;

    @DBField(name = "cover")
    public String coverUrl;

    /** Length in units of 10,000 characters. */
    @DBField(name = "wordcnt")
    public int wordCnt;

    @DBField(name = "serial")
    public SerialStatus serial;
}
