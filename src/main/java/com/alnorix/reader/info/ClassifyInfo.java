package com.alnorix.reader.info;

import java.util.List;

/** The categories of a channel. */
public class ClassifyInfo {
    public List<ClassifyItemInfo> items;
}
