/*
 * Runs a two-step reset of the extraction password inside a dialog. The first step takes a
 * verification code requested for the user's phone, and the second takes a new six-character
 * password. When the code is fully typed it goes to VeryCodeCallBack. The host then calls
 * setSuccessVeryStatus(true), which flips inVerifyCodeStep and turns the same input and button
 * into the password step. The finished password goes to PasswordCallBack just before the dialog
 * dismisses itself. A 60-second CodeCountDownTimer, created in onActivityCreated and cancelled in
 * onDestroy, counts down while a code is awaited.
 */
package com.yt.news.active.exchange;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.bind_phone.change_password.BindPhoneActivity;
import com.yt.news.bind_phone.change_password.BindPhoneApi;
import com.yt.news.widget.PasswordInputView;

public class RePasswordDialog extends DialogFragment {

    @BindView(R.id.edt_pass_word)
    PasswordInputView mPayPasswordView;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.btn_get_code)
    AppCompatButton mBtnGetCode;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_error)
    TextView mTvErrorCode;
    @BindView(R.id.tv_step)
    TextView mTvStep;
    @BindView(R.id.tv_first_step)
    TextView mTvFirstStep;
    @BindView(R.id.tv_third_step)
    TextView mTvThirdStep;
    private CodeCountDownTimer countDownTimer;
    private VeryCodeCallBack veryCodeListener;
    private PasswordCallBack passwordCallBack;
    private String phoneNumber;
    /**
     * True while the input holds the verification code. Only setSuccessVeryStatus(true) sets it
     * false, after which the input listener and the button act as the password step.
     */
    private boolean inVerifyCodeStep = true;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // Example: on a 1080-pixel-wide display the dialog becomes 810 pixels wide, and its
            // height follows its content.
            window.setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static RePasswordDialog newInstance() {

        Bundle args = new Bundle();
        RePasswordDialog fragment = new RePasswordDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Done before inflating, because window features such as hiding the title must be
        // requested before content is added.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        final View view = inflater.inflate(R.layout.dialog_re_password, container, false);
        ButterKnife.bind(this, view);
        // Posted so the root view has been laid out first; read directly in onCreateView, getWidth
        // would still return 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPayPasswordView.getLayoutParams();
                // Makes each cell square at one sixth of the width left after 20 dp. Example: a
                // width of 810 px at density 3 gives (810 - 60) / 6 = 125 px.
                int width = (view.getWidth() - dpToPx(20)) / 6;
                params.height = width;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mPayPasswordView.setLayoutParams(params);
            }
        });
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPasswordInput();
        // Runs 60 seconds with a tick each second. It must exist before a code response arrives or
        // setSuccessVeryStatus is called, since both use it.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        phoneNumber = User.getInstance().getPhoneNumber();
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
            // Masks the middle four digits, e.g. 12345678901 becomes 123****8901. Numbers shorter
            // than 11 characters leave the layout's own text in place.
            String phone = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            mTvPhone.setText(phone);
        }
    }

    private void initPasswordInput() {
        mPayPasswordView.setInputListener(new PasswordInputView.InputListener() {
            @Override
            public void onInputCompleted(String s) {
                // In the code step a completed input goes straight to the verification callback;
                // in the password step it only enables the finish button.
                if (inVerifyCodeStep) {
                    mTvStep.setText("2");
                    if (veryCodeListener != null) {
                        veryCodeListener.onCallBack(mPayPasswordView.getText().toString());
                    }
                } else {
                    mBtnGetCode.setEnabled(true);
                }
            }

            @Override
            public void onInputListener(CharSequence charSequence) {
                // Editing the code below six characters hides any shown error and brings the
                // countdown text back.
                if (charSequence != null && charSequence.length() != 6 && inVerifyCodeStep) {
                    mTvTime.setVisibility(View.VISIBLE);
                    mTvErrorCode.setVisibility(View.GONE);
                }
                if (!inVerifyCodeStep) {
                    // Keeps the finish button disabled unless exactly six characters are entered,
                    // including after deletions.
                    boolean result = charSequence != null && charSequence.length() == 6;
                    mBtnGetCode.setEnabled(result);
                }
            }
        });
    }


    @OnClick({R.id.btn_get_code, R.id.iv_dismiss})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // The same button requests a code in the first step and finishes in the second, so
                // the step flag picks the action.
                if (inVerifyCodeStep) {
                    // Without a bound phone there is nowhere to send the code, so this opens phone
                    // binding and the dialog stays open.
                    if (!User.getInstance().haveBindPhone()) {
                        startActivity(new Intent(getContext(), BindPhoneActivity.class));
                    } else {
                        getVerifyCode(new BindPhoneApi(), phoneNumber);
                    }
                } else {
                    //完 成
                    if (passwordCallBack != null) {
                        passwordCallBack.onCallBack(mPayPasswordView.getText().toString());
                    }
                    dismiss();
                }
                break;
            case R.id.iv_dismiss:
                dismiss();
                break;
        }
    }

    private int dpToPx(float dp) {
        final float scale = getActivity().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 20 dp at density 2.625
        // gives 52.5 + 0.5 = 53.
        return (int) (dp * scale + 0.5f);
    }

    public void getVerifyCode(final BindPhoneApi api, final String phone) {
        // Only a null or 11-character number goes on to the request; any other length just shows a
        // toast.
        if (phone == null || phone.length() == 11) {
            LoadingUtil.show(getContext());
            // The network call runs on the app thread pool, and its result is posted back to the
            // main handler because views may only be touched on the main thread.
            AppContext.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    final HttpResponseBean verifyCode = api.getVerifyCode("extract_forget", phone);
                    AppContext.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            LoadingUtil.dismiss();
                            // onDestroy nulls the timer, so a response arriving after the dialog
                            // is gone stops here without touching its views. The loading indicator
                            // is still dismissed first.
                            if (countDownTimer == null) {
                                return;
                            }
                            // Both outcomes show the code input, hide the button and start the
                            // countdown; a failed request also toasts the server's message.
                            if (verifyCode.success()) {
                                mTvTime.setVisibility(View.VISIBLE);
                                mTvPhone.setVisibility(View.GONE);
                                mPayPasswordView.setVisibility(View.VISIBLE);
                                mBtnGetCode.setVisibility(View.GONE);
                                countDownTimer.start();
                            } else {
                                mTvTime.setVisibility(View.VISIBLE);
                                mTvPhone.setVisibility(View.GONE);
                                mPayPasswordView.setVisibility(View.VISIBLE);
                                mBtnGetCode.setVisibility(View.GONE);
                                countDownTimer.start();
                                ToastUtils.showShortMsg(verifyCode.getMsg());
                            }
                        }
                    });
                }
            });
        } else {
            ToastUtils.showShortMsg("手机号码不正确");
        }
    }


    public void setCallBackListener(PasswordCallBack passwordCallBackListener) {
        this.passwordCallBack = passwordCallBackListener;
    }


    public void setVeryCodeListener(VeryCodeCallBack veryCodeListener) {
        this.veryCodeListener = veryCodeListener;
    }


    /**
     * Must be called after onActivityCreated, because success cancels countDownTimer. Success
     * clears the code from the input and relabels the button for the password step, disabled until
     * six characters are typed. Failure swaps the countdown text for the error text.
     */
    public void setSuccessVeryStatus(boolean success) {
        if (success) {
            inVerifyCodeStep = false;
            countDownTimer.cancel();
            mBtnGetCode.setText("完成");
            mBtnGetCode.setEnabled(false);
            mBtnGetCode.setVisibility(View.VISIBLE);
            mTvFirstStep.setVisibility(View.GONE);
            mTvStep.setVisibility(View.GONE);
            mTvTime.setVisibility(View.GONE);
            mPayPasswordView.setText("");
            mTvErrorCode.setVisibility(View.GONE);
            mTvThirdStep.setText("请重新设置提取密码，并妥善保管");
        } else {
            mTvTime.setVisibility(View.GONE);
            mTvErrorCode.setVisibility(View.VISIBLE);
        }
    }

    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, rounded down, e.g. 59999 ms remaining shows 59s.
            mTvTime.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // When time runs out the input hides and the button comes back relabelled, so the user
            // can request a new code.
            mTvPhone.setVisibility(View.VISIBLE);
            mPayPasswordView.setVisibility(View.GONE);
            mBtnGetCode.setVisibility(View.VISIBLE);
            mBtnGetCode.setText("重新获取");
            mTvTime.setVisibility(View.GONE);
            mTvErrorCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the timer here is what the posted response checks in order to skip a destroyed
        // dialog.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Receives the code as typed once the input completes in the first step.
     */
    public interface VeryCodeCallBack {
        void onCallBack(String pass);
    }

    /**
     * Receives the new password when the finish button is pressed in the second step.
     */
    public interface PasswordCallBack {
        void onCallBack(String pass);
    }

}
