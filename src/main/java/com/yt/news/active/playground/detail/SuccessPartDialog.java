package com.yt.news.active.playground.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.yt.news.R;

/**
 * A join went through: for a PK round (type 1) num is the lottery code, for a treasure round
 * (type 2) the number of entries. The callback runs when the dialog closes.
 */
public class SuccessPartDialog extends DialogFragment {

    private CallBackListener callBackListener;

    public static SuccessPartDialog newInstance(String num, int type) {
        Bundle args = new Bundle();
        args.putString("key_string", num);
        args.putInt("key_integer", type);
        SuccessPartDialog dialog = new SuccessPartDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_success_part, container, false);
        String num = getArguments().getString("key_string");
        boolean pk = getArguments().getInt("key_integer") == 1;
        ((TextView) view.findViewById(R.id.tv_content)).setText(pk
                ? "你的PK码：" + num + "，人满即开奖"
                : "成功参与" + num + "人次，人满即开奖");
        view.findViewById(R.id.btn_sure).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.75),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callBackListener != null) {
            callBackListener.callBack();
        }
    }

    public void setCallBackListener(CallBackListener listener) {
        this.callBackListener = listener;
    }

    public interface CallBackListener {
        void callBack();
    }
}
