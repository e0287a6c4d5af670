package com.alnorix.reader.data.store;

import com.alnorix.base.ormdb.annotation.DBField;
import com.alnorix.base.ormdb.annotation.DBTable;

/** Whether a book is in the rack. */
@DBTable(name = "book-status", version = 1, useVersion = true)
public class BookStatusInfo {
    @DBField(name = "id", id = true)
    public String id;

    @DBField(name = "is-in-rack")
    public boolean isInRack;
}
