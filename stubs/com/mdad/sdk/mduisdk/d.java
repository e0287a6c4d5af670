// Stand-in for the Mdad task-wall SDK entry (obfuscated name kept): its task lists are pages with
// the set title and background and a plain "广告" box; nothing is fetched.
package com.mdad.sdk.mduisdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class d {
    private static final d INSTANCE = new d();
    private String weChatTaskTitle = "微信任务";
    private String commonTaskTitle = "任务";
    private String backgroundColor = "#ffffff";

    public static d getInstance(Context context) {
        return INSTANCE;
    }

    public void init(Activity activity, String channelId, String userId, String appId, String oaid) {
    }

    public void setWeChatTaskTitle(String title) {
        weChatTaskTitle = title;
    }

    public void setCommonTaskTitle(String title) {
        commonTaskTitle = title;
    }

    public void setBackGroundColor(String color) {
        backgroundColor = color;
    }

    public Fragment getWeChatTaskFragment() {
        return TaskListFragment.of(weChatTaskTitle, backgroundColor);
    }

    public Fragment getCpaTaskFragment() {
        return TaskListFragment.of(commonTaskTitle, backgroundColor);
    }

    public void onAppExit() {
    }

    public static class TaskListFragment extends Fragment {

        static TaskListFragment of(String title, String color) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("color", color);
            TaskListFragment fragment = new TaskListFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle args = getArguments() == null ? new Bundle() : getArguments();
            LinearLayout page = new LinearLayout(inflater.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            try {
                page.setBackgroundColor(Color.parseColor(args.getString("color", "#ffffff")));
            } catch (IllegalArgumentException e) {
                page.setBackgroundColor(Color.WHITE);
            }
            TextView title = new TextView(inflater.getContext());
            title.setText(args.getString("title"));
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 24);
            page.addView(title);
            TextView box = new TextView(inflater.getContext());
            box.setText("广告");
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xFF333333);
            box.setBackgroundColor(0xFFDDDDDD);
            box.setMinHeight((int) (120 * getResources().getDisplayMetrics().density));
            page.addView(box);
            return page;
        }
    }
}
