package com.alnorix.reader.info;

import java.util.List;

/** The chapters of a book, in reading order. */
public class BookCatalogInfo {
    public List<BookCatalogItemInfo> items;
}
