/*
 * Shows video categories as a horizontal tab strip above a ViewPager of VideoListFragment pages,
 * and keeps the two in step. VideoCategoryPresenter loads the categories and hands them to
 * setData. Each bound CategoryViewHolder stores itself on its category as uiVideoList, so a page
 * swipe can select the matching tab, while a tab press sets the pager page. Broadcasts refresh the
 * selected page, and a category editor launched with request code 120 returns a reordered list
 * that rebuilds the pager.
 */
package com.yt.news.video.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.activity.LoadingFragmentActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.util.CommonUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.yt.news.R;
import com.yt.news.bean.HomeCategoryBean;
import com.yt.news.home.CategoryActivity;
import com.yt.news.home.EncourageRewardView;
import com.yt.news.home.HomeEncourageRewardBean;
import com.yt.news.home.HomeModel;
import com.yt.news.home.HomePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListActivity extends LoadingFragmentActivity implements View.OnClickListener, EncourageRewardView {

    @BindView(R.id.layout_head)
    CommonHead layout_head;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    RecyclerView.Adapter<CategoryViewHolder> categoryAdapter;
    @BindView(R.id.layout_success)
    View layout_success;
    @BindView(R.id.vp)
    ViewPager vp;

    //激励红包
    @BindView(R.id.tv_encourage_red_title)
    TextView tv_encourage_red_title;
    @BindView(R.id.layout_encourage_reward)
    View layout_encourage_reward;
    @BindView(R.id.tv_encourage_title)
    TextView tv_encourage_title;
    @BindView(R.id.tv_encourage_subtitle)
    TextView tv_encourage_subtitle;
    @BindView(R.id.btn_acquire_encourage)
    Button btn_acquire_encourage;
    @BindView(R.id.tv_encourage_reward)
    TextView tv_encourage_reward;
    @BindView(R.id.horizontal_scrollview)
    HorizontalScrollView horizontal_scrollview;

    /**
     * Model passed to HomePresenter for loading and claiming the encourage reward.
     */
    HomeModel encourageRewardManager;

    VideoCategoryPresenter dataLoader;
    /**
     * Null until the first setData; both adapters treat that state as zero items.
     */
    List<HomeCategoryBean> categories;

    /**
     * When set, activity results other than the category editor's are forwarded to the Tencent SDK
     * with this listener.
     */
    public IUiListener iUiListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        findViewById(R.id.fail_btn).setOnClickListener(this);
        layout_head.setTitle("视频中心");
        layout_head.hideLeftBtn();
        categoryAdapter = new RecyclerView.Adapter<CategoryViewHolder>() {
            @NonNull
            @Override
            public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new CategoryViewHolder(LayoutInflater.from(VideoListActivity.this).inflate(R.layout.activity_home_category_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
                holder.setData(categories.get(position), position);
                // Auto-selects the first tab the first time it is bound, which also moves the
                // pager to page 0.
                if(position == 0 && selectedHolder == null) {
                    holder.onClick(null);
                }
            }

            @Override
            public int getItemCount() {
                // Before data arrives, categories is null; the exception is swallowed and 0 is
                // returned, so both views start empty.
                try {
                    return categories.size();
                } catch (Exception e) {

                }
                return 0;
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(categoryAdapter);
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Records each created page so refreshVideoList can reach it by position;
                // FragmentStatePagerAdapter calls getItem only when it has to create a page.
                VideoListFragment fragment = VideoListFragment.getInstance(categories.get(i));
                fragmentsByPosition.put(i, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                try {
                    return categories.size();
                } catch (Exception e) {

                }
                return 0;
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selects the tab of the page swiped to, through its holder; if that holder was
                // never bound, uiVideoList is null and the exception is ignored. The tab's own
                // isSelected check keeps this from looping back into setCurrentItem.
                try {
                    categories.get(i).uiVideoList.onClick(null);
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Keeps two pages on each side of the current one alive.
        vp.setOffscreenPageLimit(2);
        IntentFilter filter = new IntentFilter("com.ddfun.video_activity.refresh");
        filter.addAction("com.ddfun.video_activity.hint");
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerReceiver(refreshReceiver, filter);
        dataLoader = new VideoCategoryPresenter(this);
        encourageRewardManager = new HomeModel();
        // Starts loading categories; the presenter later calls setData.
        dataLoader.initData();
    }

    private void refreshVideoList() {
        // Refreshes only when a tab is selected and its page fragment has been created for this adapter.
        if (selectedHolder == null) {
            return;
        }
        VideoListFragment fragment = fragmentsByPosition.get(selectedHolder.position);
        if (fragment != null) {
            fragment.doPullRefreshing();
        }
    }

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if("com.ddfun.video_activity.refresh".equals(action)) {
                refreshVideoList();
            }
            else if("com.ddfun.video_activity.hint".equals(action)) {
                showHint();
            }
        }
    };

    private void showHint() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the reward data each time the activity returns to the front.
        HomePresenter.initEncourageRewardData(this, encourageRewardManager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    @Override
    public void showEncourageReward(HomeEncourageRewardBean homeEncourageRewardBean) {

    }

    @Override
    public void hideEncourageReward() {

    }

    @Override
    public void dismissEncourageReward(HomeEncourageRewardBean rewardBean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retries the category load from the error layout.
            case R.id.fail_btn:
                dataLoader.initData();
                break;
            case R.id.btn_encourage_close://激励红包
                // Makes the reward layout transparent rather than removing it.
                layout_encourage_reward.setAlpha(0);
                break;
            case R.id.btn_acquire_encourage://激励红包
                HomePresenter.acquireEncourageReward(this, this, encourageRewardManager);
                break;
            case R.id.btn_category:
                if(categories != null) {
                    // Request code 120 is matched in onActivityResult.
                    startActivityForResult(CategoryActivity.getLaunchIntent(this, categories), 120);
                }
                break;
        }
    }

    /**
     * Called by the presenter; both adapters are notified so the tab strip and the pager show the
     * new list.
     */
    public void setData(List<HomeCategoryBean> beans) {
        this.categories = beans;
        categoryAdapter.notifyDataSetChanged();
        vp.getAdapter().notifyDataSetChanged();
    }

    @Override
    public View initPb() {
        return findViewById(R.id.vg_progress_bar);
    }

    @Override
    public View initLayoutSuccess() {
        return layout_success;
    }

    @Override
    public View initLayoutError() {
        return findViewById(R.id.layout_error);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returns false without calling super, so this activity handles no key event, including
        // Back.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 120 with result 181211 is treated as the editor's reply; every other result
        // goes to the superclass and the Tencent forwarding.
        if (requestCode == 120 && resultCode == 181211) {
            ArrayList<HomeCategoryBean> list = data.getParcelableArrayListExtra("data");
            if(list != null) {
                categories = list;
                categoryAdapter.notifyDataSetChanged();
                // Cached fragments belong to the old adapter, so the map is cleared before a new
                // adapter recreates pages in the new order.
                fragmentsByPosition.clear();
                vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int i) {
                        VideoListFragment fragment = VideoListFragment.getInstance(categories.get(i));
                        fragmentsByPosition.put(i, fragment);
                        return fragment;
                    }

                    @Override
                    public int getCount() {
                        try {
                            return categories.size();
                        } catch (Exception e) {

                        }
                        return 0;
                    }
                });
                // Reports the new order back through the presenter.
                dataLoader.reportData(list);
            }
            // Waits 500 ms so the tab list has rebound and each category has its uiVideoList
            // before the returned id is selected; an empty id leaves the selection as it is.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String id = data.getStringExtra("id");
                    if(CommonUtil.isNull(id)) {
                        return;
                    }
                    for(int i=0;i<categories.size();i++) {
                        if(categories.get(i).id.equals(id)) {
                            categories.get(i).uiVideoList.onClick(null);
                            return;
                        }
                    }
                }
            }, 500);

        } else {
            super.onActivityResult(requestCode, resultCode, data);
            if (iUiListener != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
            }

        }
    }

    /**
     * Maps page position to fragment; getItem fills it, and it is cleared whenever the pager
     * adapter is replaced.
     */
    Map<Integer, VideoListFragment> fragmentsByPosition = new HashMap<>();
    /**
     * The selected tab, or null before the first selection; its position is the page
     * refreshVideoList targets.
     */
    CategoryViewHolder selectedHolder;
    /**
     * One tab: it binds a category, links itself onto that category, and on a press selects itself
     * and the matching page.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View itemView;
        TextView nameView;
        HomeCategoryBean category;
        int position;
        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = itemView.findViewById(R.id.tv_name);
            nameView.setOnClickListener(this);
        }

        public void setData(HomeCategoryBean category, int position) {
            this.category = category;
            // Back-reference used by onPageSelected and onActivityResult to select this tab from a
            // page index or from an id.
            this.category.uiVideoList = this;
            this.position = position;
            nameView.setText(category.name);
            // Holders are reused, so a holder that now shows the selected category (equal ids)
            // re-runs onClick, which marks it and makes it the selected holder.
            if(selectedHolder != null && selectedHolder.equals(this)) {
                onClick(null);
            }
        }

        @Override
        public void onClick(View v) {
            // Already selected: do nothing, which also ends the call coming back through
            // onPageSelected.
            if(itemView.isSelected()) {
                return;
            }
            if(selectedHolder != null) {
                selectedHolder.itemView.setSelected(false);
            }
            selectedHolder = this;
            itemView.setSelected(true);
            vp.setCurrentItem(position);
            // After 200 ms, scrolls the strip so one tab-width stays visible to the left; a tab at
            // left 300 px and 100 px wide scrolls to x = 200.
            AppContext.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    horizontal_scrollview.smoothScrollTo(itemView.getLeft() - itemView.getWidth(), 0);
                }
            },200);
        }

        @Override
        public boolean equals(Object obj) {
            // Equality is by category id, so a holder matches the selection whenever it shows the
            // same category.
            return category.id.equals(((CategoryViewHolder) obj).category.id);
        }
    }

}
