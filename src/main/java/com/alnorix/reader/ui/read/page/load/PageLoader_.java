/*
 * Extends PageLoader with a Context that backs the preferences helper, and reruns both
 * chapter-request callbacks through UiThreadExecutor, so BookManager responses are handled on the
 * UI thread.
 */
package com.alnorix.reader.ui.read.page.load;

import android.content.Context;

import org.androidannotations.api.UiThreadExecutor;

public final class PageLoader_
        extends PageLoader {
    private Context context_;

    private PageLoader_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call creates a new instance; nothing is shared.
     */
    public static PageLoader_ getInstance_(Context context) {
        return new PageLoader_(context);
    }

    private void init_() {
        mPrefs = new PagePrefs_(context_);
    }

    /**
     * Swaps the context and rebuilds mPrefs from it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    protected void onReqChapterSucc(final String text, final int chapterPos) {
        // Posts with an empty task id and zero delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PageLoader_.super.onReqChapterSucc(text, chapterPos);
            }
        }, 0L);
    }

    @Override
    protected void onReqChapterFail(final int chapterPos) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PageLoader_.super.onReqChapterFail(chapterPos);
            }
        }, 0L);
    }
}
