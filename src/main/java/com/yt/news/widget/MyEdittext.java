/*
 * Number-entry field for up to six digits, drawn as a row of square boxes with one dot per entered
 * digit while the real text is transparent. onTextChanged keeps a copy of the accepted text,
 * rejects longer input and reports each change to an optional listener. onDraw reads that copy to
 * place the dots. The box size comes from the screen width at construction, and onMeasure can make
 * the view exactly one box tall.
 */
package com.yt.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

/**
 * description：自定义edittext
 */
public class MyEdittext extends AppCompatEditText {
    private Context context;
    private Paint borderPaint;
    private Paint fillPaint;
    private Paint dotPaint;
    private int boxOffsetX;
    private int boxOffsetY;
    private int boxWidth;
    private int maxLength;
    private int filledBorderColor;
    private int emptyBorderColor;
    private int fillColor;
    private int dotColor;
    /**
     * Last accepted input, at most maxLength characters; onDraw relies on this bound when indexing
     * boxRects.
     */
    private String text;
    private TextChangeListener textChangeListener;
    private List<RectF> boxRects;

    public MyEdittext(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MyEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MyEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void setOnTextChangeListeven(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    // 清空输入
    public void clearText() {
        setText("");
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void init() {
        // Alpha 0 hides the real characters, so only the drawn dots are seen.
        setTextColor(0x00ffffff);
        setInputType(InputType.TYPE_CLASS_NUMBER);

        boxOffsetX = dpToPx(0);
        boxOffsetY = dpToPx(0);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Six boxes share three quarters of the screen width minus 20 dp: 1080 px at density 3
        // gives (810 - 60) / 6 = 125 px.
        boxWidth = (int) ((double) displayMetrics.widthPixels * 0.75 - dpToPx(20)) / 6;

        filledBorderColor = 0xFFD0D0D0;
        emptyBorderColor = 0xFFD0D0D0;
        fillColor = 0xFFF1F1F1;
        dotColor = 0xFF424242;

        borderPaint = new Paint();
        fillPaint = new Paint();
        dotPaint = new Paint();

        boxRects = new ArrayList<>();
        text = "";
        maxLength = 6;

        setBackgroundDrawable(null);

        setLongClickable(false);
        setTextIsSelectable(false);
        setCursorVisible(false);
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(s, start, lengthBefore, lengthAfter);
        // Returns early when called from the superclass constructor, before init has set text to
        // an empty string.
        if (text == null) {
            return;
        }
        if (s.toString().length() <= maxLength) {
            text = s.toString();
        } else {
            // Longer input is put back to the last accepted value; this setText call re-enters the
            // method with a valid length, and the cursor is then moved to the end.
            setText(text);
            setSelection(getText().toString().length());
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (textChangeListener != null) {
            textChangeListener.onTextChange(text);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When the height spec is AT_MOST, the height becomes width / maxLength, so 750 / 6 = 125
        // gives one square box; otherwise the given height is used.
        int widthMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {

            case MeasureSpec.AT_MOST:
                height = w / maxLength;
                break;
            case MeasureSpec.EXACTLY:
            default:
                height = MeasureSpec.getSize(heightMeasureSpec);

        }
        this.setMeasuredDimension(w, height);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(3);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(emptyBorderColor);


        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);


        dotPaint.setTextSize(18);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(dotColor);

        boxRects.clear();
        // Box i spans from i * boxWidth to (i + 1) * boxWidth across and is boxWidth tall, shrunk
        // by the offsets, which are 0 here.
        for (int i = 0; i < maxLength; i++) {
            if (text.length() >= i) {
                borderPaint.setColor(filledBorderColor);
            } else {
                borderPaint.setColor(emptyBorderColor);
            }

            RectF rect = new RectF(boxOffsetX + i * boxWidth,
                    boxOffsetY,
                    i * boxWidth + boxWidth - boxOffsetX,
                    boxWidth - boxOffsetY);

            canvas.drawRect(rect, fillPaint);
            canvas.drawRect(rect, borderPaint);
            boxRects.add(rect);
        }
        // One dot of radius 5 dp per character, centered in its box.
        for (int i = 0; i < text.length(); i++) {

            canvas.drawCircle(boxRects.get(i).centerX(), boxRects.get(i).centerY(), dpToPx(5), dotPaint);

        }

    }

    private int dpToPx(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * Receives the accepted text after every change, including after over-long input has been put
     * back.
     */
    interface TextChangeListener {
        void onTextChange(String text);
    }
}
