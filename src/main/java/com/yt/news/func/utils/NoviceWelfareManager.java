/*
 * Singleton that shows the novice welfare dialog to logged-in novice users, sometimes after an
 * invite-code binding dialog. loadNoviceWelfareData reads the clipboard. If the clipboard matches
 * the invite pattern, the user has no superior code and the user has not opted out, it opens the
 * bind dialog first. Closing, cancelling and either bind result all lead on to
 * prepareShowNoviceWelfare. The bind dialog is cached strongly and the welfare dialog through a
 * soft reference, and each is rebuilt when a different context is passed. prepareShowNoviceWelfare
 * stores the show time that isTodayDialogShowed checks.
 */
package com.yt.news.func.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.http.HttpClient;
import com.example.ace.common.statistics.StatisticsHelper;
import com.yt.news.R;
import com.yt.news.func.dialog.AdPromptDialog;
import com.yt.news.func.dialog.DialogCallbacks;
import com.yt.news.func.dialog.NoviceWelfareDialog;
import com.yt.news.task.newHand.NewHandSingRewardInfo;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoviceWelfareManager {
    /**
     * Holder idiom: the instance is created when getInstance first touches InstanceHolder, and
     * only once.
     */
    private static class InstanceHolder {
        private static NoviceWelfareManager instance = new NoviceWelfareManager();
    }

    public static NoviceWelfareManager getInstance() {
        return InstanceHolder.instance;
    }

    private final SPUtils spUtils;
    /**
     * Holds the timestamp of the last welfare dialog show.
     */
    public static final String KEY_LAST_SHOW_NOVICE_REWARD = "key_last_show_novice_reward";
    /**
     * The user id is appended to this key, so the opt-out is kept per user.
     */
    public static final String KEY_NOT_SHOW_AUTO_BIND = "key_not_show_auto_bind_";

    private NoviceWelfareManager() {
        spUtils = SPUtils.getInstance();
    }

    /**
     * Set from outside; while it is false, loadNoviceWelfareData does nothing.
     */
    private boolean novice;

    public boolean isNovice() {
        return novice;
    }

    public void setNovice(boolean novice) {
        this.novice = novice;
    }

    public void loadNoviceWelfareData(final Context context, final NewHandSingRewardInfo bean) {
        if (isNovice() && User.isLogin()) {
            CharSequence clipText = BitmapUtils.getClipboardText(context);
            //"sfsgfd##paopaoreadOpg:23423421"
            Matcher matcher = Pattern.compile("^(.*)##paopaoreadOpg:(\\d{8,})$").matcher(clipText);
            // Goes straight to the welfare dialog when the user already has an inviter, the
            // clipboard does not match, or this user earlier cancelled auto-binding.
            if (!TextUtils.isEmpty(User.getInstance().getSuperiorInviteCode())
                    || !matcher.matches()
                    || spUtils.getBoolean(KEY_NOT_SHOW_AUTO_BIND + User.getUserId(), false)) {
                prepareShowNoviceWelfare(context, bean);
                return;
            }
            String inviterName = matcher.group(1);
            String inviterCode = matcher.group(2);
            if (!TextUtils.isEmpty(inviterCode)) {
                showAutoBindDialog(context, inviterName, inviterCode, bean);
            } else {
                prepareShowNoviceWelfare(context, bean);
            }
        }
    }

    /**
     * The bind dialog is cached together with a weak reference to the context it was built for;
     * getAutoBindDialog compares against that reference.
     */
    private AdPromptDialog autoBindDialog;
    private WeakReference<Context> autoBindContextRef;

    /**
     * The dialog is built once and then reused. The context passed must be an Activity
     * because of the cast. The dialog is built again whenever a different context is passed.
     */
    private AdPromptDialog getAutoBindDialog(Context context) {
        if (autoBindDialog == null || autoBindContextRef == null || autoBindContextRef.get() != context) {
            autoBindDialog = new AdPromptDialog(((Activity) context), R.layout.dialog_auto_bind_phone);
            autoBindContextRef = new WeakReference<>(context);
        }
        return autoBindDialog;
    }

    private void showAutoBindDialog(final Context context, String inviterName, final String inviterCode, final NewHandSingRewardInfo bean) {
        // Shared by the close button, the cancel button and both bind results, so each of them
        // continues to the welfare dialog.
        final DialogCallbacks.CloseListener closeListener = new DialogCallbacks.CloseListener() {
            @Override
            public boolean onCloseClick(Dialog dialog) {
                prepareShowNoviceWelfare(context, bean);
                return false;
            }
        };
        final AdPromptDialog adPromptDialog = getAutoBindDialog(context);
        adPromptDialog.setTitleText("邀请码绑定");
        // Shows the text as "name(code)". It goes through Html.fromHtml, so any markup in the
        // clipboard name is interpreted.
        adPromptDialog.setContent(Html.fromHtml(String.format("%s(%s)", inviterName, inviterCode)));
        adPromptDialog.setOnCloseClickListener(closeListener);
        adPromptDialog.getRootView().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the per-user opt-out, so later loads skip this dialog even if the
                // clipboard still matches.
                spUtils.put(KEY_NOT_SHOW_AUTO_BIND + User.getUserId(), true, true);
                adPromptDialog.dismiss();
                // The dialog dismisses itself first, then reuses the close path to show the
                // welfare dialog.
                closeListener.onCloseClick(adPromptDialog);
            }
        });
        adPromptDialog.setOnItemClickListener(new DialogCallbacks.DialogClickListener() {
            @Override
            public boolean onConfirmClick(Dialog dialog) {
                StatisticsHelper.sendStatisticsByPosition("ad_click", "无码邀请弹窗按钮点击");
                // The welfare dialog follows only once the bind request has come back.
                bindInviteCode(context, inviterCode, closeListener);
                return false;
            }

            @Override
            public boolean onImageClick(Dialog dialog) {
                return false;
            }
        });
        adPromptDialog.show();
        StatisticsHelper.sendStatisticsByPosition("ad_click", "无码邀请弹窗展示");
    }

    private void bindInviteCode(Context context, final String inviterCode, final DialogCallbacks.CloseListener callback) {
        // The POST runs on the shared thread pool. Its result is handled on the app handler, where
        // the User and statistics updates happen.
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> map = new HashMap();
                // The marker prefix is put back in front of the bare digits before sending; for
                // example, 23423421 is sent with the marker in front of it.
                map.put("inviteCode", String.format("paopaoreadOpg:%s", inviterCode));
                final HttpResponseBean bean = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/pass/AddInviteCodeByNoCode", map);
                AppContext.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (bean.success()) {
                            // The flow continues to the welfare dialog, then the inviter code is
                            // stored locally, so later loads see a superior code and skip binding.
                            callback.onCloseClick(null);
                            User.getInstance().setSuperiorInviteCode(inviterCode);
                            User.getInstance().saveToLocal();
                            StatisticsHelper.sendStatisticsByPosition("bind_invitecode", "绑定成功");
                        } else {
                            // On failure, neither the code nor the opt-out is stored, so the same
                            // clipboard text brings up the bind dialog again on the next load.
                            ToastUtils.showShort(bean.getMsg());
                            callback.onCloseClick(null);
                            StatisticsHelper.sendStatisticsByPosition("bind_invitecode", "绑定失败：" + bean.getMsg());
                        }
                    }
                });
            }
        });
    }

    public boolean isTodayDialogShowed() {
        return BitmapUtils.isToday(spUtils.getLong(KEY_LAST_SHOW_NOVICE_REWARD));
    }

    /**
     * Only the welfare dialog counts here; a cleared soft reference reads as not showing.
     */
    public boolean isDialogShowing() {
        if (dialogRef != null) {
            NoviceWelfareDialog dialog = dialogRef.get();
            if (dialog != null && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The timestamp is written right after show is called, whatever the user then does with the
     * dialog.
     */
    public void prepareShowNoviceWelfare(Context context, final NewHandSingRewardInfo bean) {
        showNoviceWelfare(context, bean);
        spUtils.put(KEY_LAST_SHOW_NOVICE_REWARD, System.currentTimeMillis());
    }

    /**
     * The soft reference lets the dialog be reclaimed under memory pressure. The weak context
     * reference lets getOrCreateDialog compare contexts without keeping the old one alive.
     */
    private SoftReference<NoviceWelfareDialog> dialogRef;
    private WeakReference<Context> dialogContextRef;

    private NoviceWelfareDialog getOrCreateDialog(Context context) {
        NoviceWelfareDialog dialog = null;
        // The cached dialog is reused only when it was built for this same context and is still
        // reachable. Otherwise a new one is made and both references are replaced.
        if (dialogRef != null && dialogContextRef != null && dialogContextRef.get() == context) {
            dialog = dialogRef.get();
        }
        if (dialog == null) {
            dialog = new NoviceWelfareDialog(context);
            dialogRef = new SoftReference<>(dialog);
            dialogContextRef = new WeakReference<>(context);
        }
        return dialog;
    }

    public void showNoviceWelfare(Context context, final NewHandSingRewardInfo bean) {
        NoviceWelfareDialog dialog = getOrCreateDialog(context);
        dialog.setNoviceWelfareBean(bean);
        dialog.show();
        // Only days 1 to 3 send a show event; any other value sends nothing.
        switch (bean.getToday()) {
            case 1:
                StatisticsHelper.sendStatisticsByPosition(" newer_lucky_event", "福利1展示");

                break;
            case 2:
                StatisticsHelper.sendStatisticsByPosition(" newer_lucky_event", "福利2展示");

                break;
            case 3:
                StatisticsHelper.sendStatisticsByPosition(" newer_lucky_event", "福利3展示");
                break;
        }
    }
}
