/*
 * Binds each RecordBean.ListBean to a record row. The row shows the image, title, period and a
 * type badge, plus status, time, participation and dispatch-button texts chosen from the record's
 * status, type, can_join, pk_status and reward fields. tv_dispatch is registered as a child click
 * target, so whoever owns the adapter handles its taps through the adapter's child-click listener.
 * Each row is marked non-recyclable, so a row bound for one record is never rebound to another.
 * The branches below that set only some views therefore do not leave another item's texts behind.
 */
package com.yt.news.active.playground.record;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.news.R;
import com.yt.news.active.playground.bean.RecordBean;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<RecordBean.ListBean, BaseViewHolder> {


    /**
     * Both the row layout and the initial data are supplied by the caller.
     */
    public RecordAdapter(int layoutResId, @Nullable List<RecordBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecordBean.ListBean item) {
        bindItem(helper, item);
    }



    protected void bindItem(@NonNull BaseViewHolder helper, RecordBean.ListBean item) {
        helper.setIsRecyclable(false);
        ImageView avatar = helper.getView(R.id.iv_avatar);
        ImageView label = helper.getView(R.id.iv_tag);
        Glide.with(avatar.getContext()).load(item.getImg()).into(avatar);
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_issue_num, item.getPeriods());
        // The button is registered on every row, and the code below decides whether it shows.
        helper.addOnClickListener(R.id.tv_dispatch);
        // Type 1 gets the pk badge, and every other type gets the other icon.
        label.setImageResource(item.getType() == 1 ? R.drawable.app_pk : R.drawable.app_icon_excan);

        // This text is set before the status switch, so any branch that sets tv_dispatch again
        // overrides it.
        if (item.getPk_status() == 2) {
            helper.setGone(R.id.tv_dispatch, true);
            helper.setText(R.id.tv_dispatch, "详情");
        }
        // status: 0 ongoing, 1 won, 2 not won
        switch (item.getStatus()) {
            case 0:
                helper.setVisible(R.id.tv_part_num, true);
                // The button's visibility here depends only on whether the type is 1.
                helper.setGone(R.id.tv_dispatch, item.getType() != 1);
                helper.setText(R.id.tv_status, "正在参与");
                helper.setText(R.id.tv_dispatch, "继续参与");
                helper.setText(R.id.tv_time, "人满即开");
                // Type 1 shows fixed text, and other types include the remaining count. For
                // example, can_join 3 puts 3 into the sentence.
                helper.setText(R.id.tv_part_num, item.getType() == 1 ? "仅差一人" : "您还可以参与" + item.getCan_join() + "次");
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(avatar.getContext(), R.color.fontColorOrange));
                // This replaces the text set two lines above: can_join 0 or less shows 详情, and
                // anything higher shows 继续参与.
                helper.setText(R.id.tv_dispatch, item.getCan_join() <= 0 ? "详情" : "继续参与");
                break;
            case 1:
                helper.setVisible(R.id.tv_part_num, false);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(avatar.getContext(), R.color.fontColorOrange));
                helper.setText(R.id.tv_time, item.getU_time());
                helper.setVisible(R.id.tv_dispatch, true);
                // Reward types 1 and 2 share one label. Type 3 chooses between two labels on
                // reward_tatus == 2. Any other reward type sets no tv_status text.
                switch (item.getRewardType()) {
                    case 1:
                    case 2:
                        helper.setText(R.id.tv_status, "已中奖，奖励已入账");
                        break;
                    case 3:
                        helper.setText(R.id.tv_status, item.getReward_tatus() == 2 ? "已中奖，已领取" : "已中奖，未领取");
                        break;
                }
                break;
            case 2:
                helper.setVisible(R.id.tv_part_num, false);
                helper.setText(R.id.tv_status, "未中奖");
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(avatar.getContext(), R.color.fontColorGray));
                // Not-won rows use the gray colour and show the record's update time, like won
                // rows.
                helper.setGone(R.id.tv_dispatch, true);
                helper.setText(R.id.tv_time, item.getU_time());
                break;

        }

    }
}
