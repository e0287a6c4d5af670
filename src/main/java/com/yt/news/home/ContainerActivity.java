/*
 * A lazily loading fragment that only supplies the layout_container layout; its view and data
 * setup hooks do nothing.
 */
package com.yt.news.home;

import com.yt.news.R;
import com.yt.news.base.BaseLazyFragment;

public class ContainerActivity extends BaseLazyFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_container;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
