package com.alnorix.reader.data.source;

/**
 * The book services the reader reads from. Book IDs leaving BookManager carry the source's
 * prefix, so later requests for a book go back to the source it came from.
 */
public enum BookSource {
    ZSYUN("zs"),
    JIKE("jk"),
    ;

    public final String prefix;

    BookSource(String prefix) {
        this.prefix = prefix;
    }
}
