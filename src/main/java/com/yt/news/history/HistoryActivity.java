/*
 * Shows a scrollable list of past news items of one of two kinds, pushed or read, chosen by an
 * intent extra, and lets the user clear that history. Loading and deleting go through
 * HistoryPresenter, which runs HistoryRepository requests on a worker thread and then calls back
 * setData, deleteSuccess and the loading-state switches inherited from LoadingActivity. The
 * adapter reads the newsList field directly, so each change to that list is followed by
 * notifyDataSetChanged. Each onStart reloads the data. An empty or cleared list brings up an empty
 * view whose text and button depend on the history kind and on the notification settings.
 */
package com.yt.news.history;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.ace.common.activity.LoadingActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.bean.NewsBean;
import com.yt.news.func.dialog.CommonDialog;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.setting.SwitchSettings;
import com.yt.news.webview.NewsWebView;

import java.util.List;

public class HistoryActivity extends LoadingActivity implements View.OnClickListener {

    /**
     * Extra key carrying TYPE_PUSH or TYPE_NEWS; any value other than TYPE_NEWS makes isNewsType
     * false, so the screen then behaves as push history.
     */
    public static final String EXTRA_HISTORY_TYPE = "EXTRA_HISTORY_TYPE";
    public static final int TYPE_PUSH = 1;
    public static final int TYPE_NEWS = 2;

