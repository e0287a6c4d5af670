/*
 * Draws a red ring arc that a ValueAnimator sweeps from a start value to full over a set time, as
 * a countdown. startAnimation and the methods that call it cancel any running animator, set
 * progress and start a linear animator whose duration is the remaining share of countdownMilliSec;
 * the update and end listeners get this view. targetProgress is progress plus autoIncrementRate,
 * or 1 for video news, refreshed by updateTargetProgress. Nothing starts while earning is
 * disabled, and a round with progress at 1 starts again only after progress is set back to 0.
 */
package com.yt.news.countdown_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.DensityUtil;

import java.lang.reflect.Field;

public class CountdownView extends View {

    /**
     * 断点续传
     * 1. 0-->1
     * 2. x-->1
     * 3. 1-->1
     */

    CountdownListener listener;
    Paint paint;
    /**
     * Share of the round done, 0 to 1; isFinished treats 1 or more as done.
     */
    float progress;
    /**
     * Step end for the current round: progress + autoIncrementRate, or 1 for video news.
     */
    float targetProgress;
    /**
     * onDraw draws this many degrees clockwise from the top; resetStatus sets it back to 0.
     */
    int sweepAngle;
    /**
     * In dp here and in arcMargin; the getters convert both to pixels on each call.
     */
    int paintWidth = 5;
    int arcMargin = 8;
    /**
     * Length of a full round from 0 to 1; a round started at 0.4 runs for 60% of it, 18000 ms with
     * the default.
     */
    int countdownMilliSec = 30000;
    ValueAnimator animator;
    /**
     * Multiplier for every animator duration; stays 1 unless the fallback below raises it.
     */
    float timeScale = 1f;
    /**
     * Share of a round added per step: 0.25 makes four steps from 0 to 1.
     */
    float autoIncrementRate = 0.25f;
    private boolean earnEnabled;
    boolean isVideoNews;


    public CountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public CountdownView(Context context) {
        super(context);
        initPaint();
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(getPaintWidth());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.RED);

