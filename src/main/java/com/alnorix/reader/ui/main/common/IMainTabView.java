package com.alnorix.reader.ui.main.common;

/** A page of the reader's main tabs. */
public interface IMainTabView {
    /** The page's tab was chosen. */
    void onSelectShow();
}
