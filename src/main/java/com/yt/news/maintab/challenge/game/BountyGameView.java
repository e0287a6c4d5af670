/*
 * Builds one bounty game card: the constructor inflates the card layout into this frame and binds
 * its child views, and refresh fills in the name, the icon and up to four award steps from a
 * GameModel. refresh can run again on the same view, so the finished and unfinished branches each
 * reset every property the other branch changes.
 */
package com.yt.news.maintab.challenge.game;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lz.aiwan.littlegame.bean.GameModel;
import com.yt.news.R;

import java.util.List;

public class BountyGameView extends FrameLayout {

    private LayoutInflater inflater;
    private View gameLayout;
    /**
     * These are the total-reward label's text colors as inflated. An unfinished refresh restores
     * them after a finished refresh has replaced them with a fixed color.
     */
    private ColorStateList totalRewardColors;

    @BindView(R.id.iv_logo) ImageView ivLogo;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_total_reward) TextView tvTotalReward;
    @BindView(R.id.iv_reward_icon) ImageView ivRewardIcon;
    @BindViews({R.id.tv_reward_step1, R.id.tv_reward_step2, R.id.tv_reward_step3, R.id.tv_reward_step4})
    List<CheckedTextView> tvRewardStepList;
    @BindViews({R.id.tv_reward1, R.id.tv_reward2, R.id.tv_reward3, R.id.tv_reward4})
    List<TextView> tvRewardList;
    @BindViews({R.id.progress1, R.id.progress2, R.id.progress3, R.id.progress4})
    List<View> progressList;
    @BindView(R.id.vg_button) ViewGroup vgButton;

    public BountyGameView(@NonNull Context context) {
        this(context, null);
    }

    public BountyGameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        // Attaching to this makes the inflated children part of this view, which
        // ButterKnife.bind(this) needs in order to find them.
        gameLayout = inflater.inflate(R.layout.layout_bounty_game, this, true);
        ButterKnife.bind(this);
        totalRewardColors = tvTotalReward.getTextColors();
    }

    public void refresh(GameModel model) {
        tvName.setText(model.getGname());
        int totalReward = 0;
        boolean finished = false;
        List<GameModel.Awards> awardsList = model.getAwards();
        for (int i = 0; i < awardsList.size(); i++) {
            GameModel.Awards awards = awardsList.get(i);
            boolean status = !TextUtils.equals(awards.getUserstatus(), "0");
            // the game counts as finished once the last award step is reached
            finished = status && i == awardsList.size() - 1;
            // Only four slots exist, so extra awards count toward the total alone. With fewer
            // awards, the unused slots keep what an earlier refresh put there.
            if (i < tvRewardList.size()) {
                tvRewardList.get(i).setText(awards.getRwmoney());
                progressList.get(i).setBackgroundColor(Color.parseColor(status ? "#FF1530" : "#FFCEBA"));
                tvRewardStepList.get(i).setChecked(status);
            }
            // Amounts "1","2","3" sum to 6, shown as "+6". A non-integer amount makes parseInt
            // throw NumberFormatException and leaves the card partly updated.
            totalReward += Integer.parseInt(awards.getRwmoney());
        }
        Glide.with(this).load(model.getIcon()).into(ivLogo);
        if (finished) {
            ivRewardIcon.setVisibility(GONE);
            tvTotalReward.setText("已完成");
            vgButton.setBackgroundResource(R.drawable.bg_task_button_disable);
            tvTotalReward.setTextColor(Color.parseColor("#B3FFFFFF"));
        } else {
            vgButton.setBackgroundResource(R.drawable.bg_bounty_game_button);
            ivRewardIcon.setVisibility(VISIBLE);
            tvTotalReward.setTextColor(totalRewardColors);
            tvTotalReward.setText(String.format("+%s", totalReward));
        }
    }
}
