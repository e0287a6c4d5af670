/*
 * Static helpers start view animations: a coin-flying effect, endless pulse, spin and tap hints,
 * and scroll-to-position animators. An instance reached through with() slides views in and out
 * vertically. Its animating flag is shared by every view passed to it. Methods that return their
 * animator hand it back so the caller can cancel endless repeats.
 */
package com.yt.news.stack;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.yt.news.callback.ActivityStackListener;

/**
 * Description: 动画类
 */
public class AnimUtils {

    /**
     * 弹钢镚动画
     */
    public static void showViewMoveToOtherViewAnim(View iconView, View moneyView, Animation.AnimationListener listener) {
        // The previous set is kept in moneyView's tag, so a repeated call cancels a flight still
        // in progress before starting a new one.
        Object tag = moneyView.getTag();
        if (tag != null && tag instanceof AnimationSet) {
            ((AnimationSet) tag).cancel();
        }

        // Hidden at once; the running animation is still drawn, and the view stays hidden at its
        // origin when the set ends.
        iconView.setVisibility(View.INVISIBLE);
        int srcY2 = moneyView.getBottom() - iconView.getBottom();

        // Offsets come from parent-relative edges, so they only line up when both views share a
        // parent. Example: money left 300, width 80, icon left 100 gives an x shift of 300-100+40
        // = 240.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0,
                moneyView.getLeft() - iconView.getLeft() + moneyView.getWidth() / 2,
                0,
                srcY2);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);

        // Passing true makes the children share the set's decelerating interpolator; together with
        // the 1500 ms duration, the icon moves and fades in step.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(1500);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setAnimationListener(listener);
        iconView.startAnimation(animationSet);
        moneyView.setTag(animationSet);
    }

    /**
     * 放大缩小动画
     */
    public static AnimatorSet showScaleAnim(View iconView) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iconView, "scaleX", 1f, 1.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iconView, "scaleY", 1f, 1.2f, 1f);
        // Repeat is set on each child animator because an AnimatorSet has no repeat count of its
        // own; each 3000 ms cycle grows the view to 1.2 and back.
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(3000);
        animatorSet.playTogether(scaleX, scaleY);
        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }
        return animatorSet;
    }

    /**
     * 旋转动画
     */
    public static ObjectAnimator showRoteteAnim(ImageView view) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
        // A linear interpolator keeps the spin speed even, one full turn every 5000 ms, with no
        // easing at each loop.
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setDuration(5000);
        rotation.start();

        return rotation;
    }

    /**
     * 缩放动画
     */
    public static ValueAnimator showHandAnim(View view) {
        // Thirteen values give twelve 250 ms steps over 3000 ms: two dips to 0.8 in the first
        // second, then two seconds held at full size before the loop repeats.
        ValueAnimator mValueAnimator = ValueAnimator
                .ofFloat(1f, 0.8f, 1f, 0.8f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(3000);
        mValueAnimator.addUpdateListener(animation -> {
            // 当前缩放比例
            float currentValue = (float) animation.getAnimatedValue();

            view.setScaleX(currentValue);
            view.setScaleY(currentValue);
        });
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        view.setVisibility(View.VISIBLE);
        if (!mValueAnimator.isRunning()) {
            mValueAnimator.start();
        }
        return mValueAnimator;
    }

    /**
     * 滑动到指定位置
     */
    public static void scrollToPosition(int toX, int toY, View moveView, ActivityStackListener activityStackListener) {
        // Animates the view's own scroll offsets from where they are now to toX and toY over 1000
        // ms. The listener argument must also be an Animator.AnimatorListener, since it is passed
        // to addListener.
        ObjectAnimator animatorX = ObjectAnimator.ofInt(moveView,
                "scrollX", toX);
        ObjectAnimator animatorY = ObjectAnimator.ofInt(moveView,
                "scrollY", toY);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setDuration(1000);
        mAnimatorSet.playTogether(animatorX, animatorY);
        mAnimatorSet.start();
        if (activityStackListener != null) {
            mAnimatorSet.addListener(activityStackListener);
        }
    }

    /**
     * 滚动到某一个位置
     */
    public static void scrollToPosition(int toX, int toY, View moveView, Animator.AnimatorListener activityStackListener, long speed) {
        ObjectAnimator animatorX = ObjectAnimator.ofInt(moveView,
                "scrollX", toX);
        ObjectAnimator animatorY = ObjectAnimator.ofInt(moveView,
                "scrollY", toY);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        // Same as the overload above, but the duration comes from speed, in milliseconds.
        mAnimatorSet.setDuration(speed);
        mAnimatorSet.playTogether(animatorX, animatorY);
        mAnimatorSet.start();
        if (activityStackListener != null) {
            mAnimatorSet.addListener(activityStackListener);
        }
    }

    /**
     * Lazily created under a class lock; only the instance methods below use it.
     */
    private static AnimUtils instance;

    public static AnimUtils with() {
        if (instance == null) {
            synchronized (AnimUtils.class) {
                if (instance == null) {
                    instance = new AnimUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Set while a moveToViewTop animation runs. While it is set, every later moveToViewTop call is
     * ignored, whichever view it targets.
     */
    private boolean animating = false;

    public void moveToViewBottom(final View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Ends at the view's height plus its bottom margin, which pushes it fully below its
        // laid-out spot. The view must have MarginLayoutParams, or the cast above fails.
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(view,
                "translationY", view.getTranslationY(), view.getHeight() + layoutParams.bottomMargin);
        mAnimatorTranslateY.start();
    }

    public void bottomMoveToViewLocation(final View view) {
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(view,
                "translationY", view.getTranslationY(), 0);
        mAnimatorTranslateY.start();
    }

    public void moveToViewTop(final View view, final long animMillisecond) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (animating) {
            return;
        }
        // Moves the view up by one of its own heights. It then becomes GONE when the animation
        // ends.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f);

        mHiddenAction.setDuration(animMillisecond);
        view.clearAnimation();
        // setAnimation attaches the animation rather than calling startAnimation; the listener
        // below is added after it is attached.
        view.setAnimation(mHiddenAction);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void topMoveToViewLocation(final View view, final long animMillisecond) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        // Made visible first so the slide is drawn; it starts one height above its place and
        // settles at its laid-out position.
        view.setVisibility(View.VISIBLE);
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);
        mHiddenAction.setDuration(animMillisecond);
        view.clearAnimation();
        view.setAnimation(mHiddenAction);
    }
}
