/*
 * Shows a centred confirmation dialog before a copper exchange. newInstance puts a gold amount and
 * a copper amount into the arguments, and onActivityCreated reads them into the title and the two
 * amount labels once the views are bound. The confirm button dismisses the dialog and then
 * notifies the optional callback; the close icon only dismisses.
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

/**
 * Callers should create it through newInstance, since without arguments the labels keep their
 * layout text.
 */
public class SureExchangeDialog extends DialogFragment {


    @BindView(R.id.tv_copper_num)
    TextView mTvCopperNum;
    @BindView(R.id.tv_gold_num)
    TextView mTvGoldNum;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Optional; confirming works without it but then only dismisses.
     */
    private ExchangeCallback callback;
    /**
     * Argument key for the copper amount. The gold amount travels under "key_string".
     */
    public static final String COPPER_NUM = "copper_num";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window settings are applied here, before the dialog's content is set, because a window
        // feature can only be requested before that point.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        View inflate = inflater.inflate(R.layout.fragment_sure_exchange, container, false);
        // Binding must come before onActivityCreated, which writes to these views.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String string = bundle.getString("key_string");
            String copper = bundle.getString(COPPER_NUM);
            mTvCopperNum.setText(copper+"铜板");
            mTvGoldNum.setText(string + "金币");
            mTvTitle.setText("确认兑换" + copper + "铜板？");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // Width is 75% of the screen width, for example 1080 px gives 810 px, while the height
            // wraps the content.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = dialog.getWindow();
            window.setLayout((int) (metrics.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    @OnClick({R.id.btn_sure, R.id.iv_dismiss})
    public void onViewClickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // The dialog is dismissed before the callback runs, so the callback can't rely on
                // the dialog still being shown.
                dismiss();
                if (callback != null)
                    callback.onCallBackListener(v);
                break;
            case R.id.iv_dismiss:
                dismiss();
                break;
            default:
        }
    }

    /**
     * Both amounts are passed as display strings and are not parsed anywhere here.
     */
    public static SureExchangeDialog newInstance(String keyString,String copperNum){
        Bundle bundle = new Bundle();
        SureExchangeDialog dialog = new SureExchangeDialog();
        bundle.putString("key_string",keyString);
        bundle.putString(COPPER_NUM,copperNum);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnCallBackListener(ExchangeCallback callBackListener){
        this.callback = callBackListener;
    }

    public interface ExchangeCallback {
        void onCallBackListener(View v);
    }

}
