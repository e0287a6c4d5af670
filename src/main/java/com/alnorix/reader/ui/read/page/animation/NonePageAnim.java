package com.alnorix.reader.ui.read.page.animation;

import android.graphics.Canvas;
import android.view.View;

/** Turns without any movement: the new page is there at once. */
public class NonePageAnim extends HorizonPageAnim {

    public NonePageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        drawStatic(canvas);
    }

    @Override
    protected void startTurn() {
        mScroller.startScroll((int) mTouchX, (int) mTouchY, 0, 0, 0);
    }
}
