/*
 * Registration screen: the activity exposes phone, code, password and agreement state to
 * RegisterPresenter, which sends the verification code and registers, calling back into showToast,
 * startCountDown and goToMain. onClick routes each button either to the presenter or to another
 * screen. The agreement checkbox is modelled by the selected state of iv_agreement, which starts
 * checked.
 */
package com.yt.news.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.ace.common.activity.BaseActivity;
import com.example.ace.common.custom_view.CountDownTextView;
import com.example.ace.common.util.ToastUtil;
import com.yt.news.R;
import com.yt.news.agreement.AgreementActivity;
import com.yt.news.login.LoginActivity;
import com.yt.news.maintab.MainTabActivity;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    EditText et_phone_number;
    EditText et_verify_code;
    EditText et_password;
    View iv_agreement;
    CountDownTextView btn_get_verify_code;

    RegisterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Starts with the agreement accepted; isAgreementChecked reads this same selected state.
        iv_agreement.setSelected(true);
        presenter = new RegisterPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_contact_official:
                try {
                    // If no installed app can handle this URI, startActivity throws and a toast is
                    // shown instead.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=12345678&version=1&src_type=web&web_src=null";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    ToastUtil.show("打开QQ失败，请确认是否已安装最新版QQ");
                }
                break;
            case R.id.btn_exit:
                finish();
                break;
            case R.id.btn_get_verify_code:
                presenter.sendVerifyCode();
                break;
            case R.id.btn_register:
                presenter.register();
                break;
            // Finishes after launching login so the register screen is not left on the back stack.
            case R.id.btn_login:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            // Flips the selected state on each tap, so true becomes false and false becomes true.
            case R.id.iv_agreement:
                if (iv_agreement.isSelected()) {
                    iv_agreement.setSelected(false);
                } else {
                    iv_agreement.setSelected(true);
                }
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            default:
                break;
        }
    }

    public String getPhone() {
        return et_phone_number.getText().toString();
    }

    public String getVerifyCode() {
        return et_verify_code.getText().toString();
    }

    public String getPassword() {
        return et_password.getText().toString();
    }

    public boolean isAgreementChecked() {
        return iv_agreement.isSelected();
    }

    public void showToast(String s) {
        ToastUtil.show(s);
    }

    public void showErrorToast(String s) {
        ToastUtil.show(s);
    }


    /**
     * Runs for 60 000 ms with a tick every 1 000 ms, that is 60 ticks, and hands the end of the
     * countdown to a CountDownFinishListener for this activity.
     */
    public void startCountDown() {
        btn_get_verify_code.start(60 * 1000, 1000, new CountDownFinishListener(this));
    }

    /**
     * Passes the reward text and the invite reward to the main tab screen under the keys
     * register_reward and inviteReward; this screen is not finished here.
     */
    public void goToMain(String give, float inviteReward) {
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.putExtra("register_reward", give);
        intent.putExtra("inviteReward", inviteReward);
        startActivity(intent);
    }

}
