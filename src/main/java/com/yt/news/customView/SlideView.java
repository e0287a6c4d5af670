package com.yt.news.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.yt.news.setting.TextSizeSettings;

/**
 * The thumb of the text size track: dragged along its parent's width, it snaps to one of the four
 * sizes (small, normal, big, extra big) and reports it.
 */
public class SlideView extends View {

    private static final int[] SIZES = {TextSizeSettings.text_size_small, TextSizeSettings.text_size_normal,
            TextSizeSettings.text_size_big, TextSizeSettings.text_size_extra_big};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int parentWidth;
    private int width;
    private SlideCallback callBack;
    private float downRawX;
    private float downTranslation;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(4, 0, 2, 0x44000000);
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
    }

    /** The width of the track the thumb moves along, in pixels. */
    public void setParentWidth(int parentWidth) {
        this.parentWidth = parentWidth;
    }

    /** The thumb's own width, in pixels. */
    public void setWidth(int width) {
        this.width = width;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            setLayoutParams(params);
        }
    }

    public void setCallBack(SlideCallback callBack) {
        this.callBack = callBack;
    }

    /** Moves the thumb to the stop of the given size (the nearest one for other sizes). */
    public void initPosition(int size) {
        int best = 0;
        for (int i = 1; i < SIZES.length; i++) {
            if (Math.abs(SIZES[i] - size) < Math.abs(SIZES[best] - size)) {
                best = i;
            }
        }
        setTranslationX(stopX(best));
    }

    private float stopX(int index) {
        return index * (float) (parentWidth - width) / (SIZES.length - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f - 4;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downTranslation = getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = downTranslation + event.getRawX() - downRawX;
                setTranslationX(Math.max(0, Math.min(parentWidth - width, x)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float step = (float) (parentWidth - width) / (SIZES.length - 1);
                int index = step <= 0 ? 0 : Math.round(getTranslationX() / step);
                index = Math.max(0, Math.min(SIZES.length - 1, index));
                setTranslationX(stopX(index));
                if (callBack != null) {
                    callBack.onTextSizeSelected(SIZES[index]);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
