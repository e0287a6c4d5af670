package com.yt.news.active.playground.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.activity.BaseFragment;
import com.alnorix.base.util.CollectionUtils;
import com.yt.news.R;
import com.yt.news.active.playground.bean.DetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The winners of the game's earlier rounds.
 */
public class PastWinUserFragment extends BaseFragment {

    public static Fragment newInstance(List<DetailBean.WinBean> last) {
        Bundle args = new Bundle();
        args.putSerializable("key_object", last == null ? new ArrayList<>() : new ArrayList<>(last));
        PastWinUserFragment fragment = new PastWinUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_past_win_user, container, false);
        List<DetailBean.WinBean> winners = (List<DetailBean.WinBean>) getArguments().getSerializable("key_object");
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new BaseQuickAdapter<DetailBean.WinBean, BaseViewHolder>(R.layout.item_past_win_user, winners) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, DetailBean.WinBean item) {
                ImageView avatar = helper.getView(R.id.iv_avatar);
                Glide.with(avatar.getContext()).load(item.getAvatar()).into(avatar);
                helper.setText(R.id.tv_name, item.getNickname());
                helper.setText(R.id.tv_issue_num, "期号：" + item.getPeriods());
                helper.setText(R.id.tv_num, "中奖号码：" + item.getCode());
            }
        });
        rootView.findViewById(R.id.empty_view).setVisibility(CollectionUtils.isEmpty(winners) ? View.VISIBLE : View.GONE);
        return rootView;
    }
}
