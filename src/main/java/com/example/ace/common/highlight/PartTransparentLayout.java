/*
 * Draws a full-screen overlay with rounded-rectangle holes cut over chosen views, plus bitmap and
 * text tips placed beside them, and decides what touches on it do. Callers add holes with
 * addHighLightRegion, which turns window positions into rectangles grown by the current padding.
 * Tips go in through addTipView, and touch or click areas through their own add methods. onDraw
 * clears an offscreen mask bitmap, paints the background, clears each hole, draws the tips and
 * copies the mask onto the view. The mask exists only after setVisibility was called with a
 * showing value, so that call must come before drawing; resetStatus empties every list so the
 * instance can be reused.
 */
package com.example.ace.common.highlight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.ace.common.R;
import com.example.ace.common.util.DisplayUtils;
import com.example.ace.common.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import static java.lang.Math.abs;
import static java.lang.Math.max;
import static java.lang.Math.min;

/**
 * @see PartTransparentLayout.TouchRegion 可以设置点击事件的区域
 */

public class PartTransparentLayout extends View {

    /**
     * Screen-sized offscreen bitmap that each frame is built in; created by setVisibility when
     * shown and recycled and dropped when hidden.
     */
    private Bitmap maskBitmap;
    Canvas maskCanvas;

    /**
     * Hole rectangles, each already grown by the padding in effect when it was added; changing
     * padding later does not touch stored ones.
     */
    List<RectF> highLightRegions = new ArrayList<>();
    /**
     * Checked on ACTION_DOWN in insertion order; the first region containing the point decides the
     * dispatch result.
     */
    private List<TouchRegion> touchRegions;
    public List<TipView> tipViews = new ArrayList();
    /**
     * Checked on ACTION_UP against the down position; only the first containing region fires.
     */
    public List<ClickRegion> highLightOnClickListeners = new ArrayList<>();

    Paint highLightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * bgMask 0 selects the nine-patch background in onDraw, any other value leaves the mask
     * transparent outside tips; padding and radius hold values already passed through getDPsize.
     */
    int bgMask, paddingLeft, paddingTop, paddingRight, paddingBottom, cornerRadius;
    /**
     * Position of the last ACTION_DOWN; ACTION_UP measures distance from it, and click regions are
     * tested with it rather than with the up position.
     */
    float touchX, touchY;

    public PartTransparentLayout(Context context) {
        super(context);
        init();
    }

    public PartTransparentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PartTransparentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Same default radius that resetStatus restores through setCornerRadius(5), so new and reset
     * instances draw alike.
     */
    private void init() {
        cornerRadius = DisplayUtils.getInstance().getDPsize(5.0F);
        touchRegions = new ArrayList<>();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding drops tips and the mask, but holes, touch regions and click regions stay until
        // resetStatus.
        if (visibility == GONE || visibility == INVISIBLE) {
            tipViews.clear();
            CommonUtil.recycleBitmap(maskBitmap);
            maskBitmap = null;
            maskCanvas = null;
        } else {
            // Allocated only when absent, so repeated showing calls reuse one bitmap; its size
            // comes from the DisplayUtils screen pixels, not from the view's own size.
            if (maskBitmap == null) {
                maskBitmap = Bitmap.createBitmap(DisplayUtils.getInstance().getWidthPixels(),
                        DisplayUtils.getInstance().getHeightPixels(),
                        Bitmap.Config.ARGB_8888);
                maskCanvas = new Canvas(maskBitmap);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap persists between frames, so it is wiped first; otherwise earlier holes and
        // tips would remain.
        maskCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);//重置状态
        // The nine-patch is stretched over the whole screen rectangle to form the dimmed
        // background.
        if (bgMask == 0) {
            Bitmap array9patch = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.guide_pop_bg);
            NinePatch ninePatch = new NinePatch(array9patch, array9patch.getNinePatchChunk(), null);
            ninePatch.draw(maskCanvas, new Rect(0, 0, DisplayUtils.getInstance().getWidthPixels(), DisplayUtils.getInstance().getHeightPixels()));
        }
        for (RectF rectF : highLightRegions) {
            // save/restore limits the clip to this one hole, so later holes and the tips draw
            // without it.
            maskCanvas.save();
            Path path = new Path();
            path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
            maskCanvas.clipPath(path);
            // CLEAR inside the rounded clip makes this area fully transparent, which is what shows
            // the view underneath.
            maskCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);//重置状态
            highLightPaint.setStyle(Paint.Style.STROKE);
            highLightPaint.setStrokeWidth(10);
            highLightPaint.setColor(Color.parseColor("#767676"));
            // The 10px stroke is centred on the path, and the clip keeps only the half inside the
            // hole, so a 5px border shows inside the hole's edge.
            maskCanvas.drawPath(path, highLightPaint);
            maskCanvas.restore();
        }

