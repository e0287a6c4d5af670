/*
 * Collects phone screenshots for an appeal: a model image, an info image, and a grid of desktop
 * screenshots. The model and info images use fixed request codes. Each grid tile maps to a code of
 * 9000 plus its list index. onImageChosen uses the code to choose a slot, updates the phone record
 * from the inherited cBoard, rebuilds the grid from the record's desktop list, refreshes cBoard
 * and rechecks submit. initRecyclerView must run before setDeskPhoneData, because the adapter it
 * creates is what setDeskPhoneData fills.
 */
package com.yt.news.person_center.appeal.phone;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ace.common.custom_view.CommonHead;
import com.yt.news.R;
import com.yt.news.person_center.appeal.AppealInfoBean;
import com.yt.news.person_center.appeal.BaseChooseImageActivity;

import java.util.ArrayList;
import java.util.List;

public class PhoneCertifyActivity extends BaseChooseImageActivity {

    @BindView(R.id.tv_about_phone_tips)
    TextView tvAboutPhoneTips;
    @BindView(R.id.tv_phone_desktop_tips)
    TextView tvPhoneDesktopTips;
    @BindView(R.id.common_head)
    CommonHead commonHead;
    @BindView(R.id.iv_choose_phone_model)
    ImageView ivChoosePhoneModel;
    @BindView(R.id.iv_choose_phone_info)
    ImageView ivChoosePhoneInfo;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.rv_phone_desktop)
    RecyclerView rvPhoneDesktop;

    /**
     * Created in initRecyclerView; null until then.
     */
    private PhoneDesktopAdapter desktopAdapter;

    private AppealInfoBean.PhoneBean phoneInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify_phone);

        tvAboutPhoneTips.setText(Html.fromHtml("不同品牌的手机，截图略有不同，请以实际为准，<font color='#FF1530'>截图需截全所有内容。请打开手机上的“设置”-关于本机并截图</font>"));
        tvPhoneDesktopTips.setText(Html.fromHtml("为了了解您手机是否存在安全威胁，需要提供您的手机桌面截图，<font color='#FF1530'>截图需截全所有页面</font>"));
        commonHead.setTitle("手机截图");
        commonHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initRecyclerView();

        phoneInfo = cBoard.getComplaintInfo().getPhone();
        if (!TextUtils.isEmpty(phoneInfo.getPhoneModel())) {
            requestManager.load(phoneInfo.getPhoneModel()).into(ivChoosePhoneModel);
        }
        if (!TextUtils.isEmpty(phoneInfo.getPhoneInfo())) {
            requestManager.load(phoneInfo.getPhoneInfo()).into(ivChoosePhoneInfo);
        }

        setDeskPhoneData(phoneInfo.getPhoneDesktopList());
        btnSubmit.setEnabled(phoneInfo.check());

    }

    private void initRecyclerView() {
        int span = 2;
        // Two columns, so the sample tile and the images fill the grid in pairs.
        rvPhoneDesktop.setLayoutManager(new GridLayoutManager(this, span));
        desktopAdapter = new PhoneDesktopAdapter(requestManager);
        rvPhoneDesktop.setAdapter(desktopAdapter);
        desktopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The sample tile is for display only, so a click on it opens no chooser.
                if (desktopAdapter.getItem(position).getItemType() == PhoneDesktopItem.TYPE_SAMPLE) return;
                // position 0 is the sample item, so desktop slot = position - 1, offset by 9000
                int calcPosition = position + 9000 - 1;
                // Example: with two desktop images, the choose tile sits at position 3 and gives
                // 9002, and onImageChosen appends because 2 equals the list size. Tapping the
                // image at position 1 gives 9000, which replaces index 0.
                chooseImage(calcPosition);
            }
        });
    }

    /**
     * Builds the grid as a sample tile, then one show tile per path, then a choose tile if there
     * is room. Positions therefore line up with the request codes above.
     */
    public void setDeskPhoneData(List<String> list) {
        List<PhoneDesktopItem> dataList = new ArrayList<>();
        dataList.add(new PhoneDesktopItem(PhoneDesktopItem.TYPE_SAMPLE));
        for (int i = 0; i < list.size(); i++) {
            dataList.add(new PhoneDesktopItem(list.get(i)));
        }
        // With 8 paths the list reaches 9 entries, so a choose tile is added. With 9 paths it
        // reaches 10, no choose tile appears, and the grid can take no new image.
        if (dataList.size() < 10) {
            dataList.add(new PhoneDesktopItem(PhoneDesktopItem.TYPE_CHOOSE));
        }
        desktopAdapter.setNewData(dataList);
    }


    @Override
    protected void onImageChosen(int requestCode, String imagePath, Bitmap imageBitmap) {
        // The fixed codes stay below 9000, so they are never taken for desktop slots.
        if (requestCode == 7887) {
            ivChoosePhoneModel.setImageBitmap(imageBitmap);
            phoneInfo.setPhoneModel(imagePath);
        } else if (requestCode == 7888) {
            ivChoosePhoneInfo.setImageBitmap(imageBitmap);
            phoneInfo.setPhoneInfo(imagePath);
        } else if (requestCode >= 9000) {
            int calcPosition = requestCode - 9000;
            List<String> list = phoneInfo.getPhoneDesktopList();
            // An index equal to the size comes from the choose tile and appends; a smaller index
            // comes from a shown image and replaces it.
            if (calcPosition >= list.size()) {
                list.add(imagePath);
            } else {
                // Removing and then inserting at the same index keeps the other screenshots in
                // their order.
                list.remove(calcPosition);
                list.add(calcPosition, imagePath);
            }
            // Rebuilding moves the choose tile after the new image, or drops it once the limit is
            // reached.
            setDeskPhoneData(list);
        }
        cBoard.refresh();
        btnSubmit.setEnabled(phoneInfo.check());
    }


    /**
     * Desktop tiles are not listed here; their clicks go through the adapter's item listener.
     */
    @OnClick({R.id.iv_choose_phone_model, R.id.iv_choose_phone_info, R.id.btn_submit})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_choose_phone_model:
                chooseImage(7887);
                break;
            case R.id.iv_choose_phone_info:
                chooseImage(7888);
                break;
            case R.id.btn_submit:
                finish();
                break;
        }
    }

}
