/*
 * Shows a list of PersonCenterItem rows, each with its name. Every row except the last shows a
 * divider. The adapter registers itself as its own click listener. When a row is tapped and it
 * needs a login the user lacks, the login screen opens. Otherwise the item's own click listener
 * runs and a click statistic is sent.
 */
package com.yt.news.person_center;

import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.bean.User;
import com.yt.news.R;
import com.yt.news.login.LoginViaWechatActivity;

import java.util.HashMap;

public class CommonToolAdapter extends BaseQuickAdapter<PersonCenterItem, BaseViewHolder> implements BaseQuickAdapter
        .OnItemClickListener {
    public CommonToolAdapter() {
        super(R.layout.item_person_center_func);
        // The adapter handles its own row taps through onItemClick below.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PersonCenterItem item) {
        bindItem(holder, item);
    }

    protected void bindItem(@NonNull BaseViewHolder holder, PersonCenterItem item) {
        holder.setText(R.id.tv_name, item.getName());

        // With five items, the row at position 4 passes false to setGone, which hides its divider;
        // rows 0 to 3 pass true and show theirs.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            holder.setGone(R.id.divider, false);
        } else {
            holder.setGone(R.id.divider, true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PersonCenterItem item = getItem(position);
        // When the row needs a login and no user is logged in, only the login screen opens. The
        // item's listener does not run and no statistic is sent.
        if (item.isNeedLogin() && !User.isLogin()) {
            LoginViaWechatActivity.launch(mContext,"我的");
        } else {
            item.getOnClickListener().onClick(view);

            // The statistic is sent after the item's action and records the tapped item's name
            // under the key type.
            HashMap<String,String> map = new HashMap<>();
            map.put("type",item.getName());
            StatisticsHelper.sendClickStatistics("person_center", map);
        }
    }



}
