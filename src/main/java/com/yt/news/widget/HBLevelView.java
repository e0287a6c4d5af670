/*
 * Draws a horizontal level bar whose fill marks the current value, with a labeled marker above the
 * fill's end showing that value as an integer. Values come from XML attributes or from
 * resetLevelProgress, which measures the new label and redraws. onMeasure reserves height for the
 * label, the marker arrow, the gap and the bar. onDraw lays these out top to bottom with the same
 * font metrics, so both rely on measureText having run.
 */
package com.yt.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.yt.news.R;

/**
 * description：自定义进度条控件
 */
public class HBLevelView extends View {
    private Context context;
    private Paint barPaint;
    private float maxValue;
    private float minValue;
    private float currentValue;
    private int textColor;
    private int textSize;
    private int barHeight;
    private int backgroundColor;
    private int progressColor;
    /**
     * Marker label: the integer part of currentValue, so 42.9 shows "42".
     */
    private String text = "";
    private Rect textBounds;
    private Paint.FontMetricsInt fontMetrics;
    private int arrowHeight;//箭头的高度
    private int cornerRadius;//圆角
    private Paint textPaint;
    private int arrowGap;//箭头和progress之间的间隙
    private int paddingTop;//控件的padding
    private int paddingBottom;
    private Path arrowPath;//箭头

    public HBLevelView(Context context) {
        this(context, null);
    }

    public HBLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HBLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Attributes are matched by raw index into the HBLevelView styleable array, so the case
        // numbers must follow the declared attribute order; attributes that are not set leave
        // their fields at 0.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HBLevelView);
            int indexCount = typedArray.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int attr = typedArray.getIndex(i);
                switch (attr) {
                    case 0:
                        backgroundColor = typedArray.getColor(attr, Color.GRAY);
                        break;
                    case 1:
                        maxValue = typedArray.getFloat(attr, 0);
                        break;
                    case 2:
                        progressColor = typedArray.getColor(attr, Color.GRAY);
                        break;
                    case 3:
                        textSize = typedArray.getDimensionPixelSize(attr, 24);
                        break;
                    case 4:
                        cornerRadius = typedArray.getDimensionPixelSize(attr, 4);
                        break;
                    case 5:
                        currentValue = typedArray.getFloat(attr, 0);
                        text = String.valueOf((int) currentValue);
                        break;
                    case 6:
                        minValue = typedArray.getFloat(attr, 0);
                        break;
                    case 7:
                        textColor = typedArray.getColor(attr, Color.GRAY);
                        break;
                }
            }
            typedArray.recycle();
        }
        // init runs after parsing, so its fixed barHeight of 20 and cornerRadius of 10 replace any
        // corner radius read above, and textPaint takes the parsed textColor.
        init();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is the text line plus arrow, gap and bar: paddingTop 0, text 35 (top -28, bottom
        // 7), arrow 6, gap 5 and bar 20 give 66, which equals the bar bottom drawn in onDraw (46 +
        // 20).
        int height = getPaddingTop() + (fontMetrics.bottom - fontMetrics.top) + arrowHeight + arrowGap + barHeight + paddingBottom;
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    private void init() {
        arrowHeight = 6;
        barHeight = 20;
        arrowGap = 5;
        cornerRadius = barHeight / 2;
        textBounds = new Rect();

        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setStrokeWidth(barHeight);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        measureText();

        // onDraw uses these cached values, while onMeasure reads the top padding live.
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        arrowPath = new Path();
    }

    private void measureText() {
        textPaint.setTextSize(textSize);
        fontMetrics = textPaint.getFontMetricsInt();
        // textBounds supplies the label width, which is used to center the label and to size the
        // marker box.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        arrowPath.reset();
        //背景进度条
        barPaint.setColor(backgroundColor);
        // For example, font top -28, bottom 7 and paddingTop 0 give top 46, and the arrow tip
        // below lands at y 41.
        int top = paddingTop - fontMetrics.top + fontMetrics.bottom + arrowHeight + arrowGap;
        // Rounded bars are drawn only from API 21, where this float drawRoundRect overload exists;
        // the marker and label are drawn on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置圆角
            canvas.drawRoundRect(0, top, getScreenWidth(), top + barHeight, cornerRadius, cornerRadius, barPaint);
        }
        //当前百分比进度条
        barPaint.setColor(progressColor);
        // The fill width maps the value's position in [min, max] onto the display width, not the
        // view width: min 0, max 100 and current 25 on a 1080 px display give 270.
        int progressWidth = (int) ((double) ((currentValue - minValue) / (maxValue - minValue)) * getScreenWidth());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置圆角
            canvas.drawRoundRect(0, top, progressWidth, top + barHeight, cornerRadius, cornerRadius, barPaint);
        }
        //绘制箭头
        int textWidth = textBounds.right - textBounds.left;
        int textHeight = fontMetrics.bottom - fontMetrics.top;
        //箭头点的位置
        int top_y = top - arrowGap;
        arrowPath.moveTo(progressWidth, top_y);
        arrowPath.lineTo(progressWidth + 10, top_y - arrowHeight);
        arrowPath.lineTo(progressWidth + textWidth / 2 + 6, top_y - arrowHeight);
        arrowPath.lineTo(progressWidth + textWidth / 2 + 6, top_y - arrowHeight - textHeight);
        arrowPath.lineTo(progressWidth - textWidth / 2 - 6, top_y - arrowHeight - textHeight);
        arrowPath.lineTo(progressWidth - textWidth / 2 - 6, top_y - arrowHeight);
        arrowPath.lineTo(progressWidth - 10, top_y - arrowHeight);
        arrowPath.close();
        //画箭头
        canvas.drawPath(arrowPath, barPaint);

        //绘制文字
        canvas.drawText(text, progressWidth - textWidth / 2, paddingTop - fontMetrics.top, textPaint);
    }


    /**
     * @description: 设置进度
     */
    public void resetLevelProgress(float min, float max, float cur) {
        this.minValue = min;
        this.maxValue = max;
        this.currentValue = cur;
        text = String.valueOf((int) currentValue);
        // Measuring again before invalidate keeps the marker width in step with the new label; the
        // height needs no new layout because the text size does not change.
        measureText();
        invalidate();
    }

    //获取屏幕宽度
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