    @BindView(R.id.layout_head)
    CommonHead layout_head;
    @BindView(R.id.layout_success)
    View layout_success;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_empty_logo)
    ImageView ivEmptyLogo;
    @BindView(R.id.iv_empty_tip)
    TextView ivEmptyTip;
    @BindView(R.id.btn_empty_action)
    Button btnEmptyAction;
    @BindView(R.id.vg_empty)
    LinearLayout vgEmpty;

    /**
     * Set once in onCreate; the presenter reads it through isNewsType from its worker thread to
     * pick which repository request to run.
     */
    private int historyType;
    private CommonDialog confirmDialog;

    HistoryPresenter presenter;
    /**
     * The same list object the repository parsed, taken by reference in setData; null before the
     * first successful load, and the adapter then reports zero rows.
     */
    List<NewsBean> newsList;

    /**
     * Opens the push history screen; startRead differs only in passing TYPE_NEWS.
     */
    public static void startPush(Context context) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra(EXTRA_HISTORY_TYPE, TYPE_PUSH);
        context.startActivity(intent);
    }

    public static void startRead(Context context) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra(EXTRA_HISTORY_TYPE, TYPE_NEWS);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        // With no extra the screen defaults to push history.
        historyType = getIntent().getIntExtra(EXTRA_HISTORY_TYPE, TYPE_PUSH);
        // Must exist before onStart, which calls presenter.initData.
        presenter = new HistoryPresenter(HistoryActivity.this);

        initHeader();
        // The header's clear action only shows this dialog; the delete request starts when the
        // user confirms.
        confirmDialog = new CommonDialog(this);
        confirmDialog.setConfirmClickListener(new CommonDialog.OnConfirmClickListener() {
            @Override public boolean onClick(Dialog dialog) {
                presenter.deleteData();
                return false;
            }
        });

        // The retry button in the error layout reloads through the same initData path as onStart.
        findViewById(R.id.fail_btn).setOnClickListener(this);
        // rv
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(new RecyclerView.Adapter<NewsItemViewHolder>() {
            @Override
            public NewsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new NewsItemViewHolder(View.inflate(HistoryActivity.this, R.layout
                        .activity_history_item, null));
            }

            @Override
            public void onBindViewHolder(NewsItemViewHolder holder, int position) {
                holder.setBean(newsList.get(position));
                // The first row hides its top divider so the list starts without a line; INVISIBLE
                // rather than GONE keeps the divider's space, so every row keeps the same height.
                if (position == 0) {
                    holder.dividerTop.setVisibility(View.INVISIBLE);
                } else {
                    holder.dividerTop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public int getItemCount() {
                return newsList == null ? 0 : newsList.size();
            }
        });
    }

    private void initHeader() {
        layout_head.setTitle(isNewsType() ? "历史阅读" : "历史推送");
        layout_head.setBtnLeftOnClickListener(this);
        // A TextView built in code serves as the header's right-side clear button.
        TextView tv = new TextView(this);
        tv.setTextColor(Color.parseColor("#ff171719"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.show();
            }
        });
        tv.setText("清空");
        layout_head.setRightLayout(tv);
    }

    /**
     * Holds one row's views and the bean last bound to it; a tap opens that bean in NewsWebView
     * with its id, target URL and share text and image.
     */
    class NewsItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        TextView subTitleView;
        View dividerTop;
        NewsBean bean;

        public NewsItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            subTitleView = (TextView) itemView.findViewById(R.id.tv_sub_title);
            dividerTop = itemView.findViewById(R.id.divider_top);
            itemView.setOnClickListener(this);
        }

        public void setBean(NewsBean bean) {
            // Kept so the click handler uses the bean currently bound, since holders are reused
            // for other positions while scrolling.
            this.bean = bean;
            titleView.setText(bean.title);
            subTitleView.setText(bean.subTitle);
        }

        @Override
        public void onClick(View v) {
            NewsWebView.launch(HistoryActivity.this, bean.id, bean.target_url, bean
                    .shareText, bean.shareImage);
        }
    }

    /**
     * Runs on every return to the screen, so coming back from the notification settings reloads
     * the list; the empty view is hidden first and shown again only if the new result is empty.
     */
    @Override
    protected void onStart() {
        super.onStart();
        vgEmpty.setVisibility(View.GONE);
        presenter.initData();
    }

    public boolean isNewsType() {
        return historyType == TYPE_NEWS;
    }

    /**
     * Reached after a successful delete; clearing the list in place also empties the repository's
     * list, since setData made both fields refer to the same object. A null list is skipped and
     * only the empty view is shown.
     */
    public void deleteSuccess() {
        ToastUtils.showLongMsg("清除成功");
        if (newsList != null) {
            newsList.clear();
            rv.getAdapter().notifyDataSetChanged();
        }
        showEmptyLayout();
    }

    @Override
    public void onClick(View v) {
        // The header's left button closes the screen; fail_btn retries the load.
        switch (v.getId()) {
            case R.id.btn_head_left:
                finish();
                break;
            case R.id.fail_btn:
                presenter.initData();
                break;
        }

    }

    /**
     * Both branches refresh the adapter so rows from an earlier result are removed; the presenter
     * calls showSuccessLayout right after this.
     */
    public void setData(List<NewsBean> newsList) {
        this.newsList = newsList;
        // A null or empty result clears the rows and shows the empty view.
        if (newsList == null || newsList.size() == 0) {
            rv.getAdapter().notifyDataSetChanged();
            showEmptyLayout();
        } else {
            rv.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Fills in the empty view for the current history type; for push history the tip and button
     * depend on whether notifications are on both in the app's own switch and at system level.
     */
    private void showEmptyLayout() {
        vgEmpty.setVisibility(View.VISIBLE);
        if (isNewsType()) {
            ivEmptyLogo.setImageResource(R.mipmap.default_pic_nodata);
            ivEmptyTip.setText("你还没有阅读记录哦");
            btnEmptyAction.setText("去逛逛");
            // In the read branch the button's visibility is never changed, so it keeps its layout
            // default; it sends a broadcast with a fixed action and closes this screen.
            btnEmptyAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendBroadcast(new Intent("com.ddfun.main.home"));
                    finish();
                }
            });
        } else {
            // 推送
            ivEmptyLogo.setImageResource(R.mipmap.default_pic_push);
            // Either check failing leads to the enable prompt: the app-level flag from
            // SwitchSettings or the system setting checked by BitmapUtils.areNotificationsEnabled.
            if (!SwitchSettings.isNotificationOn() || !BitmapUtils
                    .areNotificationsEnabled(HistoryActivity.this)) {
                ivEmptyTip.setText("请先打开消息推送哦");
                btnEmptyAction.setVisibility(View.VISIBLE);
                btnEmptyAction.setText("开启推送");
                btnEmptyAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Turns on the app-level flag first. If the system setting is still off,
                        // the user is sent to its settings page and the next onStart reloads on
                        // return; otherwise onStart is called directly to hide the empty view and
                        // reload.
                        SwitchSettings.turnOnNotification();
                        if (!BitmapUtils.areNotificationsEnabled(HistoryActivity.this)) {
                            BitmapUtils.startNotificationSetting(HistoryActivity.this);
                        } else {
                            onStart();
                        }
                    }
                });
            } else {
                ivEmptyTip.setText("还没有推送消息哦");
                btnEmptyAction.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These three methods hand LoadingActivity the progress, success and error views it toggles
     * when the presenter calls showLoadingLayout, showSuccessLayout and showErrorLayout.
     */
    @Override
    public View initPb() {
        return findViewById(R.id.vg_progress_bar);
    }

    @Override
    public View initLayoutSuccess() {
        return layout_success;
    }

    @Override
    public View initLayoutError() {
        return findViewById(R.id.layout_error);
    }
}
