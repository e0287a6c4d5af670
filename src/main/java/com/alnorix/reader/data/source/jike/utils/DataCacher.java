package com.alnorix.reader.data.source.jike.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * What the jike getters of one source share: the text link of every chapter of the books whose
 * catalog was fetched, so a chapter's link is found without fetching the catalog again.
 */
public class DataCacher {
    private final Map<String, Map<String, String>> mChapterLinks = new HashMap<>();

    public synchronized void putChapterLinks(String bookID, Map<String, String> links) {
        mChapterLinks.put(bookID, new HashMap<>(links));
    }

    /** Null when the book's catalog is not cached or has no such chapter. */
    public synchronized String getChapterLink(String bookID, String chapterID) {
        Map<String, String> links = mChapterLinks.get(bookID);
        return links == null ? null : links.get(chapterID);
    }
}
