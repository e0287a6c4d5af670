/*
 * Shows whether a reward was received, using a status string from the intent where "200" means
 * success. On success the buttons keep their layout labels; otherwise they become contact-support
 * and retry buttons. A retry goes through ReceiveAwardPresenter, and the ReceiveAwardResultModel
 * LiveData it feeds sets the status to success and redraws. On success, the use button opens a
 * ViewCardDialog. Its password leads to the card screen, while its forgot-password link opens a
 * RePasswordDialog whose code and new password also go through the presenter.
 */
package com.yt.news.active.exchange;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.customer_service.CustomerServiceLauncher;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.ExchangeDetailBean;

@Route(path = "/app/receive/award/result")
public class ReceiveAwardResultActivity extends BaseCompatActivity {
    @BindView(R.id.layout_head)
    CommonHead mHead;
    @BindView(R.id.iv_stauts)
    ImageView mIvStauts;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.btn_view_detail)
    AppCompatButton mBtnViewDetail;
    @BindView(R.id.btn_use)
    AppCompatButton mBtnUse;

    private ReceiveAwardResultModel viewModel;
    private ReceiveAwardPresenter controller;
    /**
     * "200" marks success; null or any other value, including a missing extra, is treated as
     * failure.
     */
    private String receiveStatus;
    private String rewardId;
    private RePasswordDialog rePasswordDialog;
    private String eventId;
    /**
     * The layout's own labels, saved before refreshStatusViews can overwrite them, so that a later
     * success can restore them.
     */
    private CharSequence viewDetailLabel;
    private CharSequence useLabel;
    /**
     * Set just before a card request and cleared when its result arrives. LiveData hands a
     * re-attached observer its last value, such as after recreation, and this flag keeps that
     * replay from opening the card screen unasked.
     */
    private boolean cardRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_award);
        mHead.setTitle("领取奖励");
        receiveStatus = getIntent().getStringExtra("key_string");
        rewardId = getIntent().getStringExtra("key_reward_id");
        eventId = getIntent().getStringExtra("key_event_id");
        // Must be read before refreshStatusViews below, which replaces this text on failure.
        viewDetailLabel = mBtnViewDetail.getText();
        useLabel = mBtnUse.getText();
        initHead();
        observeViewModel();
        refreshStatusViews();
    }

    private void initHead() {
        mHead.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void observeViewModel() {
        // The model comes from the activity's ViewModel store and survives recreation, while the
        // presenter is rebuilt each time around this activity and that model.
        viewModel = ViewModelProviders.of(this).get(ReceiveAwardResultModel.class);
        controller = new ReceiveAwardPresenter(this, viewModel);
        viewModel.getReceiveAwardResultLiveData().observe(this, new Observer<ExchangeDetailBean>() {
            @Override
            public void onChanged(@Nullable ExchangeDetailBean exchangeDetailBean) {
                if (!cardRequested) {
                    return;
                }
                cardRequested = false;
                ARouter.getInstance()
                        .build("/app/view/card/mi")
                        .withParcelable("key_object", exchangeDetailBean)
                        .navigation();
            }
        });
        viewModel.getSetExtractLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean dataResponseBean) {
                ToastUtils.showShortMsg("设置成功");
            }
        });

        // Any value posted here counts as a passed check and moves the open dialog to its password
        // step; the payload is not inspected.
        viewModel.getCheckVeryCodeLiveData().observe(ReceiveAwardResultActivity.this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean dataResponseBean) {
                if (rePasswordDialog != null) {
                    rePasswordDialog.setSuccessVeryStatus(true);
                }
            }
        });

        viewModel.getReciveAwardLiveData().observe(ReceiveAwardResultActivity.this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean dataResponseBean) {
                // Any value posted counts as success, so the status becomes "200" and the labels
                // and icon switch back.
                receiveStatus = "200";//领取成功
                refreshStatusViews();
            }
        });
    }

    private void refreshStatusViews() {
        if ("200".equals(receiveStatus)) {
            mBtnViewDetail.setText(viewDetailLabel);
            mBtnUse.setText(useLabel);
            mTvStatus.setText("领取成功");
            mIvStauts.setImageResource(R.drawable.app_icon_receive_success);
        } else {
            mBtnViewDetail.setText("联系客服");
            mBtnUse.setText("重新领取");
            mTvStatus.setText("领取失败");
            mIvStauts.setImageResource(R.drawable.app_receive_failed);
        }
    }

    @OnClick({R.id.btn_view_detail, R.id.btn_use})
    public void onViewClickListner(View view) {
        switch (view.getId()) {
            case R.id.btn_view_detail:
                // Any status other than "200" opens customer service. A "200" status leaves the screen:
                // with RESULT_OK when no event id was passed, otherwise by opening the event
                // detail first.
                if (!"200".equals(receiveStatus)) {
                    CustomerServiceLauncher.launch(this);
                } else {
                    if (TextUtils.isEmpty(eventId)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ARouter.getInstance().build("/app/duo/bao/detail")
                                .withString("key_string", eventId)
                                .navigation();
                        finish();
                    }
                }
                break;
            case R.id.btn_use:
                // On success this opens the card dialog; otherwise it asks the presenter to
                // receive the reward for rewardId again.
                if ("200".equals(receiveStatus)) {
                    showViewCardDialog();
                } else {
                    controller.requestReceiveAward("2", rewardId);
                }
                break;
        }
    }

    private void showViewCardDialog() {
        final ViewCardDialog viewCardDialog = ViewCardDialog.newInstance();
        viewCardDialog.show(getSupportFragmentManager(), "re");
        viewCardDialog.setCallBackListener(new ViewCardDialog.ViewCardCallback() {
            @Override
            public void callBack(View view, String code) {
                switch (view.getId()) {
                    case R.id.btn_view:
                        viewCardDialog.dismiss();
                        // Set before the request so the observer treats the next card result as
                        // one that was asked for.
                        cardRequested = true;
                        controller.viewCardMi(code, rewardId);
                        break;
                    case R.id.tv_forget_password:
                        // The card dialog is closed before the password dialog opens, and
                        // rePasswordDialog then points at the new instance used by the check
                        // observer.
                        viewCardDialog.dismiss();
                        showRePasswordDialog();
                        break;
                }
            }
        });
    }


    private void showRePasswordDialog() {
        rePasswordDialog = RePasswordDialog.newInstance();
        rePasswordDialog.show(getSupportFragmentManager(), "re");
        rePasswordDialog.setCallBackListener(new RePasswordDialog.PasswordCallBack() {
            @Override
            public void onCallBack(String pass) {
                controller.setExtractCode(pass);
            }
        });
        rePasswordDialog.setVeryCodeListener(new RePasswordDialog.VeryCodeCallBack() {
            @Override
            public void onCallBack(String pass) {
                controller.checkVeryCode(pass);
            }
        });
    }

    /**
     * Returns the most recently shown password dialog, or null before the first forgot-password
     * click.
     */
    public RePasswordDialog getRePasswordDialog() {
        return rePasswordDialog;
    }
}
