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
 * Picks how many entries to buy in a treasure round (mode 1 a first join, mode 3 adding to
 * changeNum entries), at most realAddNum. The confirm button hands the count to the callback; it
 * stays open, and with too little copper the caller turns it into an exchange offer
 * (setTvNotCopperNum).
 */
public class PartDuoBaoDialog extends DialogFragment {

    private OnCallBackListener callBackListener;
    private TextView tvTitle;
    private TextView tvTips;
    private TextView tvCount;
    private TextView tvCopperNum;
    private TextView btnSure;
    private int count = 1;
    private int maxCount;
    private long singleCopper;

    public static PartDuoBaoDialog newInstance(String copper, int peopleNum, int mode, int realAddNum) {
        return newInstance(copper, peopleNum, mode, 0, realAddNum);
    }

    public static PartDuoBaoDialog newInstance(String copper, int peopleNum, int mode, int changeNum, int realAddNum) {
        Bundle args = new Bundle();
        args.putString("key_string", copper);
        args.putInt("key_people", peopleNum);
        args.putInt("key_integer", mode);
        args.putInt("key_change", changeNum);
        args.putInt("key_max", realAddNum);
        PartDuoBaoDialog dialog = new PartDuoBaoDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_part_duo_bao, container, false);
        Bundle args = getArguments();
        singleCopper = Long.parseLong(args.getString("key_string", "0"));
        maxCount = Math.max(1, args.getInt("key_max"));
        tvTitle = view.findViewById(R.id.tv_title);
        tvTips = view.findViewById(R.id.tv_tips);
        tvCount = view.findViewById(R.id.tv_count);
        tvCopperNum = view.findViewById(R.id.tv_copper_num);
        btnSure = view.findViewById(R.id.btn_sure);
        tvTitle.setText(args.getInt("key_integer") == 3 ? "追加夺宝" : "参与夺宝");
        tvTips.setText("每人限购" + args.getInt("key_people") + "次，已参与" + args.getInt("key_change")
                + "次，本期还可参与" + maxCount + "次");
        view.findViewById(R.id.iv_less).setOnClickListener(v -> setCount(count - 1));
        view.findViewById(R.id.iv_plus).setOnClickListener(v -> setCount(count + 1));
        view.findViewById(R.id.iv_dismiss).setOnClickListener(v -> dismiss());
        btnSure.setOnClickListener(v -> {
            if (callBackListener != null) {
                callBackListener.callBackListener(count);
            }
        });
        setCount(1);
        return view;
    }

    private void setCount(int value) {
        count = Math.max(1, Math.min(maxCount, value));
        tvCount.setText(String.valueOf(count));
        tvCopperNum.setText("共需" + singleCopper * count + "铜板");
    }

    /** Too little copper: offers to exchange needGold gold (at 1 gold to 11.5 copper) and then join. */
    public void setTvNotCopperNum(int needGold, int mode) {
        if (tvTips == null) {
            return;
        }
        tvTitle.setText(mode == 3 ? "追加夺宝" : "参与夺宝");
        tvTips.setText("铜板不足，用" + needGold + "金币兑换" + (long) (needGold * 11.5) + "铜板后参与");
        btnSure.setText("兑换并参与");
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.callBackListener = listener;
    }

    public interface OnCallBackListener {
        void callBackListener(int count);
    }
}
