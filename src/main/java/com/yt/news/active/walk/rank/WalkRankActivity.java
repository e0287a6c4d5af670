package com.yt.news.active.walk.rank;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import java.util.List;

/**
 * Today's walk PK rank by synced steps, with the user's own place on top. Opened with
 * EXTRA_AUTO_SHOW_REWARD it first claims yesterday's rank reward and answers RESULT_OK.
 */
public class WalkRankActivity extends BaseCompatActivity {
    public static final String EXTRA_AUTO_SHOW_REWARD = "EXTRA_AUTO_SHOW_REWARD";

    private final BasePresenter<RequestModel> requester = new BasePresenter<>(new RequestModel());
    private final RankAdapter adapter = new RankAdapter();
    private TextView tvMyRank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_rank);
        CommonHead head = findViewById(R.id.layout_head);
        head.setTitle("排行榜");
        head.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvMyRank = findViewById(R.id.tv_rank);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadRank();
        if (getIntent().getBooleanExtra(EXTRA_AUTO_SHOW_REWARD, false)) {
            receiveRankReward();
        }
    }

    private void loadRank() {
        requester.requestData("/activities/Walk/pkRank", RankResponse.class, new ResponseCallback<RankResponse>() {
            @Override
            public void onSuccess(RankResponse result) {
                tvMyRank.setText(result.mine == null
                        ? String.format("第%s期 今日未报名", result.periods)
                        : String.format("第%s期 我的排名：第%s名 %s步", result.periods, result.mine.rank, result.mine.walkNum));
                adapter.setNewData(result.list);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.showShortMsg(msg);
            }
        });
    }

    private void receiveRankReward() {
        requester.requestData("/activities/Walk/pkRankReward", RankItem.class, new ResponseCallback<RankItem>() {
            @Override
            public void onSuccess(RankItem result) {
                setResult(Activity.RESULT_OK);
                RewardDialog dialog = RewardDialog.makeDarkImageDialog(WalkRankActivity.this, true);
                dialog.setRewardCount(result.gold);
                dialog.setTitleText(String.format("昨日排名第%s名", result.rank));
                dialog.show();
            }
        });
    }

    @Keep
    static class RankResponse {
        int periods;
        RankItem mine;
        List<RankItem> list;
    }

    @Keep
    static class RankItem {
        int rank;
        String name;
        int walkNum;
        int gold;
    }

    static class RankAdapter extends BaseQuickAdapter<RankItem, BaseViewHolder> {
        RankAdapter() {
            super(R.layout.item_walk_rank);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, RankItem item) {
            helper.setText(R.id.tv_index, String.valueOf(item.rank))
                    .setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_step, String.format("%s步", item.walkNum));
        }
    }
}
