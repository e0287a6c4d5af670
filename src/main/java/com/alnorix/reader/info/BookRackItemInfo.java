package com.alnorix.reader.info;

/** A book in the rack and where its reading stopped (null when never read). */
public class BookRackItemInfo {
    public BookBasicInfo basic;
    public ReadRecordInfo record;
}
