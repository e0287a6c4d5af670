/*
 * A scratch-card overlay: a gray mask, or a given bitmap, covers the view, and finger strokes
 * drawn into an offscreen bitmap cut holes through it. onLayout sizes the stroke bitmap, mask and
 * destination rectangle to the padded area, onDraw combines them in a layer with SRC_OUT, and a
 * GestureDetector turns scroll events into line segments. Touch handling also reports when a
 * stroke reaches a linked award view, hides the whole view after a drag of more than 200 pixels,
 * and on each release reports how much of the mask still shows.
 */
package com.yt.news.countdown_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.ace.common.callback.Callback;

public class ScratchAwardView extends View {

    public interface ScratchRevealListener {
        void onReveal(View view);
    }

    /**
     * Keeps the last stroke point between scroll events and fires the reveal callback at most once
     * per press.
     */
    private class ScratchGestureListener implements GestureDetector.OnGestureListener {
        private float lastX;
        private float lastY;
        private float currX;
        private float currY;

        private boolean hasAwardView;
        /**
         * Computed on the first check and then reused; later moves of the award view are not
         * picked up.
         */
        private Rect awardRect;

        @Override
        public boolean onDown(MotionEvent event) {
            // Keeps parents such as scroll containers from taking over the stroke.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            lastX = event.getX();
            lastY = event.getY();

            // Re-armed on each press, so a new press can report the reveal again.
            hasAwardView = awardView != null && revealListener != null;

            // Returning true claims the gesture so the detector goes on to deliver scroll events.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {

        }

        @Override
        public boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
            currX = end.getX();
            currY = end.getY();

            {
                // Each scroll event draws a segment from the previous point, with round joins and
                // caps so segments join smoothly.
                scratchCanvas.drawLine(lastX, lastY, currX, currY, strokePaint);
                lastX = currX;
                lastY = currY;
                invalidate();
            }

            if (hasAwardView) {
                if (awardRect == null) {
                    awardRect = new Rect();
                    awardView.getGlobalVisibleRect(awardRect);
                }
                // The finger's raw position is tested against the award view's global visible
                // rectangle; after the first hit, further hits are ignored until the next press.
                if (awardRect.contains((int) end.getRawX(), (int) end.getRawY())) {
                    revealListener.onReveal(awardView);
                    hasAwardView = false;
                }
            }
            return true;
        }

