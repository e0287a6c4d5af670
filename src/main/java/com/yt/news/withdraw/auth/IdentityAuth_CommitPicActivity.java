package com.yt.news.withdraw.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.callback.StringResultListener;
import com.yt.news.func.ResponseCallback;
import com.yt.news.widget.TitleBar;

import java.util.ArrayList;

/**
 * 身份验证: the real name and both sides of the ID card, each picture chosen with the image picker and
 * uploaded at once, then sent for review (HumanReview). Extras "realName" and "contractNo" come
 * from the withdraw page, which reloads on RESULT_OK.
 */
public class IdentityAuth_CommitPicActivity extends BaseCompatActivity {

    private static final int REQ_POSITIVE = 1;
    private static final int REQ_OTHER_SIDE = 2;

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_idcard_positive)
    ImageView ivIdcardPositive;
    @BindView(R.id.iv_idcard_otherside)
    ImageView ivIdcardOtherside;
    @BindView(R.id.tv_positive)
    TextView tvPositive;
    @BindView(R.id.tv_otherSide)
    TextView tvOtherSide;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_positive)
    RelativeLayout rlPositive;
    @BindView(R.id.rl_otherside)
    RelativeLayout rlOtherside;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.iv_persent)
    TextView ivPersent;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.progress2)
    ProgressBar progress2;
    @BindView(R.id.iv_persent2)
    TextView ivPersent2;
    @BindView(R.id.ll_progress2)
    LinearLayout llProgress2;

    private CommitAuthPresenter presenter;
    private String contractNo;
    /** The uploaded pictures' addresses; null until uploaded. */
    private String positiveUrl;
    private String otherSideUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_auth_commit_pic);
        presenter = new CommitAuthPresenter(this);
        contractNo = getIntent().getStringExtra("contractNo");
        String realName = getIntent().getStringExtra("realName");
        if (!TextUtils.isEmpty(realName)) {
            etName.setText(realName);
        }
        title.setTitle("身份验证");
        title.setTitleButtonOnClickListener(new TitleBar.OnTitleButtonClickListener() {
            @Override
            public void LeftButtonOnClick(View view) {
                onBackPressed();
            }

            @Override
            public void RightButtonOnClick(View view) {
            }
        });
        llProgress.setVisibility(View.GONE);
        llProgress2.setVisibility(View.GONE);
        rlPositive.setOnClickListener(v -> chooseImage(REQ_POSITIVE));
        rlOtherside.setOnClickListener(v -> chooseImage(REQ_OTHER_SIDE));
        tvCommit.setOnClickListener(v -> commit());
    }

    private void chooseImage(int requestCode) {
        ImageSelector.builder().useCamera(false).setSingle(true).canPreview(true).start(this, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || (requestCode != REQ_POSITIVE && requestCode != REQ_OTHER_SIDE)) {
            return;
        }
        ArrayList<String> paths = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
        if (paths == null || paths.isEmpty()) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(paths.get(0));
        if (bitmap == null) {
            ToastUtils.showShortMsg("无法读取该图片，请重新选择");
            return;
        }
        boolean positive = requestCode == REQ_POSITIVE;
        (positive ? ivIdcardPositive : ivIdcardOtherside).setImageBitmap(bitmap);
        upload(paths.get(0), positive);
    }

    private void upload(String path, boolean positive) {
        LinearLayout ll = positive ? llProgress : llProgress2;
        ProgressBar bar = positive ? progress : progress2;
        TextView percent = positive ? ivPersent : ivPersent2;
        TextView tip = positive ? tvPositive : tvOtherSide;
        if (positive) {
            positiveUrl = null;
        } else {
            otherSideUrl = null;
        }
        ll.setVisibility(View.VISIBLE);
        bar.setProgress(0);
        percent.setText("0%");
        presenter.uploadImage(path, new StringResultListener() {
            @Override
            public void onFail(String error) {
                ll.setVisibility(View.GONE);
                tip.setText("上传失败，点击重新上传");
            }

            @Override
            public void onSuccess(String url) {
                bar.setProgress(100);
                percent.setText("100%");
                tip.setText(positive ? "人像面已上传" : "国徽面已上传");
                if (positive) {
                    positiveUrl = url;
                } else {
                    otherSideUrl = url;
                }
            }
        });
    }

    private void commit() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortMsg("请输入真实姓名");
            return;
        }
        if (positiveUrl == null || otherSideUrl == null) {
            ToastUtils.showShortMsg("请上传身份证正反面照片");
            return;
        }
        if (!checkbox.isChecked()) {
            ToastUtils.showShortMsg("请阅读并同意" + tvAgreement.getText());
            return;
        }
        LoadingUtil.show(this);
        presenter.commitAuth(name, contractNo, positiveUrl, otherSideUrl, new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean result) {
                LoadingUtil.dismiss();
                ToastUtils.showShortMsg("身份信息已提交");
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
