package com.yt.news.withdraw.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.func.ResponseCallback;

/**
 * 实名认证: the real name and the ID number, checked by the server (MachineAudit). The extras
 * "realName" (may be empty) and "contractNo" come from the withdraw page, which reloads on
 * RESULT_OK.
 */
public class IdentityAuth_BindIdCardActivity extends BaseCompatActivity {

    private EditText etName;
    private EditText etIdNumber;
    private String contractNo;
    private CommitAuthPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_auth_bind_id_card);
        presenter = new CommitAuthPresenter(this);
        contractNo = getIntent().getStringExtra("contractNo");
        etName = findViewById(R.id.et_name);
        etIdNumber = findViewById(R.id.et_id_number);
        String realName = getIntent().getStringExtra("realName");
        if (!TextUtils.isEmpty(realName)) {
            etName.setText(realName);
        }
        findViewById(R.id.btn_head_left).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_commit).setOnClickListener(v -> commit());
    }

    private void commit() {
        String name = etName.getText().toString().trim();
        String idNumber = etIdNumber.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortMsg("请输入真实姓名");
            return;
        }
        if (idNumber.length() != 18) {
            ToastUtils.showShortMsg("请输入18位身份证号码");
            return;
        }
        LoadingUtil.show(this);
        presenter.commitAuth(idNumber, name, contractNo, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean result) {
                LoadingUtil.dismiss();
                ToastUtils.showShortMsg("实名认证成功");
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
}
