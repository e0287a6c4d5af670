/*
 * Screen for changing a password with a verification code. When a user is logged in it shows the
 * stored phone number as text and hides the number input; otherwise the user types the number.
 * Clicks go to a presenter built with this activity, and public getters and methods hand out the
 * entered values, start the code countdown, show toasts and close the screen on success.
 */
package com.yt.news.change_password;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ace.common.activity.BaseActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.custom_view.CountDownTextView;
import com.example.ace.common.util.ToastUtil;
import com.yt.news.R;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These view fields are assigned by ChangePasswordActivity_ViewBinding, not here; onCreate
     * uses them right after setContentView, so they must be bound by then or the title line throws
     * a NullPointerException.
     */
    TextView tv_head_title, tv_phone_number;
    EditText et_phone_number, et_password, et_verify_code;
    CountDownTextView btn_get_verify_code;
    ChangePasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);

        // Only the back button gets this activity as its listener in this method; the code and
        // submit cases in onClick need the same listener set on those views.
        findViewById(R.id.btn_head_left).setOnClickListener(this);

        tv_head_title.setText("修改密码");

        presenter = new ChangePasswordPresenter(this);

        // The same login check decides which phone number getPhoneNumber returns, so the visible
        // source and the returned value match.
        if (User.isLogin()) {
            et_phone_number.setVisibility(View.GONE);
            tv_phone_number.setText("当前手机号 " + User.getInstance().phoneNumber);
        } else {
            tv_phone_number.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_head_left:
                finish();
                break;
            case R.id.btn_get_verify_code:
                presenter.requestVerifyCode();
                break;
            case R.id.btn_submit:
                presenter.submit();
                break;
        }
    }

    /**
     * Logged in, the typed field is hidden and ignored; otherwise its current text is returned,
     * possibly empty.
     */
    public String getPhoneNumber() {
        return User.isLogin() ? User.getInstance().phoneNumber : et_phone_number.getText().toString();
    }

    /**
     * Does the same as showToast: both pass the text to ToastUtil.
     */
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    public void showToast(String message) {
        ToastUtil.show(message);
    }

    public void startCountDown() {
        // Runs 60 seconds with a tick every second; VerifyCodeCountDownListener gets this
        // activity.
        btn_get_verify_code.start(60000L, 1000L, new VerifyCodeCountDownListener(this));
    }

    public String getVerifyCode() {
        return et_verify_code.getText().toString();
    }

    public String getNewPassword() {
        return et_password.getText().toString();
    }

    /**
     * Shows a success toast and then closes the screen.
     */
    public void onChangeSuccess() {
        ToastUtil.show("修改成功");

        finish();
    }

}
