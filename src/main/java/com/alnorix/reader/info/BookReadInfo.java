package com.alnorix.reader.info;

/** What the reading page needs of a book: the book, the saved place, whether it is in the rack. */
public class BookReadInfo {
    public BookBasicInfo basic;
    public ReadRecordInfo record;
    public boolean isInRack;
}
