/*
 * A frame that inflates a bar layout and sets the bar's width to the share progress/max of its own
 * width. setProgress stores both numbers so onSizeChanged can apply them again once the real width
 * is known.
 */
package com.yt.news.countdown_view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yt.news.R;

public class WithdrawConditionProgress extends FrameLayout {

    private int progress;
    private int max;

    View progressView;
    View symbolView;

    public WithdrawConditionProgress(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        // Inflated with this frame as parent, so the bar and symbol views become children that
        // findViewById can reach.
        inflate(context, R.layout.withdraw_condition_progress, this);

        progressView = findViewById(R.id.view_progress);
        symbolView = findViewById(R.id.symbol);
    }

    public WithdrawConditionProgress(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public void setProgress(int progress, int max) {
        this.progress = progress;
        this.max = max;

        // With max 0 or less the values are stored but the bar keeps its previous width, which
        // also avoids dividing by zero.
        if (max > 0) {
            // Integer math multiplies first: width 300, progress 2 and max 3 give 200 pixels.
            int p = getWidth() * progress / max;
            // Negative results clamp to 0, but progress above max can exceed the width. Before
            // layout, getWidth() is 0, so the bar gets width 0 until onSizeChanged sets it again.
            p = p < 0 ? 0 : p;

            ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
            layoutParams.width = p;
            progressView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Each resize runs the width calculation again with the stored values.
        super.onSizeChanged(w, h, oldw, oldh);
        setProgress(progress, max);
    }
}
