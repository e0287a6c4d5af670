package com.yt.news.active.playground;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.example.ace.common.bean.User;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;

import java.util.Map;

/**
 * The new player's gift: the button takes the copper the park gives once, then the callback
 * reloads the page (whose is_open flag is then 0).
 */
public class PlayGuideDialogFragment extends DialogFragment {

    private OnCallBackListener callBackListener;

    public static PlayGuideDialogFragment newInstance() {
        PlayGuideDialogFragment fragment = new PlayGuideDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        View view = inflater.inflate(R.layout.dialog_play_guide, container, false);
        view.findViewById(R.id.iv_dismiss).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_receive).setOnClickListener(v -> receiveGift());
        return view;
    }

    /** Each page load may ask again; one open dialog is enough. */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void receiveGift() {
        LoadingUtil.show(getContext());
        Map<String, String> params = RequestParams.newMap();
        params.put("user_id", User.getUserId());
        new BasePresenter<>().requestData("/activities/amusement/NewUserCopper", params, DataResponseBean.class,
                new ResponseCallback<DataResponseBean>() {
                    @Override
                    public void onSuccess(DataResponseBean result) {
                        LoadingUtil.dismiss();
                        StatisticsHelper.sendStatisticsByPosition("lucky_play_event", "领取20000铜板统计");
                        ToastUtils.showShortMsg("领取成功");
                        dismissAllowingStateLoss();
                        if (callBackListener != null) {
                            callBackListener.callBack();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        LoadingUtil.dismiss();
                        ToastUtils.showShortMsg(msg);
                    }
                });
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.callBackListener = listener;
    }

    public interface OnCallBackListener {
        void callBack();
    }
}
