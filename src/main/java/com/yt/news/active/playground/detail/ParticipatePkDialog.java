package com.yt.news.active.playground.detail;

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
 * Confirms joining a PK round (type 1: costs copper), or, with too little copper (type 2),
 * offers to exchange gold for it first. The callback gets the type.
 */
public class ParticipatePkDialog extends DialogFragment {

    private OnCallBackListener callBackListener;

    public static ParticipatePkDialog newInstance(String copper, int type) {
        return newInstance(copper, type, null);
    }

    /** exchangeGold: the gold to exchange, for type 2. */
    public static ParticipatePkDialog newInstance(String copper, int type, String exchangeGold) {
        Bundle args = new Bundle();
        args.putString("key_string", copper);
        args.putInt("key_integer", type);
        args.putString("key_gold", exchangeGold);
        ParticipatePkDialog dialog = new ParticipatePkDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_participate_pk, container, false);
        final int type = getArguments().getInt("key_integer");
        String copper = getArguments().getString("key_string");
        TextView title = view.findViewById(R.id.tv_title);
        TextView content = view.findViewById(R.id.tv_content);
        TextView sure = view.findViewById(R.id.btn_sure);
        if (type == 2) {
            String gold = getArguments().getString("key_gold");
            title.setText("铜板不足");
            content.setText("参与需要" + copper + "铜板，用" + gold + "金币兑换铜板后参与？");
            sure.setText("兑换并参与");
        } else {
            title.setText("参与PK赛");
            content.setText("本次参与需要" + copper + "铜板");
            sure.setText("确认参与");
        }
        view.findViewById(R.id.iv_dismiss).setOnClickListener(v -> dismiss());
        sure.setOnClickListener(v -> {
            dismiss();
            if (callBackListener != null) {
                callBackListener.callBackListener(type);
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

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.callBackListener = listener;
    }

    public interface OnCallBackListener {
        void callBackListener(int type);
    }
}
