package com.alnorix.reader.info;

public class ClassifyListItemInfo {
    public BookBasicInfo basic;
}