        // Tips are drawn after the holes, so a tip that overlaps a hole stays visible.
        if (tipViews != null) {
            for (TipView tipView : tipViews) {
                tipView.draw(maskCanvas);
            }
        }

        canvas.drawBitmap(maskBitmap, 0, 0, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // The first TouchRegion containing the down point gets the event and its return value
        // becomes the result; the auto-intercept regions hide the overlay and return false.
        if (action == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
            for (TouchRegion region : touchRegions) {
                if (region.isPointInView(touchX, touchY)) {
                    return region.onTouch(this, event);
                }
            }
        }
        // A click needs the up point within 20px of the down point on both axes: down (100,100)
        // and up (115,90) pass, while up (125,100) fails because 25 is not below 20.
        if (action == MotionEvent.ACTION_UP) {
            if (highLightOnClickListeners != null) {
                if (isClickNear(event.getX(), event.getY())) {
                    for (ClickRegion clickListener : highLightOnClickListeners) {
                        if (clickListener.isPointInView(touchX, touchY)) {
                            clickListener.onClick(null);
                            return true;
                        }
                    }
                }
            }
        }
        // Reporting every other event as handled keeps the overlay receiving the rest of the
        // gesture, including the ACTION_UP that click detection needs.
        return true;
    }

    /**
     * @return 若down与up的地点接近，返回true
     */
    private boolean isClickNear(float upX, float upY) {
        float disX = abs(upX - touchX);
        float disY = abs(upY - touchY);
        // Strict comparison in pixels, applied to each axis separately rather than to the
        // straight-line distance.
        return disX < 20 && disY < 20;
    }

    public void addHighLightOnClickListener(ClickRegion clickRegion) {
        highLightOnClickListeners.add(clickRegion);
    }

    public void addTipView(TipView tipView) {
        tipViews.add(tipView);
    }

