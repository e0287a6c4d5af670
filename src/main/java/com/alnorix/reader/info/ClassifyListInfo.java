package com.alnorix.reader.info;

import java.util.List;

/** One page of the books of a category (or of a search). */
public class ClassifyListInfo {
    public List<ClassifyListItemInfo> items;
}
