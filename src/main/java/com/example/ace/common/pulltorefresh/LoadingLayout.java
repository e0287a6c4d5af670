package com.example.ace.common.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.ace.common.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The header (pull down) or footer (load more) of a PullToRefreshBase: a hint, a spinner, a time. */
public class LoadingLayout extends FrameLayout {

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, NO_MORE_DATA
    }

    private final boolean footer;
    private final ProgressBar progressBar;
    private final TextView hintView;
    private final TextView timeView;
    private State state = State.RESET;

    public LoadingLayout(Context context, boolean footer) {
        super(context);
        this.footer = footer;
        LayoutInflater.from(context).inflate(R.layout.common_pull_loading_layout, this, true);
        progressBar = findViewById(R.id.pb_pull);
        hintView = findViewById(R.id.tv_pull_hint);
        timeView = findViewById(R.id.tv_pull_time);
        setState(State.RESET);
    }

    /** Shows the current time as the last update of the view's header. */
    public static void setLastUpdateTime(PullToRefreshBase<?> view) {
        view.setLastUpdatedLabel(new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(new Date()));
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        progressBar.setVisibility(state == State.REFRESHING ? View.VISIBLE : View.GONE);
        switch (state) {
            case PULL_TO_REFRESH:
                hintView.setText(footer ? "上拉加载更多" : "下拉刷新");
                break;
            case RELEASE_TO_REFRESH:
                hintView.setText(footer ? "松开加载更多" : "松开刷新");
                break;
            case REFRESHING:
                hintView.setText(footer ? "正在加载..." : "正在刷新...");
                break;
            case NO_MORE_DATA:
                hintView.setText("没有更多了");
                break;
            default:
                hintView.setText(footer ? "上拉加载更多" : "下拉刷新");
        }
    }

    public void setLastUpdatedLabel(CharSequence label) {
        timeView.setVisibility(footer || TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        timeView.setText("最后更新：" + label);
    }
}
