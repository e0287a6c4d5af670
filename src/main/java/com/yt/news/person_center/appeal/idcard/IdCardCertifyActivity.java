/*
 * Collects three ID-card photos for an appeal, one per image slot, each with its own request code.
 * onCreate reads the ID-card record from the inherited cBoard, loads every non-empty saved path
 * into its slot, and enables submit from the record's check(). Clicking a slot calls chooseImage
 * with that slot's code. onImageChosen uses the code to pick the slot, shows the bitmap, stores
 * the path on the record, and then refreshes cBoard and rechecks submit. Submit and the header
 * both just finish the activity.
 */
package com.yt.news.person_center.appeal.idcard;

import android.graphics.Bitmap;
import android.os.Bundle;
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

public class IdCardCertifyActivity extends BaseChooseImageActivity {

    /**
     * The three codes must stay distinct, because onImageChosen tells slots apart by these values
     * alone.
     */
    public static final int REQ_CHOOSE_IDCARD_POSITIVE = 1001;
    public static final int REQ_CHOOSE_IDCARD_NEGATIVE = 1002;
    public static final int REQ_CHOOSE_IDCARD_HANDHELD = 1003;
    @BindView(R.id.common_head)
    CommonHead commonHead;
    @BindView(R.id.iv_choose_idcard_positive)
    ImageView ivChooseIdCardPositive;
    @BindView(R.id.iv_choose_idcard_negative)
    ImageView ivChooseIdCardNegative;
    @BindView(R.id.iv_choose_idcard_handheld)
    ImageView ivChooseIdcardHandheld;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    private AppealInfoBean.IdCardBean idCardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify_id_card);

        commonHead.setTitle("身份认证");
        commonHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every later edit is made on this record object, so onCreate must run before any
        // onImageChosen call.
        idCardInfo = cBoard.getComplaintInfo().getIdCard();
        // Each slot is restored on its own, so a partly filled record shows only the images it
        // has.
        if (!TextUtils.isEmpty(idCardInfo.getNegative())) {
            requestManager.load(idCardInfo.getNegative()).into(ivChooseIdCardNegative);
        }
        if (!TextUtils.isEmpty(idCardInfo.getPositive())) {
            requestManager.load(idCardInfo.getPositive()).into(ivChooseIdCardPositive);
        }
        if (!TextUtils.isEmpty(idCardInfo.getHandheld())) {
            requestManager.load(idCardInfo.getHandheld()).into(ivChooseIdcardHandheld);
        }
        // Submit starts disabled until check() passes. For example, a record holding only the
        // positive image is enabled only if check() accepts that.
        btnSubmit.setEnabled(idCardInfo.check());
    }

    @OnClick({R.id.iv_choose_idcard_positive,
            R.id.iv_choose_idcard_negative,
            R.id.iv_choose_idcard_handheld,
            R.id.btn_submit})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_choose_idcard_positive:
                chooseImage(REQ_CHOOSE_IDCARD_POSITIVE);
                break;
            case R.id.iv_choose_idcard_negative:
                chooseImage(REQ_CHOOSE_IDCARD_NEGATIVE);
                break;
            case R.id.iv_choose_idcard_handheld:
                chooseImage(REQ_CHOOSE_IDCARD_HANDHELD);
                break;
            case R.id.btn_submit:
                // Submit does no upload here; the paths were already stored on idCardInfo as each
                // image was chosen.
                finish();
                break;
        }
    }

    @Override
    protected void onImageChosen(int requestCode, String imagePath, Bitmap imageBitmap) {
        // The view updates at once from the bitmap, while the record keeps the path. An unmatched
        // code changes neither but still falls through to the refresh below.
        if (requestCode == REQ_CHOOSE_IDCARD_POSITIVE) {
            ivChooseIdCardPositive.setImageBitmap(imageBitmap);
            idCardInfo.setPositive(imagePath);
        } else if (requestCode == REQ_CHOOSE_IDCARD_NEGATIVE) {
            ivChooseIdCardNegative.setImageBitmap(imageBitmap);
            idCardInfo.setNegative(imagePath);
        } else if (requestCode == REQ_CHOOSE_IDCARD_HANDHELD) {
            ivChooseIdcardHandheld.setImageBitmap(imageBitmap);
            idCardInfo.setHandheld(imagePath);
        }
        cBoard.refresh();
        btnSubmit.setEnabled(idCardInfo.check());
    }
}
