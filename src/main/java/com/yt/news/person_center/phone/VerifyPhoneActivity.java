package com.yt.news.person_center.phone;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Verifies the bound phone (extra EXTRA_PHONE) with an SMS code, which larger withdrawals need;
 * ends with RESULT_OK once the server accepts the code.
 */
public class VerifyPhoneActivity extends BaseCompatActivity {

    public static final String EXTRA_PHONE = "EXTRA_PHONE";

    private final BasePresenter presenter = new BasePresenter();
    private String phone;
    private EditText etVerifyCode;
    private TextView btnGetVerifyCode;
    private CountDownTimer countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        if (phone == null) {
            phone = "";
        }
        TextView tvPhone = findViewById(R.id.tv_phone);
        tvPhone.setText(String.format("验证码将发送至%s", phone.length() == 11
                ? phone.substring(0, 3) + "****" + phone.substring(7) : phone));
        etVerifyCode = findViewById(R.id.et_verify_code);
        btnGetVerifyCode = findViewById(R.id.btn_get_verify_code);
        btnGetVerifyCode.setOnClickListener(v -> getVerifyCode());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        findViewById(R.id.btn_head_left).setOnClickListener(v -> onBackPressed());
    }

    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        return params;
    }

    private void getVerifyCode() {
        LoadingUtil.show(this);
        presenter.requestData("/qpp/app/user/withdrawVercode", params(), DataResponseBean.class,
                new ResponseCallback<DataResponseBean>() {
                    @Override
                    public void onSuccess(DataResponseBean result) {
                        LoadingUtil.dismiss();
                        ToastUtils.showShortMsg("验证码已发送");
                        startCountDown();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        LoadingUtil.dismiss();
                        ToastUtils.showShortMsg(msg);
                    }
                });
    }

    private void startCountDown() {
        btnGetVerifyCode.setEnabled(false);
        countDown = new CountDownTimer(60_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetVerifyCode.setText(String.format("%ss后重新获取", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                btnGetVerifyCode.setEnabled(true);
                btnGetVerifyCode.setText("获取验证码");
            }
        }.start();
    }

    private void submit() {
        String code = etVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortMsg("请输入短信验证码");
            return;
        }
        Map<String, String> params = params();
        params.put("verifyCode", code);
        LoadingUtil.show(this);
        presenter.requestData("/qpp/app/user/verifyPhone", params, DataResponseBean.class,
                new ResponseCallback<DataResponseBean>() {
                    @Override
                    public void onSuccess(DataResponseBean result) {
                        LoadingUtil.dismiss();
                        ToastUtils.showShortMsg("验证成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        LoadingUtil.dismiss();
                        ToastUtils.showShortMsg(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }
}
