/*
 * Requests top-of-screen challenge prompts for a logged-in user and shows them in a TopPassDialog
 * that closes itself after five seconds. The constructor gets a PassTopViewModel scoped to the
 * activity and observes its LiveData. requestTopData passes that same LiveData to a BasePresenter
 * request, so each non-empty result opens one dialog. The helper must be constructed on the main
 * thread, since it registers an observer and later creates a Handler inside the callback.
 */
package com.yt.news.passthrough;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.example.ace.common.bean.User;
import com.alnorix.base.util.CollectionUtils;
import com.yt.news.func.RequestParams;
import com.yt.news.func.mvp.BasePresenter;
import com.yt.news.func.mvp.RequestModel;
import com.yt.news.passthrough.bean.PassTopBean;

import java.util.Map;

/**
 * 功能描述：顶部闯关提示帮助类
 */
public class PassTopToastHelper {

    private FragmentActivity activity;
    private BasePresenter<RequestModel> dataRequester;
    private final PassTopViewModel viewModel;


    public PassTopToastHelper(final FragmentActivity activity) {
        this.activity = activity;
        dataRequester = new BasePresenter<>(new RequestModel());
        viewModel = ViewModelProviders.of(activity).get(PassTopViewModel.class);
        viewModel.getLiveData().observe(activity, new Observer<PassTopBean>() {
            @Override
            public void onChanged(@Nullable PassTopBean bean) {
                // A null or empty popup list is ignored. This also covers the null written back
                // just below.
                if (bean == null || CollectionUtils.isEmpty(bean.getPopup())) return;
                final TopPassDialog dialog = TopPassDialog.newInstance(bean.getPopup());
                dialog.show(activity.getSupportFragmentManager(), "top");
                // The value is reset to null after showing. The ViewModel outlives the activity,
                // and a new observer would otherwise receive the last list again and reopen the
                // dialog. The null itself triggers onChanged, which returns early.
                viewModel.getLiveData().setValue(null);
                // The Handler binds to the current looper, which is the main one because LiveData
                // calls observers there.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog may already have been closed by the user within the five
                        // seconds. dismissAllowingStateLoss avoids the exception that dismiss
                        // would raise if the activity has saved its state in the meantime.
                        if (dialog.isAdded()) dialog.dismissAllowingStateLoss();
                    }
                }, 5000);
            }
        });
    }

    public void requestTopData() {
        // The method returns without a request when no user is logged in.
        if (!User.isLogin() || dataRequester == null || viewModel == null) return;
        Map<String, String> params = RequestParams.newMap();
        params.put(User.getUserId(), User.getUserId());
        dataRequester.requestData("/activities/recruit/global", params, PassTopBean.class, viewModel.getLiveData());
    }

    /**
     * Static, with a no-argument constructor, so ViewModelProviders can instantiate it without an
     * outer helper instance.
     */
    public static class PassTopViewModel extends ViewModel {
        private MutableLiveData<PassTopBean> liveData;

        public PassTopViewModel() {
            liveData = new MutableLiveData<>();
        }

        public MutableLiveData<PassTopBean> getLiveData() {
            return liveData;
        }
    }
}
