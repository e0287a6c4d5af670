package com.yt.news.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/** Shows a number counting from one value to another. */
public class NumberAnimTextView extends TextView {

    private long duration = 1000;
    private DecimalFormat format = new DecimalFormat("#");
    private ValueAnimator animator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFormat(DecimalFormat format) {
        this.format = format;
    }

    /** Counts from start to end; text that is no number is shown as it is. */
    public void setNumberString(String start, String end) {
        if (animator != null) {
            animator.cancel();
        }
        final BigDecimal from;
        final BigDecimal to;
        try {
            from = new BigDecimal(start == null || start.isEmpty() ? "0" : start.trim());
            to = new BigDecimal(end.trim());
        } catch (RuntimeException e) {
            setText(end);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                BigDecimal value = fraction >= 1f ? to
                        : from.add(to.subtract(from).multiply(new BigDecimal(fraction)));
                setText(format.format(value));
            }
        });
        animator.start();
    }
}
