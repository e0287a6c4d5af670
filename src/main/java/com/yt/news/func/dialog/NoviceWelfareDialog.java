package com.yt.news.func.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.yt.news.R;
import com.yt.news.task.newHand.NewHandSingRewardInfo;

/**
 * The three-day welfare of a new user: each day's reward, today's marked, and what was gained.
 */
public class NoviceWelfareDialog extends DialogCallbacks {
    private static final int[] DAY_IDS = {R.id.tv_gold_first_day, R.id.tv_gold_second_day, R.id.tv_gold_third_day};

    public NoviceWelfareDialog(@NonNull Context context) {
        super(context, R.layout.func_dialog_novice_welfare);
    }

    public void setNoviceWelfareBean(NewHandSingRewardInfo bean) {
        String[] labels = {bean.getOne_day(), bean.getTwo_day(), bean.getThree_day()};
        int[] rewards = {bean.getOne_day_reward(), bean.getTwo_day_reward(), bean.getThree_day_reward()};
        for (int i = 0; i < DAY_IDS.length; i++) {
            TextView day = rootView.findViewById(DAY_IDS[i]);
            day.setText(String.format("%s\n+%s", labels[i] == null ? "第" + (i + 1) + "天" : labels[i], rewards[i]));
            boolean today = bean.getToday() == i + 1;
            day.setTextColor(today ? Color.parseColor("#FF1530") : Color.parseColor("#6A696F"));
            day.setSelected(today);
        }
        setTitleText(String.format("新人福利第%s天", bean.getToday()));
        ((TextView) rootView.findViewById(R.id.tv_reward)).setText(String.format("+%s", bean.getReward()));
        if (tvContent != null) {
            tvContent.setText(bean.getTotalnum() == null ? "" : String.format("累计已领%s", bean.getTotalnum()));
        }
    }
}
