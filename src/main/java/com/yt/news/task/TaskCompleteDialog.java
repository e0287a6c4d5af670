/*
 * A dialog shown when a task is finished: it displays the earned reward, an original reward drawn
 * with a strike-through, and an increase ratio, and it can load a feed ad into its container. The
 * constructor looks up every view in the rootView that DialogCallbacks supplies, so the setters
 * can be called before show(). show() then sets rootView as the content view.
 */
package com.yt.news.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnebex.lib.nativead.NativeAd;
import com.chuanshanjia.ad.AdLoader;
import com.yt.news.R;
import com.yt.news.func.dialog.DialogCallbacks;

import java.math.BigDecimal;

/**
 * 任务完成展示信息的弹框
 */
public class TaskCompleteDialog extends DialogCallbacks {
    private final ViewGroup adContainer;
    private final TextView originalRewardView;
    private final TextView rewardView;
    private final TextView increaseRatioView;
    private ImageView closeButton;

    public TaskCompleteDialog(@NonNull Context context) {
        this(context, R.layout.dialog_task_complete);
    }

    /**
     * Any layout passed in must contain all five ids; if the original-reward or close view is
     * missing, the strike-through or the listener setup throws.
     */
    public TaskCompleteDialog(@NonNull Context context, int resId) {
        super(context, resId);
        adContainer = rootView.findViewById(R.id.vg_container);
        originalRewardView = rootView.findViewById(R.id.tv_original_reward);
        increaseRatioView = rootView.findViewById(R.id.tv_increase_ratio);
        rewardView = rootView.findViewById(R.id.tv_reward);
        closeButton = rootView.findViewById(R.id.btn_close);
        //添加划线
        originalRewardView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void loadAd(Activity activity) {
        AdLoader adLoadHelper = new AdLoader(activity, adContainer);
        //结果回调
        NativeAd.AdListener adLoadCallback = new NativeAd.AdListener();
        // Loads a feed-type ad into adContainer through AdLoader; the listener is a plain
        // NativeAd.AdListener with nothing overridden here.
        adLoadHelper.loadAd("YOUR_AD_CODE_ID", 300, 0, AdLoader.AD_TYPE_FEED, adLoadCallback);
    }

    /**
     * 设置提高的比例
     */
    public void setIncreaseRatio(String increaseRatio) {
        // The "+" is always prepended, so the caller passes the ratio text without a sign, e.g.
        // "20%".
        increaseRatioView.setText("+" + increaseRatio);
    }

    /**
     * 设置提高的比例
     */
    public void setIncreaseRatio(BigDecimal increaseRatio) {
        // Converts a fraction to a percent, truncated toward zero: 0.155 gives 15 and is shown as
        // "+15%".
        int percent = increaseRatio.multiply(new BigDecimal(100)).intValue();
        increaseRatioView.setText(String.format("+%s%%", percent));
    }

    /**
     * 设置拿到的奖励
     */
    public void setReward(int reward) {
        rewardView.setText(String.format("+%s", reward));
    }

    /**
     * 设置拿到的奖励
     */
    public void setReward(String reward) {
        // Avoids a double sign: "+50" is shown unchanged and "50" becomes "+50". A "+" anywhere in
        // the text counts.
        if (reward.contains("+")) {
            rewardView.setText(reward);
        } else {
            rewardView.setText(String.format("+%s", reward));
        }
    }

    public void setIvColoseVisible(boolean visible){
        if(closeButton!=null){
            // INVISIBLE hides the button but keeps its space in the layout.
            closeButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so that rootView becomes the dialog's content once the dialog
        // exists.
        setContentView(rootView);
    }
}
