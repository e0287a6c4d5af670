/*
 * Shows a custom toast banner at the top of the screen and keeps it visible longer than one system
 * toast lasts. The constructor inflates the layout, sizes its container to the full screen width
 * by 44 dp, and hooks the toast's internal handler. show(int) then runs a CountDownTimer whose
 * ticks call show() again every toastDuration ms, until onFinish or cancel() stops both the timer
 * and the toast. Because of the hook, errors raised while the toast handles its messages are
 * reported and logged instead of thrown.
 */
package com.example.ace.common.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ace.common.R;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.util.DisplayUtils;
import com.umeng.analytics.game.UMGameAgent;

import java.lang.reflect.Field;

public class CountDownToast extends Toast {
    public static final String TAG = CountDownToast.class.getSimpleName();
    private CountDownTimer countDownTimer;
    private final View contentView;
    private ViewGroup container;
    private TextView tipTextView;
    /**
     * Tick spacing in ms for show(int). When hookToastHandler can read the system's long toast
     * timeout, it replaces this value with that timeout plus 100.
     */
    private long toastDuration = 7100;

    public CountDownToast(Context context, int layoutId) {
        super(context);
        // vg_container must exist in the layout or getLayoutParams below throws; tv_tip_text is
        // needed only once setTipText is called.
        this.contentView = LayoutInflater.from(context).inflate(layoutId, (ViewGroup) null);
        this.container = (ViewGroup) this.contentView.findViewById(R.id.vg_container);
        ViewGroup.LayoutParams params = this.container.getLayoutParams();
        DisplayUtils displayUtils = DisplayUtils.getInstance();
        params.width = displayUtils.getWidthPixels();
        params.height = displayUtils.getDPsize(44.0f);
        this.container.setLayoutParams(params);
        setView(this.contentView);
        // 48 is Gravity.TOP and duration 1 is LENGTH_LONG, so each show lasts the system's long
        // timeout.
        setGravity(48, 0, DisplayUtils.getInstance().getDPsize(44.0f));
        setDuration(1);
        this.tipTextView = (TextView) this.contentView.findViewById(R.id.tv_tip_text);
        hookToastHandler();
    }

    public CountDownToast(Context context) {
        this(context, R.layout.toast_count_down);
    }

    // Shows the toast again on every tick so it stays visible for the given duration.
    public void show(int duration) {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // Example: duration 20000 with toastDuration 7100 re-shows the toast at ticks about 7.1 s
        // apart and hides it in onFinish at about 20 s. Cancelling the old timer above keeps two
        // timers from showing the same toast.
        this.countDownTimer = new CountDownTimer(duration, this.toastDuration) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownToast.this.show();
            }

            @Override
            public void onFinish() {
                // Cleared before cancel() so that cancel() only hides the toast and a later
                // show(int) starts with no timer.
                CountDownToast.this.countDownTimer = null;
                CountDownToast.this.cancel();
            }
        };
        this.countDownTimer.start();
    }

    @Override
    public void cancel() {
        // Stopping the timer first keeps a pending tick from showing the toast again right after
        // it is hidden.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.cancel();
    }

    public void setTipText(String hint) {
        this.tipTextView.setText(hint);
    }

    @Override
    public void show() {
        super.show();
    }

    public void setBackgroundColor(int color) {
        this.container.setBackgroundColor(color);
    }

    class ToastHandler extends Handler {
        private Handler wrappedHandler;

        public ToastHandler(Handler wrappedHandler) {
            this.wrappedHandler = wrappedHandler;
        }

        @Override
        public void handleMessage(Message msg) {
            // Passes the message to the original handler. Any Throwable it throws goes to
            // UMGameAgent.reportError and the log, so that message is dropped instead of crashing
            // the thread.
            try {
                Log.d(CountDownToast.TAG, "handleMessage() called with: msg = [" + msg + "]");
                this.wrappedHandler.handleMessage(msg);
            } catch (Throwable e) {
                UMGameAgent.reportError(AppContext.getInstance().getContext(), e);
                Log.e(CountDownToast.TAG, "toast error: " + e.getMessage());
            }
        }
    }

    // Wraps the toast's internal handler to catch its errors and reads the system's long toast timeout.
    private void hookToastHandler() {
        try {
            // If any of these private fields is absent, the exception is printed and the later
            // steps are skipped. The handler can then end up wrapped while toastDuration keeps
            // 7100.
            Field fieldTN = Toast.class.getDeclaredField("mTN");
            fieldTN.setAccessible(true);
            Object objTN = fieldTN.get(this);
            Field fieldHandler = objTN.getClass().getDeclaredField("mHandler");
            fieldHandler.setAccessible(true);
            Object handlerObj = fieldHandler.get(objTN);
            fieldHandler.set(objTN, new ToastHandler((Handler) handlerObj));
            Field fieldDuration = objTN.getClass().getDeclaredField("LONG_DURATION_TIMEOUT");
            fieldDuration.setAccessible(true);
            long time = ((Long) fieldDuration.get(null)).longValue();
            this.toastDuration = time + 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
