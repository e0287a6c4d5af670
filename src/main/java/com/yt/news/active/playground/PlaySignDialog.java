package com.yt.news.active.playground;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ace.common.bean.User;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.active.playground.bean.CopperBean;
import com.yt.news.active.playground.bean.PlaySignBean;
import com.yt.news.func.RequestParams;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The park's daily sign: the seven days with their copper, today's marked; the button signs and
 * closes the dialog, and the dismiss listener reloads the page.
 */
public class PlaySignDialog extends DialogFragment {

    private DialogInterface.OnDismissListener onDismissListener;

    public static PlaySignDialog newInstance(int day, List<PlaySignBean> rule) {
        Bundle args = new Bundle();
        args.putInt("key_integer", day);
        args.putParcelableArrayList("key_object", rule == null ? new ArrayList<>() : new ArrayList<Parcelable>(rule));
        PlaySignDialog dialog = new PlaySignDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        View view = inflater.inflate(R.layout.dialog_play_sign, container, false);
        int day = getArguments().getInt("key_integer");
        List<PlaySignBean> rule = getArguments().getParcelableArrayList("key_object");
        ((TextView) view.findViewById(R.id.tv_title)).setText("连续签到第" + day + "天");
        LinearLayout days = view.findViewById(R.id.ll_days);
        for (PlaySignBean bean : rule) {
            TextView cell = (TextView) inflater.inflate(R.layout.item_play_sign_day, days, false);
            cell.setText("第" + bean.getDay() + "天\n" + bean.getCopper());
            cell.setSelected(bean.getDay() <= day);
            days.addView(cell);
        }
        view.findViewById(R.id.iv_dismiss).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_sign).setOnClickListener(v -> sign());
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
            getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void sign() {
        LoadingUtil.show(getContext());
        Map<String, String> params = RequestParams.newMap();
        params.put("user_id", User.getUserId());
        new BasePresenter<>().requestData("/activities/amusement/PlaySign", params, CopperBean.class,
                new ResponseCallback<CopperBean>() {
                    @Override
                    public void onSuccess(CopperBean result) {
                        LoadingUtil.dismiss();
                        ToastUtils.showShortMsg("签到成功，我的铜板：" + result.getCopper());
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        LoadingUtil.dismiss();
                        ToastUtils.showShortMsg(msg);
                    }
                });
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
