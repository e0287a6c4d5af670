/*
 * Centered dialog that shows a copper amount and the user's copper total. newInstance puts both
 * strings into the fragment arguments. onCreateView prepares the window and inflates the layout,
 * onActivityCreated fills the two labels, and onStart sizes the window. The close icon and the
 * confirm button both only dismiss the dialog.
 */
package com.yt.news.active.playground;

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

public class ExchangeSuccessDialog extends DialogFragment {

    public static final String MINE_COPPER_NUM = "mine_copper_num";
    @BindView(R.id.tv_copper_num)
    TextView mTvCopperNum;
    @BindView(R.id.tv_mine_copper_num)
    TextView mTvMineCopperNum;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, as when the fragment is created without newInstance, both labels keep
        // their layout text.
        Bundle arguments = getArguments();
        if(arguments!=null){
            String copperNum = arguments.getString("key_string");
            String mineCopperNum = arguments.getString(MINE_COPPER_NUM);
            mTvCopperNum.setText(copperNum+"铜板，");
            mTvMineCopperNum.setText("我的铜板："+mineCopperNum);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        View view = inflater.inflate(R.layout.fragment_exchange_success, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @OnClick({R.id.iv_dismiss, R.id.btn_sure})
    public void onViewClickListener(View v) {
        // Both ids fall through to the same dismiss. Clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.iv_dismiss:
            case R.id.btn_sure:
                dismiss();
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog!=null){
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = dialog.getWindow();
            // Width is 90% of the display and height wraps its content. On a 1080-pixel-wide
            // screen, 0.9 * 1080 gives 972 pixels.
            window.setLayout((int) (0.9*metrics.widthPixels),-2);
        }
    }


    /**
     * copperNum is stored under "key_string" and mineCopperNum under MINE_COPPER_NUM, the same
     * keys onActivityCreated reads back.
     */
    public static ExchangeSuccessDialog newInstance(String copperNum, String mineCopperNum) {
        
        Bundle args = new Bundle();
        args.putString("key_string", copperNum);
        args.putString(MINE_COPPER_NUM, mineCopperNum);
        ExchangeSuccessDialog fragment = new ExchangeSuccessDialog();
        fragment.setArguments(args);
        return fragment;
    }
}
