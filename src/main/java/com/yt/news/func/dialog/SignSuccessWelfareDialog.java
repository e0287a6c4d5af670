package com.yt.news.func.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.CenterPopupView;
import com.yt.news.R;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.SignPopInfo;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

import java.util.ArrayList;
import java.util.List;

/**
 * After a sign-in: "pick one of three" welfare offers the server lists
 * (/qpp/app/task/signWelfare); a tap on one goes to the listener given.
 */
public class SignSuccessWelfareDialog extends CenterPopupView {
    static final String PATH = "/qpp/app/task/signWelfare";

    private final BaseQuickAdapter.OnItemClickListener itemClickListener;
    private final BasePresenter<RequestModel> requester = new BasePresenter<>(new RequestModel());

    public SignSuccessWelfareDialog(@NonNull Context context, BaseQuickAdapter.OnItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.func_popup_sign_welfare;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final BaseQuickAdapter<SignPopInfo, BaseViewHolder> adapter =
                new BaseQuickAdapter<SignPopInfo, BaseViewHolder>(R.layout.func_item_sign_welfare, new ArrayList<SignPopInfo>()) {
                    @Override
                    protected void convert(BaseViewHolder helper, SignPopInfo item) {
                        helper.setText(R.id.tv_title, item.getTitle());
                        helper.setText(R.id.tv_desc, item.getDesc());
                    }
                };
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        requester.requestData(PATH, DataResponseBean.class, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean response) {
                List<SignPopInfo> items = new Gson().fromJson(response.getData(),
                        new TypeToken<List<SignPopInfo>>() {
                        }.getType());
                adapter.setNewData(items);
            }
        });
    }
}
