package com.alnorix.reader.utils.event;

/** A book was added to or removed from the rack. */
public class BookRackEvent {
    public String bookID;
    public boolean isInRack;

    public BookRackEvent(String bookID, boolean isInRack) {
        this.bookID = bookID;
        this.isInRack = isInRack;
    }
}
