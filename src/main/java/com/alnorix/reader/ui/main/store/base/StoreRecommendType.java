package com.alnorix.reader.ui.main.store.base;

/** The kinds of store rows; the ordinal is the row's view type. */
public enum StoreRecommendType {
    LIST,
    BANNER,
    AD,
}
