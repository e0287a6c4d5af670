package com.yt.news.withdraw;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.bean.WithdrawItemBean;

/**
 * Asks for the account that a goods exchange is sent to. With a callback set, the callback gets
 * the item and the account; without one, the withdraw page that shows it makes the exchange.
 */
public class WithdrawGoodsAccountPopup extends PopupWindow {

    public interface OnCallBackListener {
        void onCallBack(WithdrawItemBean bean, String account);
    }

    private final Activity activity;
    private final TextView tvTitle;
    private final EditText etAccount;
    private final TextView tvGoldNum;
    private WithdrawItemBean item;
    private OnCallBackListener listener;

    public WithdrawGoodsAccountPopup(Activity activity) {
        super(View.inflate(activity, R.layout.popup_withdraw_goods_account, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        View root = getContentView();
        tvTitle = root.findViewById(R.id.tv_title);
        etAccount = root.findViewById(R.id.et_account);
        tvGoldNum = root.findViewById(R.id.tv_gold_num);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        root.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());
        // Until asked to show it, the cost line stays hidden.
        setGoldNumGone(true);
    }

    public void refresh(WithdrawItemBean item) {
        this.item = item;
        tvTitle.setText(String.format("兑换%s", item.getTitle()));
        etAccount.setHint(TextUtils.isEmpty(item.getPlatformName()) ? "请输入充值账号" : String.format("请输入%s", item.getPlatformName()));
        etAccount.setText(item.getAccount());
        tvGoldNum.setText(TextUtils.isEmpty(item.getCopper())
                ? String.format("消耗%s金币", item.getGold()) : String.format("消耗%s铜钱", item.getCopper()));
    }

    public void setGoldNumGone(boolean gone) {
        tvGoldNum.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.listener = listener;
    }

    private void confirm() {
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShortMsg(etAccount.getHint().toString());
            return;
        }
        dismiss();
        if (listener != null) {
            listener.onCallBack(item, account);
        } else if (activity instanceof WithdrawActivity) {
            ((WithdrawActivity) activity).withdrawPresenter.exchangeShop(item, account);
        }
    }
}
