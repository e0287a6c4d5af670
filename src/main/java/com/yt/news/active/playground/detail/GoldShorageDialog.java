package com.yt.news.active.playground.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.yt.news.R;

/**
 * Too little gold to exchange for the copper a round needs; the button goes to earn gold.
 */
public class GoldShorageDialog extends DialogFragment {

    private OnGoldCallBackListener callBackListener;

    public static GoldShorageDialog newInstance() {
        GoldShorageDialog dialog = new GoldShorageDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_gold_shortage, container, false);
        view.findViewById(R.id.iv_dismiss).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            if (callBackListener != null) {
                callBackListener.callBackListener();
            }
        });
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

    public void setOnCallBackListener(OnGoldCallBackListener listener) {
        this.callBackListener = listener;
    }

    public interface OnGoldCallBackListener {
        void callBackListener();
    }
}
