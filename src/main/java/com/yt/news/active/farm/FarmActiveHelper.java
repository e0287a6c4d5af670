package com.yt.news.active.farm;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.bean.User;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.stack.ActivityStack;

import org.json.JSONObject;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * For a task screen opened from the farm (from=farm): asks the farm for its notice about the task
 * type (e.g. "AmusementTask") and shows it as a bar over the screen's content; tapping the bar
 * closes the task screens the farm opened and goes back to the farm.
 */
public class FarmActiveHelper {

    private static final String TAG_NOTICE = "farm_notice";

    /** The bounce currently running on each notice bar. */
    private static final Map<View, AnimatorSet> BOUNCES = new WeakHashMap<>();

    public interface AnimListener {
        void onAnim(AnimatorSet set);
    }

    public static void getFarmNoticeInfo(Activity activity, String type, BaseViewHolder holder) {
        getFarmActiveNoticeInfo(activity, type, holder, null);
    }

    /** As getFarmNoticeInfo; the bar's bounce is handed to listener so the screen can cancel it. */
    public static void getFarmActiveNoticeInfo(final Activity activity, String type, final BaseViewHolder holder,
                                               final AnimListener listener) {
        Map<String, String> params = RequestParams.newMap();
        params.put("user_id", User.getUserId());
        params.put("type", type);
        new BasePresenter<>().requestData("/activities/farm/TaskNotice", params, JSONObject.class,
                new ResponseCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        String notice = result.optString("content");
                        if (!activity.isFinishing() && !TextUtils.isEmpty(notice)) {
                            AnimatorSet set = showNotice(activity, holder.itemView, notice);
                            if (listener != null) {
                                listener.onAnim(set);
                            }
                        }
                    }
                });
    }

    private static AnimatorSet showNotice(final Activity activity, View contentView, String notice) {
        ViewGroup parent = contentView.getParent() instanceof ViewGroup
                ? (ViewGroup) contentView.getParent() : (ViewGroup) contentView;
        TextView bar = parent.findViewWithTag(TAG_NOTICE);
        if (bar == null) {
            bar = new TextView(activity);
            bar.setTag(TAG_NOTICE);
            bar.setGravity(Gravity.CENTER);
            bar.setPadding(24, 16, 24, 16);
            bar.setTextColor(Color.WHITE);
            bar.setBackgroundColor(0xCC2E9E4F);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = 120;
            parent.addView(bar, lp);
            bar.setOnClickListener(v -> {
                // Back to the farm: the screens registered on the way close, this one too.
                ActivityStack.getActivity().finishAll();
                activity.finish();
            });
            bar.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    AnimatorSet running = BOUNCES.remove(v);
                    if (running != null) {
                        running.cancel();
                    }
                }
            });
        }
        bar.setText(notice);
        AnimatorSet previous = BOUNCES.get(bar);
        if (previous != null) {
            previous.cancel();
        }
        ObjectAnimator bounce = ObjectAnimator.ofFloat(bar, "translationY", 0, -12, 0);
        bounce.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(1200);
        set.play(bounce);
        set.start();
        BOUNCES.put(bar, set);
        return set;
    }
}
