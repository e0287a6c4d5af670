package com.example.ace.common.custom_view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.ace.common.util.CountDownListener;

/** A text view that runs a countdown (e.g. the "get verification code" button). */
public class CountDownTextView extends TextView {

    private CountDownTimer timer;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts down, telling listener each step; the text is up to the listener. */
    public void startCountDown(long millisInFuture, long intervalMillis, final CountDownListener listener) {
        stopCountDown();
        listener.onStart();
        timer = new CountDownTimer(millisInFuture, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                listener.onFinish();
            }
        }.start();
    }

    /**
     * Counts down as a resend button: disabled and showing the seconds left until the end, then
     * enabled with its former text; listener hears each step after that.
     */
    public void start(long millisInFuture, long intervalMillis, final CountDownListener listener) {
        final CharSequence idleText = getText();
        startCountDown(millisInFuture, intervalMillis, new CountDownListener() {
            @Override
            public void onStart() {
                setEnabled(false);
                listener.onStart();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished / 1000) + "秒后重新获取");
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                setText(idleText);
                setEnabled(true);
                listener.onFinish();
            }
        });
    }

    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
