/*
 * Shows one category of draw entries in a two-column grid. onCreateView binds the views,
 * onViewCreated builds the Gloading holder, and onActivityCreated reads the arguments, adds the
 * spacing decoration and starts loading. Loading pairs a ListFragmetnModel with a ListPresenter:
 * the presenter posts the server response into the model's LiveData, and the observer here
 * rebuilds the grid and empty view from it and sends taps to a detail screen chosen by entry type.
 */
package com.yt.news.active.playground.draw;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ace.common.activity.BaseFragment;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.JsonUtils;
import com.alnorix.base.util.CollectionUtils;
import com.yt.news.R;
import com.yt.news.active.playground.bean.LastestDrawAdapter;
import com.yt.news.active.playground.bean.LastestDrawBean;
import com.yt.news.bean.DataResponseBean;

import java.util.List;

public class ListFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    View mEmptyView;

    private ListPresenter presenter;
    private int type;
    /**
     * Holds the key_string argument, which is passed on to the detail screens as key_copper_num.
     */
    private String copperNum;
    private Gloading.Holder loadingHelper;
    private LastestDrawAdapter adapter;
    private ListFragmetnModel model;

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_lastest_draw, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Values go into the arguments Bundle: key_integer becomes type and key_string becomes
     * copperNum when onActivityCreated reads them.
     */
    public static ListFragment newInstance(int integer, String string) {
        Bundle args = new Bundle();
        args.putInt("key_integer", integer);
        args.putString("key_string", string);
        ListFragment fragment = new ListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            type = arguments.getInt("key_integer");
            copperNum = arguments.getString("key_string");
        }
        // The 4 is in dp; GridSpacingDecoration converts it to pixels for each item.
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(4);
        mRecyclerView.addItemDecoration(itemDecoration);
        // loadData needs loadingHelper, which is already set because onViewCreated runs before
        // onActivityCreated.
        loadData();
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Wraps the whole activity rather than this fragment's view, and a retry tap calls reload.
        loadingHelper = Gloading.getDefault().wrap(getActivity()).withRetry(this::reload);
    }

    /**
     * Relies on the presenter from loadData; the retry button only appears after a failed request
     * made through that presenter.
     */
    private void reload() {
        presenter.requestData(User.getUserId(), type + "");
    }

    private void loadData() {
        // ViewModelProviders scopes the model to this fragment, so the same instance and its last
        // value survive a configuration change, and the presenter checks that value to decide
        // whether to show the loading page.
        model = ViewModelProviders.of(this).get(ListFragmetnModel.class);
        presenter = new ListPresenter(loadingHelper, model, getContext());

        // Create the observer which updates the UI.
        final Observer<DataResponseBean> nameObserver = new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable final DataResponseBean bean) {
                // A response that is not a success leaves the grid and the empty view as they
                // were.
                if (bean.success()) {
                    List<LastestDrawBean> list = JsonUtils.jsonToArrayList(bean.getData(), LastestDrawBean.class);
                    mEmptyView.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
                    // The layout manager and adapter are recreated for every successful value,
                    // which replaces the previous list.
                    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    adapter = new LastestDrawAdapter(R.layout.item_lastest_draw, list);
                    mRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Reads from the list captured with this adapter, so the position
                            // matches what is shown. Type 1 opens the PK detail, type 2 the duo
                            // bao detail, and any other type does nothing.
                            LastestDrawBean bean = list.get(position);
                            switch (bean.getType()) {
                            case 1:
                                ARouter.getInstance().build("/app/pk/detail").withString("key_copper_num", copperNum).withString("key_string", bean.getId() + "").navigation();
                                break;
                            case 2:
                                ARouter.getInstance().build("/app/duo/bao/detail").withString("key_string", bean.getId() + "").withString("key_copper_num", copperNum).navigation();
                                break;
                            default:
                                break;
                            }
                        }
                    });
                }
            }
        };

        // observe LiveData
        model.getLiveData().observe(this, nameObserver);

        // request data
        presenter.requestData(User.getUserId(), type + "");
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
