package com.yt.news.active.walk.record;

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
import com.google.gson.reflect.TypeToken;
import com.yt.news.R;
import com.yt.news.active.walk.WalkActivity;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;
import com.google.gson.Gson;

import java.util.List;

/**
 * The user's walk PK entries, newest first: period, steps against the target, and the result.
 */
public class WalkPKRecordActivity extends BaseCompatActivity {

    private final RecordAdapter adapter = new RecordAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_pk_record);
        CommonHead head = findViewById(R.id.layout_head);
        head.setTitle("参赛记录");
        head.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTarget = findViewById(R.id.tv_title);
        tvTarget.setText(String.format("每期挑战%s步", getIntent().getIntExtra(WalkActivity.EXTRA_CURRENT_WALK_NUM, 0)));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        new BasePresenter<>(new RequestModel()).requestData("/activities/Walk/pkRecord", DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean result) {
                List<Record> records = new Gson().fromJson(result.getData(), new TypeToken<List<Record>>() {
                }.getType());
                adapter.setNewData(records);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.showShortMsg(msg);
            }
        });
    }

    @Keep
    static class Record {
        int periods;
        String date;
        int target;
        int walkNum;
        /** 2 walking (today), 3 reached, 4 not reached. */
        int status;
        int gold;
    }

    static class RecordAdapter extends BaseQuickAdapter<Record, BaseViewHolder> {
        RecordAdapter() {
            super(R.layout.item_walk_record);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Record item) {
            String result;
            if (item.status == 3) {
                result = item.gold > 0 ? String.format("已达标 +%s金币", item.gold) : "已达标";
            } else if (item.status == 4) {
                result = "未达标";
            } else {
                result = "进行中";
            }
            helper.setText(R.id.tv_period, String.format("第%s期 %s", item.periods, item.date))
                    .setText(R.id.tv_step, String.format("%s/%s步", item.walkNum, item.target))
                    .setText(R.id.tv_status, result);
        }
    }
}
