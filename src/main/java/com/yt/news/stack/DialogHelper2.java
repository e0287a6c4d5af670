/*
 * Builds and shows the app's popups through one lazily created singleton. Most methods wrap a
 * custom dialog in an XPopup builder that blocks dismissal by back press and outside touch, then
 * show it straight away. Methods that return the dialog let the caller update or dismiss it later.
 * The withdrawal popup instead fills a layout-based AdPromptDialog by hand. Several methods also
 * set XPopup's static shadow colour, which affects popups shown afterwards.
 */
package com.yt.news.stack;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.yt.news.R;
import com.yt.news.active.farm.bean.FarmInfoBean;
import com.yt.news.active.farm.bean.FarmTaskBean;
import com.yt.news.active.farm.bean.PlantUpgradeInfo;
import com.yt.news.active.farm.bean.SignInfo;
import com.yt.news.active.farm.dialog.FarmFinishTips_StyleOneDialog;
import com.yt.news.active.farm.dialog.FarmFinishTips_StyleTwoDialog;
import com.yt.news.active.farm.dialog.FarmGetWaterDialog;
import com.yt.news.active.farm.dialog.FarmShopExchangeDialog;
import com.yt.news.active.farm.dialog.FarmSignDialog;
import com.yt.news.active.farm.dialog.FarmTaskDialog;
import com.yt.news.active.farm.dialog.FarmUpgradeDialog;
import com.yt.news.active.farm.dialog.Farm_PlantMelonSucessDialog;
import com.yt.news.active.farm.dialog.HourWaterTipsDialog;
import com.yt.news.active.farm.dialog.ReceiveFarmSeedDialog;
import com.yt.news.active.ticket.LotteryTicketActivity;
import com.yt.news.bean.TaskListActivityItemBean;
import com.yt.news.callback.OnBtnClickListener;
import com.yt.news.callback.OnBtnClickWithDataListener;
import com.yt.news.callback.SimpleSureCancelListener;
import com.yt.news.callback.SureCancelListener;
import com.yt.news.func.dialog.ActivePageFinishTipsDialog;
import com.yt.news.func.dialog.AdPromptDialog;
import com.yt.news.func.dialog.AdmobieDialog;
import com.yt.news.func.dialog.DialogCallbacks;
import com.yt.news.func.dialog.FinishNewHandPageTipsDialog;
import com.yt.news.func.dialog.SignSuccessWelfareDialog;
import com.yt.news.withdraw.auth.AuthSuccessDialog;

import java.util.List;

/**
 * Description: 所有弹窗统一管理
 */
public class DialogHelper2 {
    
    /**
     * Created on first getInstance call with double-checked locking; the class keeps no other
     * state, so every method works on whatever context is passed in.
     */
    private static DialogHelper2 instance;
    
    public static DialogHelper2 getInstance() {
        if (instance == null) {
            synchronized (DialogHelper2.class) {
                if (instance == null) {
                    instance = new DialogHelper2();
                }
            }
        }
        return instance;
    }
    