    /**
     * 添加镂空区域，会在{@link #setHighLightPadding(int, int, int, int)}设置的padding基础上添加
     *
     * @param relativeWidth:相对目标view的x偏移量
     * @param relativeHeight:相对目标view的y偏移量
     */
    public RectF addHighLightRegion(int relativeWidth, int relativeHeight, View view, boolean intercept_touch_event) {
        // A null view gives an empty rectangle that is not stored and gets no touch region.
        if (view == null) {
            return new RectF();
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);

        // Window y minus status bar height, then the offset; a view at window (40,300) with status
        // bar 60 and relativeHeight 10 gives left 40, top 250.
        int top = location[1] - CommonUtil.getStatusBarHeight() + relativeHeight;
        int left = location[0] + relativeWidth;
        RectF rectF = new RectF(left, top, left + view.getWidth(), top + view.getHeight());
        // This call grows rectF in place by the padding, so the returned rectangle and the touch
        // region below both include it.
        addHighLightRegion(rectF);

        if (intercept_touch_event) {//自动拦截点击事件
            // Touching inside the hole hides the overlay, and the false result makes
            // dispatchTouchEvent report that down as not handled.
            addOnTouchEventListener(new TouchRegion(rectF, new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    setVisibility(GONE);
                    return false;
                }
            }));
        }

        return rectF;
    }

    /**
     * @see #addHighLightRegion(int, int, View, boolean)
     */
    public RectF addHighLightRegion(int relativeWidth, int relativeHeight, View view) {
        return addHighLightRegion(relativeWidth, relativeHeight, view, false);
    }

    /**
     * @see #addHighLightRegion(int, int, View, boolean)
     */
    public RectF addHighLightRegion(View view) {
        return addHighLightRegion(0, 0, view);
    }

    public RectF addHighLightRegion(int relativeWidth, int relativeHeight, View... views) {
        return addHighLightRegion(relativeWidth, relativeHeight, false, views);
    }

    /**
     * 批量添加镂空区域
     *
     * @see #addHighLightRegion(int, int, View, boolean)
     */
    public RectF addHighLightRegion(int relativeWidth, int relativeHeight, boolean intercept_touch_event, View... views) {
        // left and top start at Integer.MAX_VALUE and right and bottom at 0; if every view is null
        // the loop changes nothing and those starting values form the rectangle.
        if (views == null) {
            return new RectF();
        }
        int[] location = new int[2];
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = 0, bottom = 0;
        // Builds the union of all views: adjusted boxes (10,100)-(60,120) and (80,90)-(110,130)
        // give (10,90)-(110,130).
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.getLocationInWindow(location);
            location[1] = location[1] - CommonUtil.getStatusBarHeight() + relativeHeight;
            location[0] += relativeWidth;
            left = min(left, location[0]);
            top = min(top, location[1]);
            right = max(right, location[0] + view.getWidth());
            bottom = max(bottom, location[1] + view.getHeight());
        }
        RectF rectF = new RectF(left, top, right, bottom);
        addHighLightRegion(rectF);

        if (intercept_touch_event) {
            addOnTouchEventListener(new TouchRegion(rectF, new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    setVisibility(GONE);
                    return false;
                }
            }));
        }

        return rectF;
    }

    /**
     * @see #addHighLightRegion(int, int, boolean, View...)
     */
    public RectF addHighLightRegion(View... views) {
        return addHighLightRegion(0, 0, views);
    }

    /**
     * 添加镂空区域，会在{@link #setHighLightPadding(int, int, int, int)}设置的padding基础上添加
     */
    public void addHighLightRegion(RectF rectF) {
        // Changes the caller's RectF in place: with left 40 and a padding of 8px the stored left
        // becomes 32.
        rectF.left -= paddingLeft;
        rectF.top -= paddingTop;
        rectF.right += paddingRight;
        rectF.bottom += paddingBottom;
        highLightRegions.add(rectF);
    }

    /**
     * 设置镂空区域上下左右四个方向的扩展padding，单位dp
     *
     * @see #addHighLightRegion(RectF)
     */
    public void setHighLightPadding(int paddingLeft,
                                    int paddingTop,
                                    int paddingRight,
                                    int paddingBottom) {
        // Each side goes through getDPsize and applies only to regions added after this call.
        this.paddingLeft = DisplayUtils.getInstance().getDPsize(paddingLeft);
        this.paddingTop = DisplayUtils.getInstance().getDPsize(paddingTop);
        this.paddingRight = DisplayUtils.getInstance().getDPsize(paddingRight);
        this.paddingBottom = DisplayUtils.getInstance().getDPsize(paddingBottom);
    }


    /**
     * 设置镂空区域边角的圆角矩形半径
     *
     * @see #addHighLightRegion(RectF)
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = DisplayUtils.getInstance().getDPsize(cornerRadius);
    }

    /**
     * Any nonzero value turns off the nine-patch background.
     */
    public void setBg_mask(int bg_mask) {
        this.bgMask = bg_mask;
    }

    /**
     * Clears all content and restores the defaults but keeps the mask bitmap and leaves visibility
     * as it is.
     */
    public void resetStatus() {
        tipViews.clear();
        touchRegions.clear();
        highLightOnClickListeners.clear();
        highLightRegions.clear();
        bgMask = 0;
        setCornerRadius(5);
        setHighLightPadding(0, 0, 0, 0);
    }

    /**
     * Click area with integer bounds; onClick runs the listener and returns
     * interrupt_on_click_event, which dispatchTouchEvent does not use.
     */
    public static class ClickRegion {
        /**
         * 由{@link #onClick(View)}返回
         */
        public boolean interrupt_on_click_event = true;
        private View.OnClickListener listener;
        /**
         * 顶边y，左边x，右边x，底边y
         */
        public int top, left, right, bottom;

        /**
         * The int casts truncate toward zero, so 10.7 becomes 10.
         */
        public ClickRegion(float left, float top, float right, float bottom, View.OnClickListener listener) {
            this.listener = listener;
            this.top = (int) top;
            this.left = (int) left;
            this.bottom = (int) bottom;
            this.right = (int) right;
        }

        public ClickRegion(RectF rectF, View.OnClickListener listener) {
            this.listener = listener;
            this.top = (int) rectF.top;
            this.left = (int) rectF.left;
            this.bottom = (int) rectF.bottom;
            this.right = (int) rectF.right;
        }

        public boolean isPointInView(float eventX, float eventY) {
            // Strict comparisons leave points exactly on an edge outside the region.
            return eventX > left && eventX < right && eventY > top && eventY < bottom;
        }

        /**
         * dispatchTouchEvent passes null here, so the listener receives no view.
         */
        public boolean onClick(View v) {
            listener.onClick(v);
            return interrupt_on_click_event;
        }
    }

    /**
     * Unlike ClickRegion, it keeps float bounds without truncation and uses the same strict edge
     * test.
     */
    public static class TouchRegion implements OnTouchListener {
        private OnTouchListener listener;

        /**
         * 顶边y，左边x，右边x，底边y
         */
        public float top, left, right, bottom;

        public TouchRegion(RectF rectF, OnTouchListener listener) {
            this.listener = listener;
            this.top = rectF.top;
            this.left = rectF.left;
            this.right = rectF.right;
            this.bottom = rectF.bottom;
        }

        public TouchRegion(int left, int top, int right, int bottom, OnTouchListener listener) {
            this.listener = listener;
            this.top = top;
            this.left = left;
            this.right = right;
            this.bottom = bottom;
        }

        public boolean isPointInView(float eventX, float eventY) {
            return eventX > left && eventX < right && eventY > top && eventY < bottom;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return listener.onTouch(v, event);
        }
    }

    public void addOnTouchEventListener(TouchRegion touchRegion) {
        touchRegions.add(touchRegion);
    }

    /**
     * Places an optional bitmap and optional centred multi-line text beside anchorRegion on the
     * side given by direction, shifted by offsetX and offsetY.
     */
    public static class TipView {
        public Bitmap img;
        public int width, height;
        public String text;
        Paint textPaint;
        private int textSize;

        public int offsetX, offsetY;
        public int direction;
        /**
         * direction defaults to 0, which is LEFT; any value outside these four leaves the position
         * at the offsets alone.
         */
        public static final int LEFT = 0, TOP = 1, RIGHT = 2, BOTTOM = 3;
        public RectF anchorRegion;
        /**
         * textLineSpacing defaults to 0, so lines are spaced by the text size alone.
         */
        private int textTopMargin, textLineSpacing;

        public TipView(Bitmap img, int width, int height) {
            this.img = img;
            this.width = width;
            this.height = height;
        }

        /**
         * Only this constructor creates textPaint, so setTextSize and text drawing need it; size
         * comes from getDPsize(18) and the top margin from getDPsize(25).
         */
        public TipView(Bitmap img, int width, int height, String text) {
            this.img = img;
            this.width = width;
            this.height = height;

            this.text = text;
            textPaint = new Paint();
            textPaint.setColor(Color.parseColor("#FFFFFF"));
            textSize = DisplayUtils.getInstance().getDPsize(18.0F);
            textPaint.setTextSize(textSize);
            textPaint.setAntiAlias(true);
            textTopMargin = DisplayUtils.getInstance().getDPsize(25.0F);

            // With width 0 and text, the width is the whole string measured as one piece, newlines
            // included, not the widest line.
            if (width == 0) {
                if (!TextUtils.isEmpty(text)) {//若传入text，默认自适应宽度
                    this.width = (int) textPaint.measureText(text);
                }
            }
        }

        public void setAnchorRegion(View view) {
            if (view == null) {
                return;
            }
            int[] location = new int[2];
            view.getLocationInWindow(location);

            // Same status-bar shift as the holes, so anchor and hole use one coordinate space; the
            // anchor is not padded, so the tip sits against the view rather than the grown hole.
            location[1] -= CommonUtil.getStatusBarHeight();
            setAnchorRegion(new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight()));
        }

        public void setAnchorRegion(View... views) {
            if (views == null) {
                return;
            }
            int[] location = new int[2];
            int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = 0, bottom = 0;

            for (View view : views) {
                if (view != null) {
                    view.getLocationInWindow(location);
                    location[1] -= CommonUtil.getStatusBarHeight();
                    left = min(left, location[0]);
                    top = min(top, location[1]);
                    right = max(right, location[0] + view.getWidth());
                    bottom = max(bottom, location[1] + view.getHeight());
                }
            }
            setAnchorRegion(new RectF(left, top, right, bottom));
        }

        public void setAnchorRegion(RectF rectF) {
            this.anchorRegion = rectF;
        }

        /**
         * The int += float assignments truncate; direction LEFT with anchor left 200, width 120
         * and offsetX 0 gives 80.
         */
        public float getLeft() {
            int left = this.offsetX;
            if (anchorRegion != null) {
                switch (direction) {
                    case LEFT:
                        left += anchorRegion.left - width;
                        break;
                    case TOP:
                        left += anchorRegion.left;
                        break;
                    case RIGHT:
                        left += anchorRegion.right;
                        break;
                    case BOTTOM:
                        left += anchorRegion.left;
                        break;
                }
            }
            return left;
        }

        /**
         * TOP with anchor top 300 and height 90 gives 210; BOTTOM uses top plus anchor height,
         * which is the anchor's bottom edge.
         */
        public float getTop() {
            int top = this.offsetY;
            if (anchorRegion != null) {
                switch (direction) {
                    case LEFT:
                        top += anchorRegion.top;
                        break;
                    case TOP:
                        top += anchorRegion.top - height;
                        break;
                    case RIGHT:
                        top += anchorRegion.top;
                        break;
                    case BOTTOM:
                        top += anchorRegion.top + anchorRegion.height();
                        break;
                }
            }
            return top;
        }

        public float getRight() {
            return getLeft() + width;
        }

        public float getBottom() {
            return getTop() + height;
        }

        /**
         * Repeats the getLeft/getTop placement inline, so a change to one must be made to the
         * other.
         */
        public void draw(Canvas canvas) {
            int left = offsetX, top = offsetY;
            if (anchorRegion != null) {
                switch (direction) {
                    case LEFT:
                        top += anchorRegion.top;
                        left += anchorRegion.left - width;
                        break;
                    case TOP:
                        left += anchorRegion.left;
                        top += anchorRegion.top - height;
                        break;
                    case RIGHT:
                        left += anchorRegion.right;
                        top += anchorRegion.top;
                        break;
                    case BOTTOM:
                        left += anchorRegion.left;
                        top += anchorRegion.top + anchorRegion.height();
                        break;
                }
            }

            if (img != null) {
                canvas.drawBitmap(img, left, top, null);
            }

            if (!TextUtils.isEmpty(text)) {
                String[] lines = text.split("\n");
                for (int i = 0; i < lines.length; i++) {
                    String line = lines[i];
                    float textWidth = textPaint.measureText(line);
                    float textHeight = textPaint.getTextSize();
                    // Each line is centred within width; baselines sit at top + textTopMargin +
                    // (spacing + text size) * i, so top 400, margin 50, size 36 and spacing 10
                    // give 450, 496 and 542.
                    canvas.drawText(line, left + (width - textWidth) / 2, textTopMargin + top + (textLineSpacing + textHeight) * i, textPaint);
                }
            }
        }


        public void setTextTopMargin(int textTopMargin) {
            this.textTopMargin = textTopMargin;
        }

        public void setTextSize(float textSize) {
            textPaint.setTextSize(textSize);
        }

        public void setTextLineSpacing(int textLineSpacing) {
            this.textLineSpacing = textLineSpacing;
        }

        public Paint getTextPaint() {
            return textPaint;
        }
    }

}
