/*
 * A FrameLayout showing a title and a gold amount that floats while visible: setVisibility starts
 * the float on VISIBLE and clears it otherwise, and detaching from the window clears it too. Text
 * is set through setTitle and setGold after construction.
 */
package com.yt.news.active.step.widget;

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

import com.example.ace.common.util.ScreenUtil;
import com.yt.news.R;

import java.util.Random;

public class StepRewardBubbleView extends FrameLayout {

    private TextView titleView;
    private TextView goldView;
    private View rootView;

    public StepRewardBubbleView(@NonNull Context context) {
        this(context, null);
    }

    public StepRewardBubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepRewardBubbleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this view itself, so rootView is this
        // FrameLayout and the lookups search the inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_step_reward_bubble, this, true);
        titleView = rootView.findViewById(R.id.tv_title);
        goldView = rootView.findViewById(R.id.tv_gold);
    }

    // endless up-and-down float with a random distance and speed per bubble
    public void startFloatAnimation() {
        // Clears the current float first, so each call starts over from offset 0 with new random
        // values.
        clearAnimation();
        Random random = new Random();
        // nextInt(5) + 3 gives 3 to 7 dp; for example, nextInt returning 2 gives 5 dp of downward
        // travel.
        int translate = ScreenUtil.getInstance().dpToPx(random.nextInt(5) + 3);
        Animation animation = new TranslateAnimation(0, 0, 0, translate);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        // Duration spans 800 to 1100 ms in 100 ms steps; for example, nextInt(4) = 0 gives 8 * 100
        // = 800.
        animation.setDuration((random.nextInt(4) + 8) * 100);
        startAnimation(animation);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite animation once the view leaves the window.
        clearAnimation();
    }

    public void setGold(int gold) {
        goldView.setText(String.format("+%s", gold));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setVisibility(int visibility) {
        // The animation is handled before super applies the visibility; any non-VISIBLE value,
        // INVISIBLE or GONE, clears it.
        if (visibility == VISIBLE) {
            startFloatAnimation();
        } else {
            clearAnimation();
        }
        super.setVisibility(visibility);
    }
}
