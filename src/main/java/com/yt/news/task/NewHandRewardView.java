/*
 * Shows one day's card in a three-day new-user reward. The layout is inflated into this
 * LinearLayout and its child views are bound through ButterKnife. setData picks that day's gold
 * amount, title and claim state from the reward info, and updateDayItem then styles the card. The
 * current day gets the "今天" label and a tinted background. A state of 1 shows one badge, an
 * earlier day not in that state shows another, and a later day shows none.
 */
package com.yt.news.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yt.news.R;
import com.yt.news.task.newHand.NewHandSingRewardInfo;

/**
 * 新手三日礼 view
 */
public class NewHandRewardView extends LinearLayout {

    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.iv_gold)
    ImageView ivGold;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;

    public NewHandRewardView(Context context) {
        this(context, null);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view.
     * ButterKnife.bind must come after that, because it looks the ids up among those children.
     */
    public NewHandRewardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_new_hand_reward, this, true);
        ButterKnife.bind(this);
    }

    /**
     * 设置数据
     *
     * @param info     奖励信息
     * @param position 第几天 (1 - 3)
     */
    public void setData(NewHandSingRewardInfo info, int position) {
        // Any position other than 1, 2 or 3 leaves the card unchanged.
        int today = info.getToday();
        if (position == 1) {
            updateDayItem(position, today, info.getOne_day(), "第一天", info.getOne_day_reward());
        } else if (position == 2) {
            updateDayItem(position, today, info.getTwo_day(), "第二天", info.getTwo_day_reward());
        } else if (position == 3) {
            updateDayItem(position, today, info.getThree_day(), "第三天", info.getThree_day_reward());
        }
    }

    /**
     * Example: today=2, index=1, state=0 gives the title "第一天" on a white background with the
     * biaoqian2 badge, because 1 < 2. The same values with index=3 hide the badge.
     */
    private void updateDayItem(int index, int today, String dayGold, String title, int state) {
        tvGold.setText(String.format("+%s", dayGold));
        if (today == index) {
            tvDay.setText("今天");
            rlParent.setBackgroundResource(R.drawable.bg_colorffebeb_corner_20);
        } else {
            tvDay.setText(title);
            rlParent.setBackgroundResource(R.drawable.white_corner_20);
        }
        // A state of 1 wins over the day comparison, so even a past or future day shows biaoqian1.
        if (1 == state) {
            ivState.setVisibility(VISIBLE);
            ivState.setImageResource(R.mipmap.common_pic_biaoqian1);
        } else {
            if (index < today) {
                ivState.setVisibility(VISIBLE);
                ivState.setImageResource(R.mipmap.common_pic_biaoqian2);
            } else {
                ivState.setVisibility(GONE);
            }
        }
    }
}
