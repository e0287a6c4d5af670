package com.yt.news.withdraw;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.activity.BaseCompatActivity;
import com.yt.news.R;
import com.yt.news.bean.WithdrawRecordBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 提现明细: the account's withdrawals and exchanges, newest first, with their status.
 */
public class WithdrawRecordActivity extends BaseCompatActivity {

    private final BaseQuickAdapter<WithdrawRecordBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<WithdrawRecordBean, BaseViewHolder>(R.layout.item_withdraw_record) {
                @Override
                protected void convert(BaseViewHolder helper, WithdrawRecordBean item) {
                    helper.setText(R.id.tv_title, item.title)
                            .setText(R.id.tv_sub_title, item.subTitle)
                            .setText(R.id.tv_status, item.status)
                            .setText(R.id.tv_time, item.time);
                }
            };
    private Gloading.Holder loadingHolder;
    private View tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);
        findViewById(R.id.btn_head_left).setOnClickListener(v -> onBackPressed());
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rvRecord = findViewById(R.id.rv_record);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        rvRecord.setAdapter(adapter);
        loadingHolder = Gloading.getDefault().wrap(this).withRetry(this::loadRecords);
        loadRecords();
    }

    private void loadRecords() {
        loadingHolder.showLoading();
        new BasePresenter<>().requestData("/qpp/app/user/withdrawRecord", WithdrawRecordBean[].class,
                new ResponseCallback<WithdrawRecordBean[]>() {
                    @Override
                    public void onSuccess(WithdrawRecordBean[] records) {
                        loadingHolder.showLoadSuccess();
                        adapter.setNewData(new ArrayList<>(Arrays.asList(records)));
                        tvEmpty.setVisibility(records.length == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        loadingHolder.showLoadFailed();
                    }
                });
    }
}
