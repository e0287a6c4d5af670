package com.yt.news.active.ticket;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.billy.android.loading.Gloading;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.statistics.StatisticsHelper;
import com.yt.news.R;
import com.yt.news.active.ticket.play.LotteryTicketPlayActivity;
import com.yt.news.func.SafeObserver;

/**
 * 天天抽奖: the draw sessions. A tap on a session's card opens its draw page; a tap on its button
 * opens it straight into the ticket video. A draw page may hand back another session to open.
 */
public class LotteryTicketActivity extends BaseCompatActivity {
    private static final int REQUEST_PLAY = 1501;

    private SwipeRefreshLayout refreshLayout;
    private BaseQuickAdapter<LotteryTicketResponse.DrawSessionInfo, BaseViewHolder> adapter;
    private LotteryTicketLoader loader;
    private String fromPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_ticket);
        fromPage = getIntent().getStringExtra("from");
        findViewById(R.id.btn_head_left).setOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<LotteryTicketResponse.DrawSessionInfo, BaseViewHolder>(R.layout.item_lottery_ticket_session) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, LotteryTicketResponse.DrawSessionInfo item) {
                bindSession(helper, item);
            }
        };
        adapter.setOnItemClickListener((a, view, position) ->
                openSession(adapter.getItem(position), LotteryTicketPlayActivity.ENTER_TYPE_BLANK));
        adapter.setOnItemChildClickListener((a, view, position) ->
                openSession(adapter.getItem(position), LotteryTicketPlayActivity.ENTER_TYPE_BUTTON));
        recyclerView.setAdapter(adapter);

        Gloading.Holder loadingHolder = Gloading.getDefault().wrap(refreshLayout).withRetry(this::load);
        LotteryTicketViewModel viewModel = ViewModelProviders.of(this).get(LotteryTicketViewModel.class);
        viewModel.getLotteryTicketLiveData().observe(this, new SafeObserver<LotteryTicketResponse>() {
            @Override
            public void onSafetyChanged(@Nullable LotteryTicketResponse response) {
                adapter.setNewData(response.getDrawSessionList());
            }
        });
        loader = new LotteryTicketLoader(viewModel, loadingHolder, refreshLayout);
        refreshLayout.setOnRefreshListener(this::load);
    }

    @Override
    protected void onStart() {
        super.onStart();
        load();
    }

    private void load() {
        loader.loadTicketData();
    }

    private void bindSession(BaseViewHolder helper, LotteryTicketResponse.DrawSessionInfo item) {
        String status;
        if (item.getSessionStatus() == LotteryTicketResponse.DrawSessionInfo.STATUS_DRAWING) {
            status = "开奖中";
        } else if (item.getSessionStatus() == LotteryTicketResponse.DrawSessionInfo.STATUS_NOT_START) {
            status = "即将开始";
        } else if (item.getDrawType() == LotteryTicketResponse.DrawSessionInfo.DRAW_TYPE_PEOPLE) {
            status = "人满开奖";
        } else {
            status = String.format("%s开奖", item.getDrawTime());
        }
        String action;
        if (item.getTicketNum() == 0) {
            action = "免费抽奖";
        } else if (item.getTicketNum() < item.getMaxTicketNum()) {
            action = "提高概率";
        } else {
            action = "已参与";
        }
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_des, item.getDes())
                .setText(R.id.tv_status, status)
                .setText(R.id.tv_label, item.getLabel())
                .setGone(R.id.tv_label, !TextUtils.isEmpty(item.getLabel()))
                .setText(R.id.tv_count, String.format("第%s期 · 我的奖券 %s/%s", item.getPeriodNum(),
                        item.getTicketNum(), item.getMaxTicketNum()))
                .setText(R.id.btn_action, action)
                .addOnClickListener(R.id.btn_action);
        Glide.with(this).load(item.getPrizeIcon()).into((ImageView) helper.getView(R.id.iv_prize_icon));
    }

    private void openSession(LotteryTicketResponse.DrawSessionInfo session, int enterType) {
        if (session == null) {
            return;
        }
        StatisticsHelper.sendStatisticsByPosition("luck_draw_event", String.format("%s-列表点击", session.getTitle()));
        Intent intent = new Intent(this, LotteryTicketPlayActivity.class);
        intent.putExtra(LotteryTicketPlayActivity.EXTRA_ENTER_TYPE, enterType);
        intent.putExtra(LotteryTicketPlayActivity.EXTRA_SESSION_INFO, session);
        intent.putExtra(LotteryTicketPlayActivity.EXTRA_OTHER_SESSION_INFO, otherSession(session));
        intent.putExtra("from", fromPage);
        startActivityForResult(intent, REQUEST_PLAY);
    }

    /** The first other session the user can still join, suggested when this one is full. */
    private LotteryTicketResponse.DrawSessionInfo otherSession(LotteryTicketResponse.DrawSessionInfo session) {
        for (LotteryTicketResponse.DrawSessionInfo other : adapter.getData()) {
            if (!TextUtils.equals(other.getId(), session.getId())
                    && other.getSessionStatus() == LotteryTicketResponse.DrawSessionInfo.STATUS_DOING) {
                return other;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PLAY && resultCode == RESULT_OK && data != null) {
            LotteryTicketResponse.DrawSessionInfo other = data.getParcelableExtra(LotteryTicketPlayActivity.EXTRA_OTHER_SESSION_INFO);
            if (other != null) {
                openSession(other, LotteryTicketPlayActivity.ENTER_TYPE_BUTTON);
            }
        }
    }
}
