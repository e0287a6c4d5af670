/*
 * Confirmation dialog for account cancellation. It is shown centered, with a transparent
 * background and no title, at three quarters of the screen width, and its text includes the
 * current user's name. The close icon dismisses the dialog. The confirm button does nothing
 * itself: it only calls the listener given to setOnCallBackListener, so the caller decides what
 * happens, including whether to dismiss. Create it with newInstance, show it, then set the
 * listener.
 */
package com.yt.news.userinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ace.common.bean.User;
import com.yt.news.R;

public class LogOutDialog extends DialogFragment {
    /**
     * Null until setOnCallBackListener is called; while null, the confirm button has no effect.
     */
    private OnCallBackListener callBackListener;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent); //背景透明
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        View view = inflater.inflate(R.layout.dialog_log_out, container, false);
        // Binding fills tv_tips and wires both buttons, so it must come before the text is set
        // below.
        ButterKnife.bind(this, view);

        // The name is read from the User singleton once, when the view is created; later changes
        // to the user do not update this text.
        tv_tips.setText("注销后，您的微信号\"" + User.getInstance().getName() + "\"将无法：\n" + "1.登录趣泡泡\n" + "2.重新注册");
        return view;
    }

    @Override
    public void onStart() {
        //在 onActivityCreated 回调中执行以下代码之前，getDialog()是拿不到的
        super.onStart();
        Dialog dialog = getDialog();
        // If there is no dialog, sizing is skipped instead of failing.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Width example: on a 1080 px wide screen, 0.75 × 1080 = 810 px; for 1081 px, 810.75
            // is truncated by the int cast to 810. Height follows the content.
            dialog.getWindow().setLayout((int) (0.75 * dm.widthPixels),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The arguments bundle is empty; the dialog reads no arguments.
     */
    public static LogOutDialog newInstance() {
        Bundle args = new Bundle();
        LogOutDialog fragment = new LogOutDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.iv_dismiss, R.id.btn_log_out})
    public void onViewClickListener(View v) {
        switch (v.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.btn_log_out:
                // A missing listener makes confirm a no-op, and the dialog stays open.
                if (callBackListener != null) {
                    callBackListener.onCallBackListener();

                }
                break;
        }
    }


    /**
     * The listener can be set after show(), because the null check runs only when the button is
     * clicked.
     */
    public void setOnCallBackListener(OnCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    //回调接口
    public interface OnCallBackListener {
        /**
         * Called when confirm is tapped; the dialog stays open unless the implementation dismisses
         * it.
         */
        void onCallBackListener();
    }

}
