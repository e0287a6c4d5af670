package com.alnorix.reader.ui.main.common;

/** The content of one channel of a main tab page. */
public interface IPageContentView {
    /** Loads the content the first time it comes into view; later calls do nothing. */
    void firstRefresh();

    /** The page is shown as its tab's current content. */
    void onEnterShow();

    /** The user switched to this channel. */
    void onSwitchView();
}
