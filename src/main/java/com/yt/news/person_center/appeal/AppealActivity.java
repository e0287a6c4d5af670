/*
 * Shows the online appeal form for the account passed in the user_id extra. The form has a phone
 * number, a reason with a character counter, and four certification rows whose done/not-done
 * labels come from the AppealInfoBean returned by AppealManager. Every edit is written straight
 * into that bean and followed by appealManager.refresh(). Each edit, and each return to the
 * foreground, recomputes the submit button's look through updateSubmitState. Submitting validates
 * the form, asks for confirmation, then hands the user id, phone and reason to AppealSubmitter,
 * which receives this activity; the package-private progress and dialog methods below wrap their
 * UI work in a runnable given to CommonUtil.runOnMainThread.
 */
package com.yt.news.person_center.appeal;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.util.CommonUtil;
import com.yt.news.R;
import com.yt.news.func.SafeRunnable;
import com.yt.news.func.watcher.TextWatcherAdapter;
import com.yt.news.func.dialog.CommonDialog;
import com.yt.news.person_center.appeal.app.AppCertifyActivity;
import com.yt.news.person_center.appeal.idcard.IdCardCertifyActivity;
import com.yt.news.person_center.appeal.phone.PhoneCertifyActivity;
import com.yt.news.person_center.appeal.wechat.WechatCertifyActivity;

import java.util.Arrays;
import java.util.List;

public class AppealActivity extends BaseCompatActivity {

    /**
     * Intent extra key for the user id; it is read once in onCreate and later passed unchanged to
     * submit.
     */
    public static final String EXTRA_USER_ID = "user_id";
    private String userId;

    private ProgressDialog progressDialog;

