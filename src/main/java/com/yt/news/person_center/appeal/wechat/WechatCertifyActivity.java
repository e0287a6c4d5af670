package com.yt.news.person_center.appeal.wechat;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;
import com.yt.news.person_center.appeal.AppealInfoBean;
import com.yt.news.person_center.appeal.BaseChooseImageActivity;

/**
 * Collects the two WeChat screenshots of the appeal (the real-name page and the timeline). Each
 * path goes onto the wechat part of cBoard's complaint info.
 */
public class WechatCertifyActivity extends BaseChooseImageActivity implements View.OnClickListener {
    public static final int REQ_CHOOSE_REAL_NAME = 2001;
    public static final int REQ_CHOOSE_TIME_LINE = 2002;

    private ImageView ivChooseRealName;
    private ImageView ivChooseTimeLine;
    private TextView btnSubmit;
    private AppealInfoBean.WechatBean wechatInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify_wechat);
        CommonHead commonHead = findViewById(R.id.common_head);
        commonHead.setTitle("微信截图");
        commonHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tips = findViewById(R.id.tv_wechat_tips);
        tips.setText(Html.fromHtml("请提供微信的实名认证页面和朋友圈页面截图，<font color='#FF1530'>截图需截全所有内容</font>"));
        ivChooseRealName = findViewById(R.id.iv_choose_wechat_real_name);
        ivChooseTimeLine = findViewById(R.id.iv_choose_wechat_time_line);
        btnSubmit = findViewById(R.id.btn_submit);
        ivChooseRealName.setOnClickListener(this);
        ivChooseTimeLine.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        wechatInfo = cBoard.getComplaintInfo().getWechat();
        if (!TextUtils.isEmpty(wechatInfo.getRealName())) {
            requestManager.load(wechatInfo.getRealName()).into(ivChooseRealName);
        }
        if (!TextUtils.isEmpty(wechatInfo.getTimeLine())) {
            requestManager.load(wechatInfo.getTimeLine()).into(ivChooseTimeLine);
        }
        btnSubmit.setEnabled(wechatInfo.check());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_choose_wechat_real_name:
                chooseImage(REQ_CHOOSE_REAL_NAME);
                break;
            case R.id.iv_choose_wechat_time_line:
                chooseImage(REQ_CHOOSE_TIME_LINE);
                break;
            case R.id.btn_submit:
                finish();
                break;
        }
    }

    @Override
    protected void onImageChosen(int requestCode, String imagePath, Bitmap imageBitmap) {
        if (requestCode == REQ_CHOOSE_REAL_NAME) {
            ivChooseRealName.setImageBitmap(imageBitmap);
            wechatInfo.setRealName(imagePath);
        } else if (requestCode == REQ_CHOOSE_TIME_LINE) {
            ivChooseTimeLine.setImageBitmap(imageBitmap);
            wechatInfo.setTimeLine(imagePath);
        }
        cBoard.refresh();
        btnSubmit.setEnabled(wechatInfo.check());
    }
}
