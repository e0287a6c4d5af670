/*
 * Runs each activity request on the app thread pool and hands the outcome back through the app
 * handler. Every public method submits a task that calls the matching HotTigerApi method. That
 * task then posts a second task, which reads the bean the API object stored and either publishes
 * it to the view model's LiveData or passes it to the activity. A failed response shows its
 * message as a long toast instead. lottery and openBox show a loading indicator before the request
 * and dismiss it in the posted task whether or not the request succeeded.
 */
package com.yt.news.active.tiger;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;

public class HotTigerGamePresenter {
    private final HotTigerGameActivity activity;
    private final HotTigerViewModel viewModel;
    /**
     * One API object serves every request; each posted task reads the field that its own API call
     * filled just before.
     */
    HotTigerApi api;
    public HotTigerGamePresenter(HotTigerGameActivity hotTigerGameActivity, HotTigerViewModel hotTigerViewModel) {
        this.activity = hotTigerGameActivity;
        viewModel = hotTigerViewModel;
        api = new HotTigerApi();
    }


    public void initData() {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean responseBean = api.initData();
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(responseBean.success()){
                            // postValue hands the bean to the LiveData, which delivers it to
                            // observers on the main thread.
                            viewModel.getHotTigetInfoLiveData().postValue(api.info);
                        }else{
                            ToastUtils.showLongMsg(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    public void lottery() {
        // Shown before the background task starts and dismissed first thing in the posted task, so
        // it covers the whole round trip.
        LoadingUtil.show(activity);
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean responseBean = api.lottery();
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingUtil.dismiss();
                        if(responseBean.success()){
                            viewModel.getHotTigerResultLiveData().postValue(api.result);
                        }else{
                            ToastUtils.showLongMsg(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    public void sharePoster() {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean responseBean = api.sharePoster();
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(responseBean.success()){
                            // The poster goes straight to the activity rather than through the
                            // view model.
                            activity.shareSuccess(api.poster);
                        }else{
                            ToastUtils.showLongMsg(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }


    public void openBox(final int index) {
        LoadingUtil.show(activity);
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The reel index is sent as its decimal string in the complete_draws parameter.
                final HttpResponseBean responseBean = api.openBox(String.valueOf(index));
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingUtil.dismiss();
                        if(responseBean.success()){
                            activity.openBoxSuccess(api.openBoxResult);
                        }else{
                            ToastUtils.showLongMsg(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }
}
