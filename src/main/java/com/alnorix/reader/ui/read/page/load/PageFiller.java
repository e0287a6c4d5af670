package com.alnorix.reader.ui.read.page.load;

import android.graphics.Paint;
import android.text.TextPaint;

import com.alnorix.reader.ui.read.page.PageDrawCfgInfo;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Lays a chapter's text into pages, line by line, with the spacing PageReaderView draws: the
 * title on the first page, then paragraphs, each indented and its last line ending in "\n".
 */
class PageFiller {
    /** fill() results: the text is used up, or more pages are needed. */
    static final int FILL_DONE = 1;
    static final int FILL_MORE = 2;

    private static final String INDENT = "\u3000\u3000";

    private final String mTitle;
    private final PageDrawCfgInfo mCfg;
    private final Deque<String> mParagraphs = new ArrayDeque<>();
    private boolean mTitleDone;

    PageFiller(String title, String text, PageDrawCfgInfo cfg) {
        mTitle = title;
        mCfg = cfg;
        if (text != null) {
            for (String para : text.split("\n")) {
                String p = para.trim();
                if (!p.isEmpty()) {
                    mParagraphs.add(INDENT + p);
                }
            }
        }
    }

    /** Fills page up to height pixels; FILL_MORE when text is left for another page. */
    int fill(PageInfo page, int height) {
        TextPaint textPaint = mCfg.textPaint;
        TextPaint titlePaint = mCfg.titlePaint;
        int width = Math.max(1, mCfg.visibleWidth);
        int textSize = (int) textPaint.getTextSize();
        int lineSpace = mCfg.textInterval + textSize;
        int paraSpace = mCfg.textPara + textSize;
        float descent = textPaint.getFontMetrics().descent;
        float y = -textPaint.getFontMetrics().ascent;

        if (!mTitleDone) {
            mTitleDone = true;
            List<String> titleLines = breakLines(mTitle == null ? "" : mTitle, titlePaint, width);
            y += mCfg.titlePara;
            for (int i = 0; i < titleLines.size(); i++) {
                page.lines.add(titleLines.get(i));
                boolean last = i == titleLines.size() - 1;
                y += last ? mCfg.titlePara + textSize : mCfg.titleInterval + (int) titlePaint.getTextSize();
            }
            page.titleLineCnt = titleLines.size();
        }

        while (!mParagraphs.isEmpty()) {
            String para = mParagraphs.peekFirst();
            int count = breakCount(para, textPaint, width);
            boolean paraEnd = count >= para.length();
            // a page takes at least one line, so a tiny page still moves the text on
            if (y + descent > height && !page.lines.isEmpty()) {
                page.lineCapacity = page.lines.size();
                return FILL_MORE;
            }
            mParagraphs.pollFirst();
            if (paraEnd) {
                page.lines.add(para + "\n");
            } else {
                page.lines.add(para.substring(0, count));
                mParagraphs.addFirst(para.substring(count));
            }
            y += paraEnd ? paraSpace : lineSpace;
        }
        page.lineCapacity = page.lines.size();
        return FILL_DONE;
    }

    private static List<String> breakLines(String text, Paint paint, int width) {
        List<String> lines = new ArrayList<>();
        String rest = text;
        while (!rest.isEmpty()) {
            int count = breakCount(rest, paint, width);
            lines.add(rest.substring(0, count));
            rest = rest.substring(count);
        }
        if (lines.isEmpty()) {
            lines.add("");
        }
        return lines;
    }

    /** How many leading characters fit in width; at least one. */
    private static int breakCount(String text, Paint paint, int width) {
        float used = 0;
        for (int i = 0; i < text.length(); i++) {
            used += paint.measureText(text, i, i + 1);
            if (used > width) {
                return Math.max(1, i);
            }
        }
        return text.length();
    }
}
