package com.yt.news.invite.record;

import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yt.news.R;
import com.yt.news.wxapi.ShareContent;
import com.yt.news.wxapi.WXUtil;

/**
 * 邀请记录: the friends who entered the user's invite code, grouped by day, a page at a time,
 * with what each brought in; a friend can be reminded to read through WeChat.
 */
public class InviteRecordActivity extends BaseCompatActivity {

    Button failBtn;
    LinearLayout layoutError;
    TextView tvInviteFriendNum;
    TextView tvGetAmountNum;
    TextView tvGetGoldNum;
    RecyclerView recyclerView;
    LinearLayout layoutSuccess;
    CommonHead layout_head;

    private View loadingView;
    private InviteRecordAdapter adapter;
    private InviteRecordLoader loader;
    /** The page last asked for, or the one before it once a later page fails; 1 is the first. */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_record);
        layout_head.setTitle("邀请记录");
        layout_head.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadingView = findViewById(R.id.pb);

        adapter = new InviteRecordAdapter(Glide.with(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPage(page + 1);
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                onRecordChildClick(view, adapter.getItem(position));
            }
        });

        InviteRecordViewModel viewModel = ViewModelProviders.of(this).get(InviteRecordViewModel.class);
        viewModel.getInviteRecordLiveData().observe(this, new Observer<InviteRecordBean>() {
            @Override
            public void onChanged(@Nullable InviteRecordBean bean) {
                showPage(bean);
            }
        });
        loader = new InviteRecordLoader(viewModel);
        loadPage(1);
    }

    private void loadPage(int pageIndex) {
        page = pageIndex;
        if (pageIndex == 1) {
            loadingView.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
        }
        loader.loadData(pageIndex);
    }

    /** A null bean is a failed request: the error view on the first page, a retry footer later. */
    private void showPage(InviteRecordBean bean) {
        loadingView.setVisibility(View.GONE);
        if (bean == null) {
            if (page == 1) {
                layoutError.setVisibility(View.VISIBLE);
                layoutSuccess.setVisibility(View.GONE);
            } else {
                page--;
                adapter.loadMoreFail();
            }
            return;
        }
        layoutSuccess.setVisibility(View.VISIBLE);
        tvInviteFriendNum.setText(bean.getInvitePerson());
        tvGetAmountNum.setText(bean.getIncome_invite());
        tvGetGoldNum.setText(bean.getGold());
        if (page == 1) {
            adapter.setNewData(bean.getList());
        } else if (bean.getList() != null) {
            adapter.addData(bean.getList());
        }
        if (bean.getList() == null || bean.getList().size() < 10) {
            adapter.loadMoreEnd(page == 1);
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void onRecordChildClick(View view, InviteRecordBean.ListBean record) {
        if (view.getId() == R.id.tv_remind) {
            ShareContent content = new ShareContent().setShareText(String.format("%s，快来阅读新闻赚金币，我们一起赚零花钱！", record.getNickname()));
            WXUtil.shareTextToSession(this, content);
        } else if (view.getId() == R.id.iv_rule && record.getTitle() != null) {
            new AlertDialog.Builder(this)
                    .setTitle(record.getTitle().getTitle())
                    .setMessage(record.getTitle().getContent())
                    .setPositiveButton("知道了", null)
                    .show();
        }
    }

    void onViewClick(View view) {
        if (view.getId() == R.id.fail_btn) {
            loadPage(1);
        }
    }
}
