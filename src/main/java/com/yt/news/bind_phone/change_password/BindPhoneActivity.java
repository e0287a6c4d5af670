/*
 * Screen where the user binds a phone number by typing it and an SMS code. Clicks go to
 * BindPhonePresenter, which does the network work and calls back onGetVerifyCodeSuccess/Fail or
 * onModifySuccess/Fail. A successful code request starts a 60-second countdown on the code button.
 * A successful bind stores the number in the User singleton, saves it locally, and returns it to
 * the caller as RESULT_OK with a "phoneNumber" extra.
 */
package com.yt.news.bind_phone.change_password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.ace.common.activity.BaseActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.custom_view.CountDownTextView;
import com.example.ace.common.util.CountDownListener;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.func.utils.BindPhoneHelper;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_head_title)
    TextView tv_head_title;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    @BindView(R.id.btn_get_verify_code)
    CountDownTextView btn_get_verify_code;

    BindPhonePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        BindPhoneHelper.dismissBindPhone();
        findViewById(R.id.btn_head_left).setOnClickListener(this);
        tv_head_title.setText("绑定手机号");

        // The presenter keeps this activity and reads both inputs from it through getPhoneNumber
        // and getVerifyCode.
        presenter = new BindPhonePresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_head_left:
                finish();
                break;
            case R.id.btn_get_verify_code:
                presenter.getVerifyCode();
                break;
            case R.id.btn_submit:
                presenter.submit();
                break;
        }
    }

    public void onModifySuccess(String reward, String inviteCode) {
        // The number is read again from the input field at success time, so it reflects the
        // field's current text.
        User.getInstance().setPhoneNumber(getPhoneNumber());
        User.getInstance().saveToLocal();
        ToastUtils.showLongMsg("绑定成功");
        finishWithPhone();
    }

    /**
     * 绑定成功返回
     */
    private void finishWithPhone() {
        Intent intent = new Intent();
        // The caller reads the bound number from the "phoneNumber" extra.
        intent.putExtra("phoneNumber", getPhoneNumber());
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onGetVerifyCodeSuccess() {
        // Runs for 60000 ms with 1000 ms ticks; the button stays disabled until onFinish enables
        // it again and restores its label.
        btn_get_verify_code.startCountDown(60000, 1000, new CountDownListener() {
            @Override
            public void onStart() {
                btn_get_verify_code.setEnabled(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division happens before the floor, e.g. 59400 ms left gives 59 and shows
                // "剩余59秒".
                btn_get_verify_code.setText("剩余" + (int) Math.floor(millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                btn_get_verify_code.setEnabled(true);
                btn_get_verify_code.setText("获取验证码");
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The countdown is stopped only when the activity is finishing, so it keeps running while
        // the screen is merely in the background.
        if (this.isFinishing()) {
            btn_get_verify_code.stopCountDown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onGetVerifyCodeFail(String msg) {
        ToastUtils.showLongMsg(msg);
    }


    public void onModifyFail(String msg) {
        ToastUtils.showLongMsg(msg);
    }

    public String getPhoneNumber() {
        // Returns the raw text with no trimming; the presenter checks its length before requesting
        // a code.
        return et_phone_number.getText().toString();
    }


    public String getVerifyCode() {
        return et_verify_code.getText().toString();
    }


}