        // Setting the animator's global duration scale to 1 through reflection keeps the system
        // animation setting from changing the countdown's speed; when that fails, the setting is
        // read and compensated below.
        try {
            Field field = ValueAnimator.class.getDeclaredField("sDurationScale");//获取指定名称的字段
            field.setAccessible(true);//并设置访问权限
            float value = (float) field.get(null);
            field.setFloat(ValueAnimator.class, 1.0f);
            CommonUtil.log("sDurationScale " + value);
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= 17) {
                float scale = Settings.Global.getFloat(AppContext.getInstance().getContext().getContentResolver(),
                        Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
                // Only a scale between 0 and 1 is compensated: 0.5 gives timeScale 2, doubling
                // each requested duration so it lasts the set time.
                if (scale > 0 && scale < 1) {
                    timeScale = 1f / scale;
                }
            }
        }
    }

    public boolean isEarnEnabled() {
        return earnEnabled;
    }

    public boolean isFinished() {
        return progress >= 1f;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void setPaintWidth(int paintWidth) {
        this.paintWidth = paintWidth;
        paint.setStrokeWidth(getPaintWidth());
    }

    public void setArcMargin(int arcMargin) {
        this.arcMargin = arcMargin;
    }

    public void setEarnEnabled(boolean earnEnabled) {
        this.earnEnabled = earnEnabled;
    }

    public void setCountdownMilliSec(int countdownMilliSec) {
        this.countdownMilliSec = countdownMilliSec;
    }

    public void setAutoIncrementRate(float autoIncrementRate) {
        this.autoIncrementRate = autoIncrementRate;
    }

    public void setIsVideoNews(boolean isVideoNews) {
        this.isVideoNews = isVideoNews;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The oval is inset on each side by margin plus stroke width in pixels, so the round
        // stroke stays inside the view; 270 degrees starts the arc at the top.
        canvas.drawArc(new RectF(
                getArcMargin() + getPaintWidth(),
                getArcMargin() + getPaintWidth(),
                getMeasuredWidth() - (getArcMargin() + getPaintWidth()),
                getMeasuredHeight() - (getArcMargin() + getPaintWidth())),
                270,
                sweepAngle,
                false,
                paint);
    }

    /**
     * A start of 0 clears progress first, so this begins a full round even after one finished.
     */
    public void reset() {
        startAnimation(0f);
    }

    public int getArcMargin() {
        return DensityUtil.getInstance().dpToPx(arcMargin);
    }

    public int getPaintWidth() {
        return DensityUtil.getInstance().dpToPx(paintWidth);
    }

    public void resetProgress() {
        progress = 0f;
        updateTargetProgress();
    }

    /**
     * Example for non-video news: progress 0.25 with the default rate gives a target of 0.5.
     */
    public void updateTargetProgress() {

        if (isVideoNews) {
            targetProgress = 1f;
        } else {
            targetProgress = progress + autoIncrementRate;
        }
    }

    public void stop() {
        cancelAnimator();
    }

    public void restartAnimation() {
        startAnimation(progress);
    }

    /**
     * The parameter is the start progress, not the targetProgress field it shadows; the animator
     * always runs from it to 1.
     */
    public void startAnimation(float targetProgress) {
        cancelAnimator();

        // With earning off, a running animator is still cancelled but none is started.
        if (!isEarnEnabled()) return;

        // Only a start of exactly 0 clears progress; any other start leaves a finished round
        // stopped by the next check.
        if (targetProgress == 0f) {
            resetProgress();
        }

        if (isFinished()) return;

        // Progress jumps to the start value, which may move it backwards as well as forwards.
        progress = targetProgress;

        animator = ValueAnimator.ofFloat(targetProgress, 1f);
        // Example: 30000 ms from 0.4 gives 30000 * 0.6 = 18000 ms, then times timeScale.
        animator.setDuration(scaleDuration(countdownMilliSec * (1 - targetProgress)));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new CountdownUpdateListener(this));
        animator.addListener(new CountdownAnimatorListener(this));
        // Runs after progress is set, so the step target is measured from the new start.
        updateTargetProgress();
        animator.start();
    }

    public int scaleDuration(float duration) {
        CommonUtil.log(duration + " * " + timeScale + " = " + (duration * timeScale));
        // The cast truncates toward zero, e.g. 18000.7 becomes 18000.
        return (int) (duration * timeScale);
    }

    public void cancelAnimator() {
        if (animator != null) {
            // Cancelling a running animator makes its listeners hear onAnimationCancel and then
            // onAnimationEnd.
            animator.cancel();
            animator = null;
        }
    }

    public interface CountdownListener {
        void onStart();

        void onProgress(float progress);

        void onFinished();
    }

    /**
     * Supplies empty onStart and onProgress so a subclass needs only onFinished.
     */
    public static abstract class CountdownAdapter implements CountdownListener {

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(float progress) {

        }
    }

    /**
     * Only adapters are accepted, although the field's type is the wider CountdownListener.
     */
    public void setOnFinishedListener(CountdownAdapter listener) {
        this.listener = listener;
    }

    /**
     * Also hears the steps: without a scroll the reading countdown of a non-video page stops at
     * its target (progress + autoIncrementRate) and reports the step.
     */
    public static abstract class CountdownFinishListener extends CountdownAdapter {

        public void onStepComplete() {
        }

        public void onStepProgress(float progress) {
        }
    }

    public boolean isRunning() {
        return isAnimating();
    }

    /** A new round from 0. */
    public void countdown() {
        countdown(0f);
    }

    /** A new round from the given progress (0 to 1). */
    public void countdown(float from) {
        // Zeroing progress first lets a finished round start again from any value, e.g.
        // countdown(0.5) runs the last half.
        cancelAnimator();
        progress = 0f;
        startAnimation(from);
    }

    /** Goes on from the current progress when stopped and not finished. */
    public void resumeCountdown() {
        if (!isRunning() && !isFinished()) {
            startAnimation(progress);
        }
    }

    /** Stops and keeps the progress. */
    public void pauseCountdown() {
        cancelAnimator();
    }

    /** Stops for good (the screen goes), keeping the progress for the listener to save. */
    public void cancelCountdown() {
        // Read before cancelling, since the animator is null afterwards; only a stop of a running
        // round reports its progress to a CountdownFinishListener.
        boolean wasRunning = isRunning();
        cancelAnimator();
        if (wasRunning && listener instanceof CountdownFinishListener) {
            ((CountdownFinishListener) listener).onStepProgress(progress);
        }
    }

    /** Stops and clears the progress and the arc. */
    public void resetStatus() {
        // Clearing sweepAngle and invalidating empties the drawn ring at once.
        cancelAnimator();
        progress = 0f;
        sweepAngle = 0;
        updateTargetProgress();
        invalidate();
    }

    /** A scroll earns another step from the current progress. */
    public void resetValidProgressRate() {
        // Moves the step target from the current progress without touching a running animator.
        updateTargetProgress();
    }
}
