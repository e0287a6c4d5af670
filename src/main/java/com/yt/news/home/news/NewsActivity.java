package com.yt.news.home.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;
import com.yt.news.base.NewBaseActivity;
import com.yt.news.bean.EntryBean;
import com.yt.news.home.HomePresenter;

/** The news page (NewsFragment) as a screen of its own, with the home presenter behind it. */
public class NewsActivity extends NewBaseActivity {
    public HomePresenter presenter;
    private NewsFragment newsFragment;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, NewsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        presenter = new HomePresenter(this);
        CommonHead head = findViewById(R.id.layout_head);
        head.setTitle("资讯");
        head.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        newsFragment = (NewsFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (newsFragment == null) {
            newsFragment = new NewsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, newsFragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.refreshData();
    }

    public void resetWithdraw1CNY(EntryBean bean) {
        newsFragment.resetWithdraw1CNY(bean);
    }
}
