/*
 * Runs the person center's repository requests on the app thread pool and hands successful results
 * to the view model's live data from the app handler. The repository keeps parsed responses in its
 * fields, and the presenter reads those fields after the request returns, so each publish posts
 * the repository's current object.
 */
package com.yt.news.person_center;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;

class PersonCenterPresenter {
    PersonCenterViewModel viewModel;
    PersonCenterRepository repository;

    public PersonCenterPresenter(PersonCenterViewModel viewModel) {
        this.viewModel = viewModel;
        repository = new PersonCenterRepository();
    }

    /**
     * Publishes the login state first; when logged out no request is made.
     */
    public void initData() {
        if (User.isLogin()) {
            viewModel.getLoginedLiveData().postValue(true);
        } else {
            viewModel.getLoginedLiveData().postValue(false);
            return;
        }
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean res = repository.initData();
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Login is checked again after the request, so a logout while it ran
                        // publishes false instead of the assets.
                        if (!User.isLogin()) {
                            viewModel.getLoginedLiveData().postValue(false);
                            return;
                        }
                        if (res.success()) {
                            viewModel.getAssetsBeanLiveData().postValue(repository.bean);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches share info only until it has loaded; the result stays in the repository without any
     * live data update.
     */
    public void initInviteInfoData() {
        if (repository.shareInfo != null) {
            return;
        }
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                repository.initInviteInfoData();
            }
        });
    }

    /**
     * Fetches on every call; on failure nothing is posted and the live data keeps its last value.
     */
    public void initConfigure() {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean res = repository.iniConfirure();
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (res.success()) {
                            viewModel.getConfigureLiveData().postValue(repository.configure);
                        }
                    }
                });
            }
        });
    }
}
