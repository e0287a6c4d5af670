// Stand-in for Captcha (com.luozm.captcha), a slider puzzle captcha no registry serves (JitPack /
// JCenter only): a picture with a gap and a piece that a seek bar slides; letting go with the
// piece over the gap passes, elsewhere fails. After maxFailedCount failures it reports
// onMaxFailed. Each listener method returns the line shown under the puzzle.
package com.luozm.captcha;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

public class Captcha extends LinearLayout {
    /** How far (as a share of the track) the piece may miss the gap and still pass. */
    private static final float TOLERANCE = 0.04f;

    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int failCount);

        String onMaxFailed();
    }

    private final Random random = new Random();
    private final FrameLayout picture;
    private final View gap;
    private final View piece;
    private final SeekBar seekBar;
    private final TextView hint;
    private CaptchaListener listener;
    private int maxFailedCount = 3;
    private int failCount;
    private float gapAt;
    private long startTime;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = g.dp2px(context, 12);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("拖动下方滑块完成拼图");
        addView(title);

        picture = new FrameLayout(context);
        picture.setBackgroundColor(0xFF7FB3D5);
        int size = g.dp2px(context, 40);
        gap = new View(context);
        gap.setBackgroundColor(0x99000000);
        picture.addView(gap, new FrameLayout.LayoutParams(size, size, Gravity.CENTER_VERTICAL));
        piece = new View(context);
        piece.setBackgroundColor(0xFFF5B041);
        picture.addView(piece, new FrameLayout.LayoutParams(size, size, Gravity.CENTER_VERTICAL));
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, g.dp2px(context, 150)));

        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                piece.setTranslationX(track() * progress / 1000f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                check(bar.getProgress() / 1000f);
            }
        });
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        hint = new TextView(context);
        addView(hint);
        reset(true);
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    public void setMaxFailedCount(int count) {
        this.maxFailedCount = count;
    }

    /** A new puzzle: the gap moves, the piece goes back to the start. */
    public void reset(boolean clearFailed) {
        if (clearFailed) {
            failCount = 0;
        }
        gapAt = 0.3f + random.nextFloat() * 0.6f;
        seekBar.setProgress(0);
        piece.setTranslationX(0);
        picture.post(() -> gap.setTranslationX(track() * gapAt));
        startTime = System.currentTimeMillis();
    }

    private float track() {
        return Math.max(picture.getWidth() - piece.getLayoutParams().width, 0);
    }

    private void check(float at) {
        if (listener == null) {
            return;
        }
        String text;
        if (Math.abs(at - gapAt) <= TOLERANCE) {
            text = listener.onAccess(System.currentTimeMillis() - startTime);
        } else if (++failCount >= maxFailedCount) {
            failCount = 0;
            text = listener.onMaxFailed();
        } else {
            text = listener.onFailed(failCount);
        }
        hint.setText(text);
    }
}
