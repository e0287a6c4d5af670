/*
 * Hosts three list pages in a ViewPager that can be switched by tapping the three header items or
 * by swiping, and keeps the headers' selected state in step with the current page. The string
 * passed in under "key_string" goes to each page and to the record screen opened from the
 * mine-record text. The activity registers on the default EventBus in onCreate and unregisters in
 * onDestroy, and a GoldShortageEvent posted in between finishes it.
 */
package com.yt.news.active.playground.draw;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.ace.common.activity.BaseCompatActivity;
import com.yt.news.R;
import com.yt.news.active.playground.TabFragmentPagerAdapter;
import com.yt.news.event.GoldShortageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter reaches this screen by this path, and callers supply the key_string extra that onCreate
 * reads.
 */
@Route(path = "/app/lastest/draw")
public class LastestDrawActivity extends BaseCompatActivity {

    @BindView(R.id.btn_head_left)
    View layoutHead;

    @BindView(R.id.tab_layout)
    TabLayout mTableLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tv_mine_record)
    TextView mTvMineRecord;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_pk)
    TextView mTvPk;
    @BindView(R.id.tv_duo_bao)
    TextView mTvDuoBao;

    private String keyString;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lastest_draw);
        // This is read before initPager because each page is built with this value; it is null if
        // the caller gave no extra.
        keyString = getIntent().getStringExtra("key_string");
        EventBus.getDefault().register(this);
        initPager();
        initListeners();
    }

    /**
     * Items 0, 1 and 2 follow the order in which initPager adds the pages, and the page change
     * listener then updates the selected texts.
     */
    @OnClick({ R.id.ll_all, R.id.ll_pk, R.id.ll_duo_bao, R.id.tv_mine_record }) public void onViewClickListener(View view) {
        switch (view.getId()) {
        case R.id.ll_all:
            mViewPager.setCurrentItem(0);
            break;
        case R.id.ll_pk:
            mViewPager.setCurrentItem(1);
            break;
        case R.id.ll_duo_bao:
            mViewPager.setCurrentItem(2);
            break;
        case R.id.tv_mine_record:
            ARouter.getInstance().build("/app/lastest/draw/record").withString("key_string", keyString).navigation();
            break;
        default:
            break;
        }
    }

    private void initPager() {
        // This runs before any adapter is set, so mTvAll's initial highlight is set by hand; the
        // page change listener is only added later, in initListeners.
        mViewPager.setCurrentItem(0);
        mTvAll.setSelected(true);
        // Page i gets type i, which ListFragment sends as the request's type parameter.
        List<ListFragment> fragmentList = new ArrayList<>();
        fragmentList.add(ListFragment.newInstance(0, keyString));
        fragmentList.add(ListFragment.newInstance(1, keyString));
        fragmentList.add(ListFragment.newInstance(2, keyString));

        mViewPager.setAdapter(new TabFragmentPagerAdapter<ListFragment>(getSupportFragmentManager(), fragmentList));
    }

    private void initListeners() {
        layoutHead.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                LastestDrawActivity.this.finish();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Exactly one of the three texts ends up selected for pages 0 to 2, and any other
            // position leaves the previous state.
            @Override public void onPageSelected(int position) {
                switch (position) {
                case 0:
                    mTvAll.setSelected(true);
                    mTvPk.setSelected(false);
                    mTvDuoBao.setSelected(false);
                    break;
                case 1:
                    mTvAll.setSelected(false);
                    mTvPk.setSelected(true);
                    mTvDuoBao.setSelected(false);
                    break;
                case 2:
                    mTvAll.setSelected(false);
                    mTvPk.setSelected(false);
                    mTvDuoBao.setSelected(true);
                    break;
                default:
                    break;
                }
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPlayGround(GoldShortageEvent event) {
        Log.v("Lastest", "收到了事件");
        finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate so the bus no longer holds this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
