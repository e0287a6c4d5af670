/*
 * Lets the user attach a screenshot to the app part of an appeal. onCreate takes the app record
 * from the inherited cBoard, shows any saved image through requestManager, and enables submit from
 * the record's check(). Tapping the image calls chooseImage with REQ_CHOOSE_BAN_PAGE. The base
 * class then calls onImageChosen, which stores the path on that record, shows the bitmap,
 * refreshes cBoard and rechecks submit. Submit and the header only close the screen, because the
 * path is already stored on the record.
 */
package com.yt.news.person_center.appeal.app;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;
import com.yt.news.person_center.appeal.AppealInfoBean;
import com.yt.news.person_center.appeal.BaseChooseImageActivity;

public class AppCertifyActivity extends BaseChooseImageActivity {

    /**
     * Request code sent to chooseImage and matched in onImageChosen, so that a result is tied to
     * the single image slot on this screen.
     */
    public static final int REQ_CHOOSE_BAN_PAGE = 1364;
    @BindView(R.id.tv_ban_page_tips)
    TextView tvBanPageTips;
    @BindView(R.id.common_head)
    CommonHead commonHead;
    @BindView(R.id.iv_choose_ban_page)
    ImageView ivChooseBanPage;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    private AppealInfoBean.AppBean appInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify_app);

        // Html.fromHtml renders the font tag, so the second sentence shows in the tag's color.
        tvBanPageTips.setText(Html.fromHtml("为了了解具体的封禁情况，需要您提供封禁页面的截图。<font color='#FF1530'>请在封禁页面截图</font>"));
        commonHead.setTitle("封禁截图");
        commonHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        appInfo = cBoard.getComplaintInfo().getApp();
        // TextUtils.isEmpty is true for both null and "", and in either case the image view keeps
        // its layout placeholder.
        if (!TextUtils.isEmpty(appInfo.getBanPage())) {
            requestManager.load(appInfo.getBanPage()).into(ivChooseBanPage);
        }
        btnSubmit.setEnabled(appInfo.check());
    }

    @Override
    protected void onImageChosen(int requestCode, String imagePath, Bitmap imageBitmap) {
        if (requestCode == REQ_CHOOSE_BAN_PAGE) {
            appInfo.setBanPage(imagePath);
            ivChooseBanPage.setImageBitmap(imageBitmap);
        }
        // Runs for any request code, matched or not, so submit always reflects the record's
        // current check().
        cBoard.refresh();
        btnSubmit.setEnabled(appInfo.check());
    }

    @OnClick({R.id.iv_choose_ban_page, R.id.btn_submit})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_choose_ban_page:
                chooseImage(REQ_CHOOSE_BAN_PAGE);
                break;
            case R.id.btn_submit:
                finish();
                break;
        }
    }
}
