/*
 * Shows the user's draw records as four RecordFragment pages (ongoing, won, not won and all), with
 * a row of tab labels kept in step with the ViewPager. It reads a key string and a starting page
 * from the intent, builds the pages with that key, and then highlights the tab for the current
 * page. Tab taps move the pager, and page changes move the highlight. Every page is refreshed on
 * each resume and on each PartSuccessEvent, and a GoldShortageEvent closes the screen. EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.yt.news.active.playground.record;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.ace.common.activity.BaseCompatActivity;
import com.alnorix.base.util.CollectionUtils;
import com.yt.news.R;
import com.yt.news.active.playground.TabFragmentPagerAdapter;
import com.yt.news.event.GoldShortageEvent;
import com.yt.news.event.PartSuccessEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Routes elsewhere open this screen through this path. They may pass key_string and key_integer.
 */
@Route(path = "/app/lastest/draw/record")
public class MyRecordActivity extends BaseCompatActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_ing)
    TextView mTving;
    @BindView(R.id.tv_has_win)
    TextView mTvHasWin;
    @BindView(R.id.tv_not_win)
    TextView mTvNotWin;
    @BindView(R.id.btn_head_left)
    View mBtnHeadLeft;


    private List<Fragment> fragments;
    /**
     * The page to open first, read from key_integer. It defaults to 0, the ongoing page.
     */
    private int initialPosition;
    /**
     * Passed unchanged to every RecordFragment. It is null when the intent has no key_string
     * extra.
     */
    private String keyString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_record);
        // Registration happens before the pages exist, which is why the event handler checks the
        // fragment list before using it.
        EventBus.getDefault().register(this);
        keyString = getIntent().getStringExtra("key_string");
        initialPosition = getIntent().getIntExtra("key_integer", 0);
        // initPager must come first, because initTabs reads the pager's current item to set the
        // starting highlight.
        initPager();
        initTabs();
    }

    private void initTabs() {
        // The tab matching the starting page is highlighted at start.
        int current = mViewPager.getCurrentItem();
        // The labels follow page order, so the "all" label belongs to index 3, not 0. For example,
        // key_integer 1 highlights only the won label.
        mTving.setSelected(current == 0);
        mTvHasWin.setSelected(current == 1);
        mTvNotWin.setSelected(current == 2);
        mTvAll.setSelected(current == 3);
        mBtnHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page selects exactly one label and clears the other three. For example,
                // swiping to page 2 selects only the not-won label.
                switch (position) {
                    case 0:
                        mTvAll.setSelected(false);
                        mTvHasWin.setSelected(false);
                        mTving.setSelected(true);
                        mTvNotWin.setSelected(false);
                        break;
                    case 1:
                        mTvAll.setSelected(false);
                        mTvHasWin.setSelected(true);
                        mTving.setSelected(false);
                        mTvNotWin.setSelected(false);
                        break;
                    case 2:
                        mTvAll.setSelected(false);
                        mTvHasWin.setSelected(false);
                        mTving.setSelected(false);
                        mTvNotWin.setSelected(true);
                        break;
                    case 3:
                        mTvAll.setSelected(true);
                        mTvHasWin.setSelected(false);
                        mTving.setSelected(false);
                        mTvNotWin.setSelected(false);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initPager() {
        fragments = new ArrayList<>();
        // pages: 0 ongoing, 1 won, 2 not won, 3 all
        fragments.add(RecordFragment.newInstance(0, keyString));
        fragments.add(RecordFragment.newInstance(1, keyString));
        fragments.add(RecordFragment.newInstance(2, keyString));
        fragments.add(RecordFragment.newInstance(3, keyString));
        // The pager adapter receives the same list held in fragments, which is the list
        // refreshEvent and onResume iterate.
        mViewPager.setAdapter(new TabFragmentPagerAdapter<>(getSupportFragmentManager(), fragments));
        // ViewPager clamps an index outside 0 to 3 to the nearest page.
        mViewPager.setCurrentItem(initialPosition);
    }

    /**
     * Maps each tab container to its page index, and the prize button to the prize list route.
     */
    @OnClick({R.id.ll_all, R.id.ll_has_win, R.id.ll_not_win, R.id.ll_ing, R.id.tv_mine_prize})
    public void OnViewClickListener(View v) {
        switch (v.getId()) {
            case R.id.ll_all:
                // The "all" tab is the last page.
                mViewPager.setCurrentItem(3);
                break;
            case R.id.ll_has_win:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.ll_not_win:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.ll_ing:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_mine_prize:
                ARouter.getInstance().build("/app/prize/list").navigation();
                break;
        }
    }

    /**
     * Refreshes every page after a participation succeeds. No thread mode is given, so it runs on
     * the thread that posts the event.
     */
    @Subscribe
    public void refreshEvent(PartSuccessEvent event) {
        if (!CollectionUtils.isEmpty(fragments)) {
            // The cast holds because initPager adds only RecordFragment instances.
            for (Fragment fragment : fragments
                    ) {
                ((RecordFragment) fragment).refresh();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every page is refreshed on resume, not only the visible one.
        if (!CollectionUtils.isEmpty(fragments)) {
            for (Fragment fragment : fragments
                    ) {
                ((RecordFragment) fragment).refresh();
            }
        }
    }

    /**
     * Delivered on the main thread before this screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPlayGround(GoldShortageEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }
}
