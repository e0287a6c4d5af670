/*
 * Shows each task row in item_important_task and handles taps on rows. A tap made while logged in
 * reports an "important_task_list" event keyed by the row title, then jumps using the row's type,
 * title and param. A tap made while logged out opens WeChat login instead.
 */
package com.yt.news.maintab.important;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.bean.User;
import com.example.ace.common.analytics.EventReporter;
import com.yt.news.R;
import com.yt.news.func.utils.JumpHelper;
import com.yt.news.login.LoginViaWechatActivity;

import java.util.HashMap;

public class ImportantTaskAdapter extends BaseQuickAdapter<ImportantTaskBean.ImportantTaskDataBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private final Activity activity;

    public ImportantTaskAdapter(Activity activity) {
        super(R.layout.item_important_task);
        this.activity = activity;
        // The adapter is its own item click listener, so onItemClick gets every row tap.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ImportantTaskBean.ImportantTaskDataBean item) {
        final String btnText;
        String str = item.getBtnText();
        // Break the button text into two lines at its middle
        int half = str.length() / 2;
        // An odd length puts the extra character on the second line. For example, "ABCDE" gives
        // half 2, which makes "AB" and "CDE".
        btnText = str.substring(0, half) + "\n" + str.substring(half, str.length());
        // The reward shown is the sum of the base and extra reward, so 100 and 20 show as "120".
        // The label is hidden when extra_label is null or empty.
        holder
                .setText(R.id.tv_reward_count, String.valueOf(item.getReward() + item.getExtra_reward()))
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_describe, item.getDescribe() + "\n" + item.getSub_describe())
                .setText(R.id.tv_action, btnText)
                .setVisible(R.id.tv_label, !TextUtils.isEmpty(item.getExtra_label()))
                .setText(R.id.tv_label, item.getExtra_label())
        ;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!User.isLogin()) {
            LoginViaWechatActivity.start(activity);
            return;
        }
        // The item is looked up by the tapped adapter position.
        final ImportantTaskBean.ImportantTaskDataBean bean = getItem(position);
        final HashMap<String, String> params = new HashMap<>();
        params.put("type", bean.getTitle());
        EventReporter.report("important_task_list", params);
        JumpHelper.jump(activity, bean.getType(), bean.getTitle(), bean.getParam());
    }
}
