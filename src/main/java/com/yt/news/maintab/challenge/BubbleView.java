/*
 * Shows a floating coin bubble whose title and gold amount sit in an inflated layout, bobbing up
 * and down while visible. Visibility drives the animation: setVisibility starts it for VISIBLE and
 * clears it otherwise, and detaching from the window also clears it.
 */
package com.yt.news.maintab.challenge;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.ace.common.util.DisplayUtils;
import com.yt.news.R;

import java.util.Random;

// 自定义气泡view
public class BubbleView extends FrameLayout {
    private View root;
    private TextView tvTitle;
    private TextView tvGold;

    public BubbleView(@NonNull Context context) {
        this(context, null);
    }

    public BubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this FrameLayout as the attached parent makes the layout's views its
        // children, so the two text views can be looked up from root.
        root = LayoutInflater.from(context).inflate(R.layout.layout_walk_bubble, this, true);
        tvTitle = root.findViewById(R.id.tv_title);
        tvGold = root.findViewById(R.id.tv_gold);
    }


    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setGold(int golds) {
        setGold(String.valueOf(golds));
    }

    public void setGold(String golds) {
        tvGold.setText(golds);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    /**
     * Each call picks a fresh random drift and speed so that several bubbles don't move in step,
     * and clearAnimation first drops any running one. Example: nextInt(5) returning 2 gives 5 dp
     * of drift, and nextInt(4) returning 1 gives 900 ms per leg.
     */
    public void startAnimation() {
        clearAnimation();
        Random random = new Random();
        int dis = DisplayUtils.getInstance().getDPsize(random.nextInt(5)+3);
        Animation animation = new TranslateAnimation(0, 0, 0, dis);// 上下移动
        animation.setRepeatMode(ValueAnimator.REVERSE);
        // -1 is Animation.INFINITE, so the bubble keeps moving until clearAnimation is called.
        animation.setRepeatCount(-1);
        animation.setDuration((random.nextInt(4)+8) * 100);
        startAnimation(animation);
    }

    public TextView getTvGold() {
        return tvGold;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            clearAnimation();
        }
        super.setVisibility(visibility);
    }
}