        @Override
        public void onShowPress(MotionEvent event) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // A tap becomes a normal click only when the view is enabled and clickable.
            if (isEnabled() && isClickable()) {
                performClick();
            }
            return true;
        }
    }

    /**
     * Stroke layer: transparent where untouched, opaque where scratched; onDraw uses it as the
     * blend target.
     */
    private Bitmap scratchBitmap;
    private Bitmap maskImage;
    private Paint strokePaint;
    private Paint bitmapPaint = new Paint();

    private Canvas scratchCanvas;
    private Rect dstRect;
    private Rect srcRect;
    private Xfermode xfermode;

    /**
     * Opaque light gray that fills the default mask.
     */
    private int maskColor = 0xffcccccc;
    private GestureDetector gestureDetector;
    private ScratchRevealListener revealListener;

    private View awardView;

    PointF downPoint = new PointF();
    /**
     * Set once a drag goes more than 200 pixels from downPoint; cleared on each press.
     */
    boolean hasMoved;
    private Callback enoughScratchListener;

    public ScratchAwardView(Context context) {
        this(context, null);
    }

    public ScratchAwardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchAwardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bitmapPaint.setColor(Color.BLACK);
        bitmapPaint.setFilterBitmap(true);

        strokePaint = new Paint();
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // In pixels; setStrokeWidth changes it.
        strokePaint.setStrokeWidth(60);

        // SRC_OUT keeps the mask only where the stroke bitmap is transparent, so each stroke cuts
        // a hole.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

        gestureDetector = new GestureDetector(getContext(), new ScratchGestureListener());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing into a separate layer makes SRC_OUT blend only with the strokes, not with what
        // lies behind the view.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        canvas.drawBitmap(scratchBitmap, getPaddingLeft(), getPaddingTop(), bitmapPaint);
        // The xfermode is set just for the mask and cleared right after, so the next stroke-layer
        // draw uses normal blending.
        bitmapPaint.setXfermode(xfermode);
        canvas.drawBitmap(maskImage, srcRect, dstRect, bitmapPaint);
        bitmapPaint.setXfermode(null);

        if (!isInEditMode())
            canvas.restoreToCount(saved);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final int w = right - left;
        final int h = bottom - top;

        // Created on the first layout and rebuilt only when the padded size changes; the old
        // bitmap is recycled and the canvas retargeted, so earlier strokes are lost.
        if (scratchBitmap == null) {
            // Bitmap.createBitmap throws if the padded width or height is 0 or less.
            scratchBitmap = Bitmap.createBitmap(w - getPaddingRight() - getPaddingLeft(), h - getPaddingBottom() - getPaddingTop(), Bitmap.Config.ARGB_8888);
            scratchCanvas = new Canvas(scratchBitmap);
        } else {
            if (scratchBitmap.getWidth() != w - getPaddingRight() - getPaddingLeft() || scratchBitmap.getHeight() != h - getPaddingBottom() - getPaddingTop()) {
                scratchBitmap.recycle();
                scratchBitmap = Bitmap.createBitmap(w - getPaddingRight() - getPaddingLeft(), h - getPaddingBottom() - getPaddingTop(), Bitmap.Config.ARGB_8888);
                scratchCanvas.setBitmap(scratchBitmap);
            }
        }

        // A default mask is filled once with maskColor and keeps that size; a bitmap from
        // setMaskImage is kept as given.
        if (maskImage == null) {
            maskImage = Bitmap.createBitmap(w - getPaddingRight() - getPaddingLeft(), h - getPaddingBottom() - getPaddingTop(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(maskImage);
            canvas.drawColor(maskColor);
        }

        if (dstRect == null) {
            dstRect = new Rect(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        } else {
            dstRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        }

        // For a default mask the sizes match, so the source rectangle is the whole bitmap.
        srcRect = computeScaleRect(
                new Point(maskImage.getWidth(), maskImage.getHeight()),
                new Point(dstRect.width(), dstRect.height()),
                ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view takes no touches, so strokes and callbacks stop.
        if (!isEnabled()) {
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hasMoved = false;
            downPoint.x = event.getX();
            downPoint.y = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float abs = Math.abs(event.getX() - downPoint.x);
            float abs1 = Math.abs(event.getY() - downPoint.y);
            // More than 200 pixels on either axis from the down point counts as enough scratching.
            if (abs > 200 || abs1 > 200) {
                hasMoved = true;
            }
        } else if ((event.getAction() == MotionEvent.ACTION_UP) && hasMoved) {
            // After such a drag, release hides the whole overlay and runs the callback, whatever
            // share was actually cleared.
            setVisibility(View.GONE);
            if (enoughScratchListener != null) {
                enoughScratchListener.call();
            }
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        // Runs on every release after the detector, even one that has just hidden the view.
        if (event.getAction() == MotionEvent.ACTION_UP && scratchListener != null && scratchBitmap != null) {
            scratchListener.onScratch(this, computeVisiblePercent());
        }
        return handled;
    }

    /** Hears each finished stroke with the share of the mask still covering (0 to 1). */
    public interface OnScratchListener {
        void onScratch(ScratchAwardView view, float visiblePercent);
    }

    private OnScratchListener scratchListener;

    public void setOnScratchListener(OnScratchListener listener) {
        this.scratchListener = listener;
    }

    /** Samples the stroke bitmap on a grid: unscratched pixels are still transparent there. */
    private float computeVisiblePercent() {
        // Example: a 600 x 300 bitmap gives step 6 and samples 100 x 50 = 5000 points, starting at
        // (3, 3).
        int w = scratchBitmap.getWidth();
        int h = scratchBitmap.getHeight();
        // About 50 samples across the shorter side, never a step below 1.
        int step = Math.max(1, Math.min(w, h) / 50);
        int total = 0;
        int covered = 0;
        for (int y = step / 2; y < h; y += step) {
            for (int x = step / 2; x < w; x += step) {
                total++;
                // A transparent stroke pixel means the mask still shows there.
                if (Color.alpha(scratchBitmap.getPixel(x, y)) == 0) {
                    covered++;
                }
            }
        }
        // With no samples the mask counts as fully showing.
        return total == 0 ? 1f : (float) covered / total;
    }

    public void setMaskImage(Bitmap bitmap) {
        // The bitmap is used as given and cropped at the next layout; setMaskImage(color) recycles
        // whatever mask is current, including one passed here.
        maskImage = bitmap;
        requestLayout();
    }

    public void setMaskImage(@ColorInt int color) {
        // Dropping the old mask makes the next layout build a new one in this color.
        this.maskColor = color;

        if (maskImage != null) {
            if (!maskImage.isRecycled())
                maskImage.recycle();
            maskImage = null;
        }

        requestLayout();
    }

    public void setOnEnoughScratchListener(Callback listener) {
        this.enoughScratchListener = listener;
    }

    public void setStrokeWidth(int width) {
        strokePaint.setStrokeWidth(width);
    }

    /**
     * Returns the part of the texture that matches the display's aspect ratio, placed by the scale
     * type; CENTER_INSIDE, MATRIX and FIT_XY get the whole texture.
     */
    public static Rect computeScaleRect(Point textureSize, Point displaySize, ImageView.ScaleType scaleType) {
        int x = 0;
        int y = 0;
        int width = textureSize.x;
        int height = textureSize.y;
        if (scaleType != ImageView.ScaleType.CENTER_INSIDE && scaleType != ImageView.ScaleType.MATRIX && scaleType != ImageView.ScaleType.FIT_XY) {
            float heightRatio;
            // r is the texture-to-display ratio on the axis whose sizes differ less.
            float r = Math.abs(textureSize.x - displaySize.x) < Math.abs(textureSize.y - displaySize.y) ?
                    textureSize.x / (float) displaySize.x :
                    textureSize.y / (float) displaySize.y;

            // Clamp the ratio so the scaled display size does not exceed the texture size
            float widthRatio = r;
            if ((int) (displaySize.x * r) > textureSize.x) {
                widthRatio = textureSize.x / (float) displaySize.x;
            }

            r = widthRatio;
            if ((int) (displaySize.y * widthRatio) > textureSize.y) {
                heightRatio = textureSize.y / (float) displaySize.y;
                r = heightRatio;
            }

            // Example: texture 200 x 100, display 100 x 100 gives r = 1 and a 100 x 100 rectangle;
            // the centered branch places it at (50, 0), so Rect(50, 0, 150, 100).
            width = (int) (displaySize.x * r);
            height = (int) (displaySize.y * r);
            // FIT_START keeps the rectangle at the texture's origin.
            if (scaleType == ImageView.ScaleType.FIT_START) {
                x = 0;
                y = 0;
            } else if (scaleType == ImageView.ScaleType.FIT_END) {
                // FIT_END pushes the rectangle to the far end of the texture's longer side.
                if (textureSize.x > textureSize.y) {
                    x = (textureSize.x - width);
                    y = 0;
                } else {
                    x = 0;
                    y = (textureSize.y - height);
                }
            } else if (textureSize.x > textureSize.y) {
                x = (textureSize.x - width) / 2;
                y = (textureSize.y - height) / 2;
            } else {
                x = (textureSize.x - width) / 2;
                y = (textureSize.y - height) / 2;
            }
        }

        return new Rect(x, y, width + x, height + y);
    }

}
