package com.yt.news.active.scratch.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yt.news.R;

/**
 * One prize row of the card: the icon and how many of it must match, and the reward that pays.
 */
public class ScratchCardItemView extends LinearLayout {
    private final ImageView ivCardIcon;
    private final TextView tvCardCount;
    private final ImageView ivRewardIcon;
    private final TextView tvRewardCount;

    public ScratchCardItemView(Context context) {
        this(context, null);
    }

    public ScratchCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_scratch_card_item, this, true);
        ivCardIcon = findViewById(R.id.iv_card_icon);
        tvCardCount = findViewById(R.id.tv_card_count);
        ivRewardIcon = findViewById(R.id.iv_reward_icon);
        tvRewardCount = findViewById(R.id.tv_reward_count);
    }

    public ImageView getIvCardIcon() {
        return ivCardIcon;
    }

    public TextView getTvCardCount() {
        return tvCardCount;
    }

    public ImageView getIvRewardIcon() {
        return ivRewardIcon;
    }

    public TextView getTvRewardCount() {
        return tvRewardCount;
    }
}
