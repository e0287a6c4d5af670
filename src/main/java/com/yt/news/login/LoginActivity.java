/*
 * Login screen that reads a phone number and password from two text fields filled in by
 * LoginActivity_ViewBinding, and passes the login action to a LoginPresenter built with this
 * activity. The public methods give the presenter a way to read the inputs, show a toast and move
 * on to the main tabs. The other buttons lead to support chat, WeChat login or password change.
 */
package com.yt.news.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.ace.common.activity.BaseActivity;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.change_password.ChangePasswordActivity;
import com.yt.news.maintab.MainTabActivity;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    TextView et_phone_number;

    TextView et_password;


    LoginPresenter presenter;

    public void showToast(String text) {
        ToastUtils.show(text);
    }

    public String getPhoneNumber() {
        return et_phone_number.getText().toString();
    }

    public String getPassword() {
        return et_password.getText().toString();
    }

    public void navigateToMain() {
        startActivity(new Intent(this, MainTabActivity.class));
        // Finishing removes the login screen from the back stack, so pressing Back on the main
        // tabs does not return here.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through to the default and are ignored.
        switch (v.getId()){
            case R.id.btn_contact_official:
                // Opens a QQ chat with official support; fails when QQ is not installed
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1&src_type=web&web_src=null")));
                } catch (Exception e) {
                    ToastUtils.show("打开QQ失败，请确认是否已安装最新版QQ");
                }
                break;

            case R.id.btn_login:
                presenter.login();
                break;

            case R.id.btn_register:
                LoginViaWechatActivity.start(LoginActivity.this);
                // The login screen closes after the WeChat login screen is launched, so that flow
                // does not come back to it.
                finish();
                break;

            case R.id.btn_forgot:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The presenter is created after the layout is set, so it is in place before any button
        // click can reach presenter.login().
        presenter = new LoginPresenter(this);
    }
}
