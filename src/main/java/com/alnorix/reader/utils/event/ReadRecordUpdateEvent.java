package com.alnorix.reader.utils.event;

/** The saved reading position of a book changed. */
public class ReadRecordUpdateEvent {
    public String bookID;

    public ReadRecordUpdateEvent(String bookID) {
        this.bookID = bookID;
    }
}
