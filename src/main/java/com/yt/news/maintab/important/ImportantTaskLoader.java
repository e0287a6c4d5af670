package com.yt.news.maintab.important;

import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;

/**
 * Loads the high-reward task list into the view model.
 */
public class ImportantTaskLoader extends BasePresenter {
    private final ImportantTaskViewModel viewModel;

    public ImportantTaskLoader(ImportantTaskViewModel viewModel) {
        requestModel = new RequestModel();
        this.viewModel = viewModel;
    }

    public void load() {
        requestData("/qpp/app/task/importantTask", ImportantTaskBean.class, viewModel.getLiveData());
    }
}
