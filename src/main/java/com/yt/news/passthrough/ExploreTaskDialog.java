/*
 * A centred, untitled dialog with a transparent window background that shows a number passed
 * through newInstance and offers two buttons. newInstance stores the value in the arguments,
 * onCreateView binds the views, and onViewCreated copies the value into mTvRedMoney. onStart then
 * sizes the window to three quarters of the screen width. Either button dismisses the dialog and
 * then passes the clicked view to the optional callback.
 */
package com.yt.news.passthrough;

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

import com.yt.news.R;

public class ExploreTaskDialog extends DialogFragment {

    /**
     * This is optional. When it is unset, the buttons only dismiss the dialog.
     */
    private ClickCallback callbackListener;
    @BindView(R.id.tv_red_money)
    TextView mTvRedMoney;


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75), height);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before content is put in the dialog, and DialogFragment
        // adds the view returned here only after this method.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        View view = inflater.inflate(R.layout.dialog_explore_task, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null){
            // The ButterKnife.bind call in onCreateView has already filled mTvRedMoney here. A
            // missing key reads as 0.
            long integer = bundle.getLong("key_integer");
            mTvRedMoney.setText(integer+"");
        }
    }

    /**
     * The Long is unboxed by putLong, so passing null throws a NullPointerException.
     */
    public static ExploreTaskDialog newInstance(Long flag) {
        Bundle args = new Bundle();
        ExploreTaskDialog fragment = new ExploreTaskDialog();
        args.putLong("key_integer", flag);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallBackListener(ClickCallback callbackListener) {
        this.callbackListener = callbackListener;
    }

    @OnClick({R.id.rl_other_task, R.id.tv_stay})
    public void onViewClickListener(View v) {
        switch (v.getId()) {
            case R.id.rl_other_task:
                dismiss();
                if(callbackListener!=null){
                    callbackListener.callBack(v);
                }
                break;
            case R.id.tv_stay:
                dismiss();
                if(callbackListener!=null){
                    callbackListener.callBack(v);
                }
                break;
        }
    }

    public interface ClickCallback {
        void callBack(View v);
    }
}
