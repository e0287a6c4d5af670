package com.yt.news.home.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.ace.common.activity.BaseFragment;
import com.example.ace.common.app.AppContext;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.yt.news.R;
import com.yt.news.bean.EntryBean;
import com.yt.news.bean.HomeCategoryBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.home.CategoryActivity;
import com.yt.news.home.HomeActivity;
import com.yt.news.home.HomeModel;
import com.yt.news.home.HomePresenter;
import com.yt.news.maintab.MainTabActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The news page: category tabs from /qpp/app/post/cataList over a pager of NewsItemFragment
 * lists. The channel button opens CategoryActivity; a new order comes back with its result and is
 * saved through the host's HomePresenter (cataListRank).
 */
public class NewsFragment extends BaseFragment implements View.OnClickListener {
    static final int REQUEST_CATEGORY = 120;
    static final int RESULT_CATEGORY = 181211;

    public IUiListener iUiListener;
    protected List<HomeCategoryBean> categories;
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    private TextView hintView;
    private ImageView entryView;
    private View progressView;
    private View errorView;
    private MainTabActivity mainTabActivity;
    /** The page fragments the pager made, by position, for getFragmentByPosition. */
    private final Map<Integer, Fragment> pages = new HashMap<>();

    public void setParent(MainTabActivity mainTabActivity) {
        this.mainTabActivity = mainTabActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_news, container, false);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.vp);
        hintView = root.findViewById(R.id.tv_hint);
        entryView = root.findViewById(R.id.iv_act);
        progressView = root.findViewById(R.id.vg_progress_bar);
        errorView = root.findViewById(R.id.layout_error);
        root.findViewById(R.id.fail_btn).setOnClickListener(this);
        root.findViewById(R.id.btn_category).setOnClickListener(this);
        viewPager.setAdapter(new PageAdapter());
        tabLayout.setupWithViewPager(viewPager);
        if (categories == null) {
            loadCategories();
        } else {
            setData(categories);
        }
        return root;
    }

    /** The host's presenter: HomeActivity and NewsActivity each keep one. */
    protected HomePresenter getPresenter() {
        Activity activity = getActivity();
        if (activity instanceof HomeActivity) {
            return ((HomeActivity) activity).presenter;
        }
        if (activity instanceof NewsActivity) {
            return ((NewsActivity) activity).presenter;
        }
        return null;
    }

    protected void loadCategories() {
        HomePresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        showState(progressView);
        presenter.initData(new ResponseCallback<HomeModel>() {
            @Override
            public void onSuccess(HomeModel model) {
                if (isAdded()) {
                    setData(model.list);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (isAdded()) {
                    showState(errorView);
                }
            }
        });
    }

    private void showState(View shown) {
        progressView.setVisibility(shown == progressView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(shown == errorView ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(shown == null ? View.VISIBLE : View.GONE);
    }

    public void setData(List<HomeCategoryBean> data) {
        categories = data;
        if (viewPager == null) {
            return;
        }
        showState(null);
        pages.clear();
        // A new adapter, so the pages are made again for the new list.
        viewPager.setAdapter(new PageAdapter());
        viewPager.setOffscreenPageLimit(1);
    }

    public int getCurrentItem() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    public Fragment getFragmentByPosition(int position) {
        return pages.get(position);
    }

    /** Reloads the shown list: with the pull-down header when animate is true, else quietly. */
    public void refreshCurrentPage(boolean animate) {
        Fragment page = getFragmentByPosition(getCurrentItem());
        if (page instanceof NewsItemFragment && page.getView() != null) {
            NewsItemFragment itemFragment = (NewsItemFragment) page;
            if (animate) {
                itemFragment.doPullRefreshing();
            } else {
                itemFragment.presenter.initData(true);
            }
        }
    }

    /** The side entry (e.g. the 1-yuan withdrawal) the server names; hidden when there is none. */
    public void resetWithdraw1CNY(final EntryBean bean) {
        if (entryView == null) {
            return;
        }
        if (bean == null || !bean.isSupport()) {
            entryView.setVisibility(View.GONE);
            return;
        }
        entryView.setVisibility(View.VISIBLE);
        entryView.setContentDescription(bean.title);
        Glide.with(this).load(bean.image_url).into(entryView);
        entryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.jump(getActivity());
            }
        });
    }

    /** The light (white) style of the page when its tab is shown. */
    public void showNewsStyle() {
        if (tabLayout != null) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    public void showHint() {
        showTip("下拉刷新可以看到更多新闻");
    }

    public void showRewardHint() {
        showTip("阅读新闻满30秒可获得金币奖励");
    }

    private void showTip(String text) {
        if (hintView == null) {
            return;
        }
        hintView.setText(text);
        hintView.setVisibility(View.VISIBLE);
        AppContext.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hintView.setVisibility(View.GONE);
            }
        }, 3000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fail_btn:
                loadCategories();
                break;
            case R.id.btn_category:
                if (categories != null) {
                    startActivityForResult(CategoryActivity.getLaunchIntent(getActivity(), new ArrayList<>(categories)), REQUEST_CATEGORY);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CATEGORY && resultCode == RESULT_CATEGORY && data != null) {
            ArrayList<HomeCategoryBean> list = data.getParcelableArrayListExtra("data");
            if (list != null) {
                setData(list);
                HomePresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.reportData(list);
                }
            }
            // A tapped channel comes back as its id: that page is shown.
            String id = data.getStringExtra("id");
            for (int i = 0; id != null && categories != null && i < categories.size(); i++) {
                if (id.equals(categories.get(i).id)) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        } else if (iUiListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
        }
    }

    class PageAdapter extends FragmentStatePagerAdapter {
        PageAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            NewsItemFragment fragment = NewsItemFragment.getInstance(categories.get(position));
            pages.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return categories == null ? 0 : categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).name;
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }
}