    /**
     * 领取果园种子弹窗
     */
    public void showExpressLovePop(Context context, OnBtnClickListener onBtnClickListener) {
        ReceiveFarmSeedDialog dialog = new ReceiveFarmSeedDialog(context, onBtnClickListener);
        // Outside taps and the back key are both ignored, so the popup closes only through its own
        // buttons and onBtnClickListener.
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialog).show();

    }

    /**
     * 果园植物升级弹窗
     */
    public FarmUpgradeDialog showFarmUpgradePop(Context context, PlantUpgradeInfo upgradeInfo, XPopupCallback popupCallback) {
        FarmUpgradeDialog dialog = new FarmUpgradeDialog(context, upgradeInfo);
        // The popup callback lets the caller react to the popup's show and dismiss events; the
        // dialog is returned as well.
        new XPopup.Builder(context)
                .setPopupCallback(popupCallback)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialog).show();
        return dialog;
    }

    /**
     * 用户商店兑换时的弹窗
     */
    public void showFarmShopExchangePop(Context context, String title, String sureText, CharSequence content,
                                        SureCancelListener sureCancelListener) {
        FarmShopExchangeDialog dialog = new FarmShopExchangeDialog(context, title, sureText, content, sureCancelListener);
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialog).show();

    }


    public void showFarmGetWaterPop(Context context, String tips, SureCancelListener sureCancelListener) {
        FarmGetWaterDialog dialog = new FarmGetWaterDialog(context, tips, sureCancelListener);
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialog).show();
    }

    /**
     * 培育出西瓜时的弹窗
     */
    public void showGetMelonDialog(Context context, SureCancelListener sureCancelListener) {
        Farm_PlantMelonSucessDialog dialog = new Farm_PlantMelonSucessDialog(context, sureCancelListener);
        // Same blocking setup, but without the dimmed background behind the popup.
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasShadowBg(false)
                .asCustom(dialog).show();
    }

    /**
     * 果园签到弹窗
     */
    public void showFarmSingDialog(Context context, List<SignInfo> signInfos, int signDay,
                                   OnBtnClickWithDataListener onBtnClickWithDataListener) {
        FarmSignDialog dialog = new FarmSignDialog(context, signInfos, signDay, onBtnClickWithDataListener);
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialog).show();
    }

    /**
     * 果园任务弹窗
     */
    public FarmTaskDialog showFarmTaskDialog(Context context, int farmPagerType, String farmTaskType, FarmTaskBean farmTaskBean,
                                             OnBtnClickWithDataListener onBtnClickWithDataListener) {
        FarmTaskDialog dialog = new FarmTaskDialog(context, farmPagerType, farmTaskType, farmTaskBean, onBtnClickWithDataListener);
        // Unlike most popups here, this one closes on an outside tap but still ignores the back
        // key; it is returned for the caller.
        new XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(false)
                .asCustom(dialog).show();
        return dialog;
    }

    /**
     * 果园浇水提示
     */
    public void showAttachWaterTipsDialog(Context context, String tips, View anchor) {
        HourWaterTipsDialog dialog = new HourWaterTipsDialog(context, tips);
        // Drawn as a tip above anchor with no shadow, and closed by tapping outside it.
        new XPopup.Builder(context)
                .hasShadowBg(false)
                .dismissOnTouchOutside(true)
                .popupPosition(PopupPosition.Top)
                .atView(anchor)
                .asCustom(dialog).show();
    }

    /**
     * 认证结果弹窗
     */
    public void showAuthResultDialog(Context context, String title, String desc, int status,
                                     OnBtnClickListener showAuthResultPopupView) {
        AuthSuccessDialog dialog = new AuthSuccessDialog(context, title, desc, status, showAuthResultPopupView);
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialog).show();
    }

    public void showAuthResultDialog(Context context, String title, String desc, String qrUrl, int status,
                                     OnBtnClickListener showAuthResultPopupView) {
        // Same as the overload above, with a qrUrl also handed to the dialog.
        AuthSuccessDialog dialog = new AuthSuccessDialog(context, title, desc, qrUrl, status, showAuthResultPopupView);
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialog).show();
    }

    /**
     * 提现成功弹窗
     */
    public void showWithDrawSuccessDialog(Activity activity, String money, String account) {
        // Not built with XPopup: the dialog inflates the given layout, and its views are filled in
        // by hand below.
        final AdPromptDialog dialog = new AdPromptDialog(activity, R.layout.dialog_small_withdrawal_success);

        View view = dialog.getRootView();
        TextView tvWithdrawalAccount = view.findViewById(R.id.tv_withdrawal_account);
        // Example: account "abc" gives 已发放至abc and money "10" gives +10元.
        tvWithdrawalAccount.setText(String.format("已发放至%s", account));
        String amount = String.format("+%s元", money);
        TextView tvMoneyAmount = view.findViewById(R.id.tv_amount);
        tvMoneyAmount.setText(amount);

        View tvReservationNum = view.findViewById(R.id.tv_reservation_num);
        // INVISIBLE rather than GONE, so this view still takes up its space in the layout.
        tvReservationNum.setVisibility(View.INVISIBLE);

        dialog.setConfirmText("我知道了");
        dialog.setOnConfirmClickListener(new DialogCallbacks.ConfirmClickListener() {
            @Override
            public boolean onConfirmClick(Dialog dialog) {
                // The confirm button closes the dialog.
                dialog.dismiss();
                return true;
            }
        });

        /**
         * 去购买彩票
         */
        view.findViewById(R.id.iv_bottom_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the lottery ticket page; the dialog is not dismissed here.
                activity.startActivity(new Intent(activity, LotteryTicketActivity.class));
            }
        });

        // Clears any dismiss listener, so nothing runs when this dialog closes.
        dialog.setOnDismissListener(null);

        dialog.show();
    }

    /**
     * 广告弹框
     */
    public AdmobieDialog showAdmobieDialog(Context context, View anchor) {
        AdmobieDialog dialog = new AdmobieDialog(context, anchor);
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialog).show();
        return dialog;
    }

    /**
     * 领完新人页面后需要弹窗
     */
    public FinishNewHandPageTipsDialog showNewHandFinishTipDialog(Context context, CharSequence content, String
            finishHandTipTitle, String finishHandTipsSubTitle, List<TaskListActivityItemBean> taskList,
                                                                  SimpleSureCancelListener simpleSureCancelListener) {
        FinishNewHandPageTipsDialog dialog = new FinishNewHandPageTipsDialog(context, content, finishHandTipTitle, finishHandTipsSubTitle, taskList, simpleSureCancelListener);
        // setShadowBgColor is a static XPopup setting, so this colour also applies to popups shown
        // afterwards, including from other methods here.
        XPopup.setShadowBgColor(context.getResources().getColor(R.color.colorAlpha20));
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialog).show();
        return dialog;
    }

    /**
     * 完成积分任务的弹窗
     */
    public ActivePageFinishTipsDialog showActiveFinishTipDialog(Context context, CharSequence content, String coin, int readLevel, int continuous,
                                                                SimpleSureCancelListener simpleSureCancelListener) {
        ActivePageFinishTipsDialog dialog = new ActivePageFinishTipsDialog(context, content, coin, readLevel, continuous, simpleSureCancelListener);
        XPopup.setShadowBgColor(context.getResources().getColor(R.color.colorAlpha20));
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialog).show();
        return dialog;
    }

    /**
     * 果园优选任务收取金币弹窗
     */
    public FarmFinishTips_StyleOneDialog showFarmFinishTipDialog(Context context, String coin, String coinRule, String btnText,
                                                                 SimpleSureCancelListener simpleSureCancelListener) {
        FarmFinishTips_StyleOneDialog dialog = new FarmFinishTips_StyleOneDialog(context, coin, coinRule, btnText, simpleSureCancelListener);
        XPopup.setShadowBgColor(context.getResources().getColor(R.color.colorAlpha20));
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialog).show();
        return dialog;
    }

    /**
     * 果园优选任务收取金币弹窗（样式二）
     */
    public FarmFinishTips_StyleTwoDialog showFarmFinishTipTwoDialog(Context context, FarmInfoBean farmInfoBean, SimpleSureCancelListener simpleSureCancelListener) {
        FarmFinishTips_StyleTwoDialog dialog = new FarmFinishTips_StyleTwoDialog(context, farmInfoBean, simpleSureCancelListener);
        XPopup.setShadowBgColor(context.getResources().getColor(R.color.colorAlpha20));
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialog).show();
        return dialog;
    }

    /**
     * 签到成功弹窗：
     */
    public SignSuccessWelfareDialog showSignSuccessWelfareDialog(Context context, BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        SignSuccessWelfareDialog dialog = new SignSuccessWelfareDialog(context, onItemClickListener);
        // No dimmed background; the item click listener is passed to the dialog.
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasShadowBg(false)
                .asCustom(dialog).show();
        return dialog;
    }

}
