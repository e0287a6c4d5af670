package com.yt.news.func.back;

/**
 * A screen or page that wants the back key first; true means it handled the key.
 */
public interface BackKeyHandler {
    boolean onBackKeyPressed();
}
