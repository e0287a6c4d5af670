package com.alnorix.reader.info;

/** A category; its cover is the cover of one of its books. */
public class ClassifyItemInfo {
    public String id;
    public String name;
    public String coverUrl;
}
