package com.yt.news.withdraw.small;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.ace.common.util.DialogBuilder;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.dialog.AdPromptDialog;
import com.yt.news.withdraw.WithdrawRemindHelper;

/**
 * Shows the result of a small withdrawal (data3 holds the amount): on success a dialog with the
 * WeChat nickname, the amount and today's count of withdrawals, whose button puts tomorrow's
 * reminder in the calendar (asking for the permission first); on refusal the server's message, as
 * a dialog when it has the form "title|message|action". The page reloads either way.
 */
public abstract class WithdrawResultHandler implements Observer<DataResponseBean> {

    private static final int REQ_PERMISSION_CALENDAR = WithdrawRemindHelper.REQ_PERMISSION_CALENDAR;

    private final Activity activity;
    private String nickName;
    private int reservationNum;
    private AdPromptDialog successDialog;

    public WithdrawResultHandler(Activity activity) {
        this.activity = activity;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReservationNum(int reservationNum) {
        this.reservationNum = reservationNum;
    }

    /** Reloads the page after a result. */
    public abstract void refreshData();

    @Override
    public void onChanged(@Nullable DataResponseBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.success()) {
            showSuccess(bean.getData3());
        } else {
            showFailure(bean.getMsg());
        }
        refreshData();
    }

    private void showSuccess(String amount) {
        successDialog = new AdPromptDialog(activity, R.layout.dialog_small_withdrawal_success);
        View view = successDialog.getRootView();
        ((TextView) view.findViewById(R.id.tv_withdrawal_account)).setText(String.format("已发放至微信“%s”", nickName));
        ((TextView) view.findViewById(R.id.tv_amount)).setText(String.format("+%s元", amount));
        ((TextView) view.findViewById(R.id.tv_reservation_num)).setText(
                String.format("今天已有%s人成功提现，明天记得再来", reservationNum + 1));
        view.findViewById(R.id.iv_bottom_ad).setVisibility(View.GONE);
        successDialog.setConfirmText("提醒我明天提现");
        successDialog.setOnConfirmClickListener(dialog -> {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, REQ_PERMISSION_CALENDAR);
                return true;
            }
            WithdrawRemindHelper.addTomorrowRemind(activity);
            return false;
        });
        successDialog.show();
    }

    private void showFailure(String msg) {
        if (!TextUtils.isEmpty(msg) && msg.split("\\|").length >= 3) {
            String[] parts = msg.split("\\|");
            DialogBuilder dialog = new DialogBuilder(activity, R.layout.dialog_withdraw);
            dialog.setTitle(parts[0]).setSubTitle(Html.fromHtml(parts[1])).setConfirmBtn("我知道了", v -> dialog.dismiss());
            dialog.show();
        } else {
            ToastUtils.showShortMsg(msg);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQ_PERMISSION_CALENDAR || successDialog == null) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            WithdrawRemindHelper.addTomorrowRemind(activity);
        } else {
            ToastUtils.showLongMsg("未获得日历权限，无法添加提现提醒");
        }
        successDialog.dismiss();
    }
}
