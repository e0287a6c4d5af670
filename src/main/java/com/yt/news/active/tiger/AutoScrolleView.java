package com.yt.news.active.tiger;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.yt.news.R;

/**
 * One reel of the slot machine: the six prize symbols in a loop, scrolled by a spin that runs a few
 * whole turns and stops with the asked symbol in the middle.
 */
public class AutoScrolleView extends View {
    private static final int[] SYMBOLS = {R.mipmap.hot_tiger_pop_prize_1, R.mipmap.hot_tiger_pop_prize_2,
            R.mipmap.hot_tiger_pop_prize_3, R.mipmap.hot_tiger_pop_prize_4, R.mipmap.hot_tiger_pop_prize_5,
            R.mipmap.hot_tiger_pop_prize_6};
    private static final int TURNS = 3;
    private static final long DURATION = 2000;

    private final Bitmap[] bitmaps = new Bitmap[SYMBOLS.length];
    private final Rect dst = new Rect();
    /** Position in symbols: 2.5 shows symbol 2 half scrolled towards 3. */
    private float position;
    private ValueAnimator animator;
    private AnimatorListenerAdapter animatorListener;

    public AutoScrolleView(Context context) {
        super(context);
        for (int i = 0; i < SYMBOLS.length; i++) {
            bitmaps[i] = BitmapFactory.decodeResource(getResources(), SYMBOLS[i]);
        }
    }

    public void setAnimatorListener(AnimatorListenerAdapter listener) {
        this.animatorListener = listener;
    }

    /** Spins and stops on the symbol index (0..5). */
    public void start(int index) {
        cancel();
        float from = position % SYMBOLS.length;
        float to = TURNS * SYMBOLS.length + Math.floorMod(index, SYMBOLS.length);
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            position = (float) animation.getAnimatedValue();
            invalidate();
        });
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        int w = getWidth();
        if (h == 0 || w == 0) {
            return;
        }
        int size = Math.min(w, h) * 3 / 4;
        int base = (int) Math.floor(position);
        float fraction = position - base;
        // The symbol at base sits in the middle, moved up by the fraction; its neighbours above and below.
        for (int k = -1; k <= 1; k++) {
            Bitmap bitmap = bitmaps[Math.floorMod(base + k, SYMBOLS.length)];
            if (bitmap == null) {
                continue;
            }
            int centerY = (int) (h / 2f + (k - fraction) * h);
            dst.set((w - size) / 2, centerY - size / 2, (w + size) / 2, centerY + size / 2);
            canvas.drawBitmap(bitmap, null, dst, null);
        }
    }
}
