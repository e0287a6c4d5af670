package com.yt.news.home.firstpage;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.ace.common.bean.User;
import com.yt.news.bean.HomeCategoryBean;
import com.yt.news.home.news.NewsFragment;
import com.yt.news.stack.RewardNoticeHelper;

import java.util.List;

/**
 * The first page of the home tab: the feed of the first (recommended) category, without the
 * category strip, so it stays the reading page also where the news page is hidden. Coming back
 * to it claims the rewards of finished partner tasks.
 */
public class FirstFragment extends NewsFragment {
    private Activity tabActivity;

    public void setTabActivity(Activity tabActivity) {
        this.tabActivity = tabActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((View) tabLayout.getParent()).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void setData(List<HomeCategoryBean> data) {
        super.setData(data == null || data.size() <= 1 ? data : data.subList(0, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (User.isLogin()) {
            RewardNoticeHelper.receiveMokuNotice(tabActivity != null ? tabActivity : getActivity());
        }
    }
}
