package com.alnorix.reader.info;

import java.util.List;

/** The books in the rack. */
public class BookRackInfo {
    public List<BookRackItemInfo> items;
}
