/*
 * Loads search data for SearchActivity. model.initData runs on the app thread pool, and a
 * main-handler post then pushes the default key, task bean and first page of words to the
 * activity. A failed response changes nothing on screen.
 */
package com.yt.news.search;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.app.AppContext;

class SearchPresenter {
    SearchKeyModel model;
    private final SearchActivity activity;

    public SearchPresenter(SearchActivity activity) {
        this.activity = activity;
        model = new SearchKeyModel();
    }

    public void initData() {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Blocking network call, kept off the main thread.
                final HttpResponseBean responseBean = model.initData();
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (responseBean.success()) {
                            activity.setDefaultSearchKey(model.searchData.defaultSearchKey);
                            activity.setSearchTaskUI(model.searchData.searchTaskBean);
                            // getNewKeyData advances the model's page index, so every successful
                            // load moves on to the next ten words.
                            activity.setData(model.getNewKeyData());
                        }
                    }
                });
            }
        });
    }
}
