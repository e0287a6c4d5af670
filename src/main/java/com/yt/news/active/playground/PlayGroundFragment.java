package com.yt.news.active.playground;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ace.common.activity.BaseFragment;
import com.example.ace.common.bean.User;
import com.alnorix.base.util.CollectionUtils;
import com.yt.news.R;
import com.yt.news.active.playground.bean.DrawBean;
import com.yt.news.login.LoginViaWechatActivity;

/**
 * One tab of the park: the rounds of a kind (0 all, 1 PK, 2 treasure) in a grid; a round opens
 * its detail page.
 */
public class PlayGroundFragment extends BaseFragment {

    private int type;
    private String fromSource;
    private RecyclerView recyclerView;
    private View emptyView;
    private RewardAdapter adapter;
    private PlayGroundPresenter presenter;
    private PlayGroundViewModel viewModel;
    private DrawBean drawBean;
    /** The page's account header (first tab only). */
    private RelativeLayout hightView;

    public static Fragment newInstance(int type, String from) {
        Bundle args = new Bundle();
        args.putInt("key_integer", type);
        args.putString("from", from);
        PlayGroundFragment fragment = new PlayGroundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setHightView(RelativeLayout view) {
        this.hightView = view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        type = getArguments().getInt("key_integer");
        fromSource = getArguments().getString("from");
        View view = inflater.inflate(R.layout.fragment_play_ground, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SpacingItemDecoration(4));
        adapter = new RewardAdapter(R.layout.item_play_ground_reward);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onRoundClick);
        Gloading.Holder holder = Gloading.getDefault().wrap(view).withRetry(this::refreshData);
        viewModel = ViewModelProviders.of(this).get(PlayGroundViewModel.class);
        presenter = new PlayGroundPresenter(viewModel, getContext(), holder);
        viewModel.getLiveData().observe(this, data -> {
            if (data != null) {
                drawBean = data;
                adapter.setNewData(data.getList());
                emptyView.setVisibility(CollectionUtils.isEmpty(data.getList()) ? View.VISIBLE : View.GONE);
            }
        });
        refreshData();
        return holder.getWrapper();
    }

    /** Loads the tab's rounds again; the page calls it after each load of its own. */
    public void refreshData() {
        if (presenter != null) {
            presenter.requestData(String.valueOf(type), User.getUserId());
        }
    }

    private void onRoundClick(BaseQuickAdapter adapter, View view, int position) {
        if (!User.isLogin()) {
            LoginViaWechatActivity.launch(getActivity(), "游乐园");
            return;
        }
        DrawBean.ListBean bean = (DrawBean.ListBean) adapter.getItem(position);
        String copper = drawBean != null && drawBean.getUser() != null ? drawBean.getUser().getCopper() : null;
        ARouter.getInstance().build(bean.getType() == 1 ? "/app/pk/detail" : "/app/duo/bao/detail")
                .withString("key_string", bean.getId())
                .withString("key_copper_num", copper)
                .withString("from", fromSource)
                .navigation(getActivity());
    }
}