    @BindView(R.id.common_head)
    CommonHead commonHead;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_certify_app_status)
    TextView tvCertifyAppStatus;
    @BindView(R.id.vg_certify_app)
    ConstraintLayout vgCertifyApp;
    @BindView(R.id.tv_certify_phone_status)
    TextView tvCertifyPhoneStatus;
    @BindView(R.id.vg_certify_phone)
    ConstraintLayout vgCertifyPhone;
    @BindView(R.id.vg_certify_wechat)
    ConstraintLayout vgCertifyWechat;
    @BindView(R.id.tv_certify_wechat_status)
    TextView tvCertifyWechatStatus;
    @BindView(R.id.tv_certify_id_card_status)
    TextView tvCertifyIdCardStatus;
    @BindView(R.id.vg_certify_id_card)
    ConstraintLayout vgCertifyIdCard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tv_reason_word_count)
    TextView tvReasonWordCount;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    private AppealManager appealManager;
    private AppealInfoBean appealInfo;

    @BindView(R.id.tv_user_id)
    TextView tvUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView and never validated here; it is only displayed in tvUserId
        // and forwarded on submit.
        userId = getIntent().getStringExtra(EXTRA_USER_ID);

        setContentView(R.layout.activity_complaint);

        commonHead.setTitle("在线申诉");
        // The listener is set on the whole header view, so a tap anywhere on it closes the screen.
        commonHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvUserId.setText(userId);

        appealManager = AppealManager.getInstance();
        // appealInfo is whatever getComplaintInfo returns; every edit below writes into that
        // object and then calls refresh() on the manager.
        appealInfo = appealManager.getComplaintInfo();

        // Previously entered values are restored before the text watchers are attached, so
        // restoring them neither rewrites the bean nor calls refresh().
        etPhone.setText(appealInfo.getPhoneNumber());
        etReason.setText(appealInfo.getReason());


        etReason.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is the CharSequence length, so typing 12 characters shows "12/400";
                // the 400 appears only in this text and is not enforced by this method.
                tvReasonWordCount.setText(String.format("%s/400", s.length()));
                appealInfo.setReason(String.valueOf(s));
                appealManager.refresh();
                // false means only the button background is recalculated; typing cannot change the
                // four certification items, so their labels are left alone.
                updateSubmitState(false);
            }

        });

        etPhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                appealInfo.setPhoneNumber(String.valueOf(s));
                appealManager.refresh();
                updateSubmitState(false);
            }
        });

        // Created once and reused for every confirmed submit.
        submitter = new AppealSubmitter(this);
    }

    /**
     * Declared here but assigned at the end of onCreate, so it is already set by the time any
     * click handler runs.
     */
    private AppealSubmitter submitter;

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on first show and again whenever the activity returns to the front, such as after a
        // certify screen opened from onViewClicked closes. Each time, the four status labels
        // re-read each item's check().
        updateSubmitState(true);
    }

    /**
     * With stateChange true, the four status labels are refreshed as well as the button; with
     * false, only the button background is redone.
     */
    private void updateSubmitState(boolean stateChange) {

        if (stateChange) {

            // This order (app, idCard, phone, wechat) must match complaintStateViewList index by
            // index. It differs from AppealInfoBean.getComplaintList, so the two lists can't be
            // swapped for each other.
            List<AppealInfoBean.ComplaintItem> complaintList = Arrays.asList(
                    appealInfo.getApp(),
                    appealInfo.getIdCard(),
                    appealInfo.getPhone(),
                    appealInfo.getWechat()
            );

            List<TextView> complaintStateViewList = Arrays.asList(tvCertifyAppStatus, tvCertifyIdCardStatus,
                    tvCertifyPhoneStatus, tvCertifyWechatStatus);

            for (int i = 0; i < complaintList.size(); i++) {
                AppealInfoBean.ComplaintItem complaintItem = complaintList.get(i);
                TextView tv = complaintStateViewList.get(i);
                tv.setText(complaintItem.check() ? "已完成" : "去完成");
                tv.setTextColor(Color.parseColor(complaintItem.check() ? "#A3A2A7" : "#FF1530"));
            }
        }

        // Uses the same three conditions as the submit handler. For example, phone "123" fails
        // isMobileExact, so the button keeps the disabled background even with a reason and all
        // materials done.
        boolean submitEnable = RegexUtils.isMobileExact(etPhone.getText().toString())
                && !TextUtils.isEmpty(etReason.getText().toString())
                && appealInfo.check();

        // Only the background changes; the button stays clickable, and onViewClicked re-validates
        // and reports the first failure with a toast.
        btnSubmit.setBackgroundResource(submitEnable ? R.drawable.bg_common_gradient_radius_22 :
                R.drawable.bg_common_gradient_radius_22_disable);
    }

    @OnClick({R.id.vg_certify_app, R.id.vg_certify_phone, R.id.vg_certify_wechat, R.id.vg_certify_id_card, R.id.btn_submit})
    public void onViewClicked(View view) {

        // Each certify row opens its own screen with no extras; the four rows and the button are
        // told apart here only by view id.
        switch (view.getId()) {
            case R.id.vg_certify_app:
                startActivity(new Intent(this, AppCertifyActivity.class));
                break;
            case R.id.vg_certify_phone:
                startActivity(new Intent(this, PhoneCertifyActivity.class));
                break;
            case R.id.vg_certify_wechat:
                startActivity(new Intent(this, WechatCertifyActivity.class));
                break;
            case R.id.vg_certify_id_card:
                startActivity(new Intent(this, IdCardCertifyActivity.class));
                break;
            case R.id.btn_submit:
                String phoneNumber = etPhone.getText().toString();
                String reason = etReason.getText().toString();

                // The checks run in this order and stop at the first failure, so an empty phone is
                // reported before an empty reason or a malformed number. For example, phone "123"
                // with a reason filled in gets the correct-number toast.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showLong("请输入您的手机号");
                    return;
                }
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showLong("请填写申诉理由");
                    return;
                }
                if (!RegexUtils.isMobileExact(phoneNumber)) {
                    ToastUtils.showLong("请输入正确手机号");
                    return;
                }

                // Passes only when the wechat, phone, idCard and app items all pass their own
                // check().
                if (!appealInfo.check()) {
                    ToastUtils.showLong("请完善申诉材料");
                    return;
                }

                // The confirmation warns that only one appeal is allowed; nothing is sent unless
                // the user taps confirm.
                CommonDialog commonDialog = new CommonDialog(this, R.layout.dialog_choose_v2);
                commonDialog.setTitleText("您的申诉资料即将提交");
                commonDialog.setContentText(Html.fromHtml("<font color='#FF1530'>您只有一次申诉机会</font>，确定现在就提交申诉资料吗？"));
                commonDialog.setConfirmText("确认提交");
                commonDialog.setCancelText("我再想想");
                commonDialog.setOnConfirmClickListener(new CommonDialog.OnConfirmClickListener() {
                    @Override
                    public boolean onClick(Dialog dialog) {

                        // Reads both fields again when confirm is tapped rather than reusing the
                        // phoneNumber and reason locals captured above.
                        submitter.submit(userId, etPhone.getText().toString(), etReason.getText().toString());
                        return false;
                    }
                });
                commonDialog.show();

                break;
            default:
                break;
        }
    }

    /**
     * Creates one non-cancelable progress dialog on first use and reuses it; later calls only
     * update its message. With progress 40 the message becomes "正在上传图片40%", because %% prints a
     * literal percent sign.
     */
    void showUploadProgress(final int progress) {
        CommonUtil.runOnMainThread(new SafeRunnable() {
            @Override
            protected void safetyRun() {
                if (null == progressDialog) {
                    progressDialog = new ProgressDialog(AppealActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(false);
                }
                progressDialog.setMessage(String.format("正在上传图片%s%%", progress));
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        });
    }

    /**
     * Relies on showUploadProgress having run first, since progressDialog is only created there.
     */
    void hideProgress() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Any dismissal of the success dialog, however it is triggered, finishes this activity.
     */
    void showSuccessDialog() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                CommonDialog dialog = new CommonDialog(AppealActivity.this, R.layout.dialog_common_tip);
                dialog.setTitleText("提交成功");
                dialog.setContentText("我们会尽快告知您申诉结果。如果您的账号申诉成功，我们将发送短信通知提醒您。");
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
                dialog.show();
            }
        });
    }
}
