/*
 * An ImageView that paints its bitmap as a rounded-corner image covering the whole view, in a 16:9
 * frame. onDraw scales the bitmap uniformly by the larger of the width and height ratios, then
 * fills a rounded rect of 5dp radius through a clamped BitmapShader. onMeasure replaces the
 * measured height with one derived from the width.
 */
package com.yt.news.video.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class VideoNewsImageView extends ImageView {
    private Paint paint;

    public VideoNewsImageView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public VideoNewsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public VideoNewsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // With no drawable, or one that is not a BitmapDrawable, nothing is drawn, since
        // super.onDraw is never called.
        if (drawable == null) {
            return;
        }

        Bitmap b = extractBitmap(drawable);
        if (b == null)
            return;

        RectF drawableRect = new RectF(0, 0, getWidth(), getHeight());

        BitmapShader shader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Example: a 320x180 view and a 640x480 bitmap give max(0.5, 0.375) = 0.5. The bitmap then
        // draws at 320x240 from the top-left corner, and its bottom 60 pixels fall outside the
        // view.
        float scale = Math.max(getWidth() * 1.0f / b.getWidth(), getHeight() * 1.0f / b.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        canvas.drawRoundRect(drawableRect, radius, radius, paint);
    }

    private Bitmap extractBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height follows the measured width as width*9/16, so 320 gives 180.
        if (getMeasuredWidth() > 0) {
            int height = getMeasuredWidth() * 9 / 16;
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }
}
