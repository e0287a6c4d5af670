/*
 * Second step of account cancellation: shows the user's avatar and name and the reason passed from
 * the first step. The button first opens LogOutDialog; confirming there calls
 * presenter.logOutAccount(reason). The presenter and the observer share one LogOutModel, and any
 * value posted to its LiveData is treated as success. On success the tips are hidden, the user
 * data is cleared and the button changes to a return action, which sets RESULT_OK for
 * LogOutActivity. onCreate sets up the presenter and the observer before loadUserInfo, which may
 * finish the screen early when there is no user.
 */
package com.yt.news.userinfo;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.webview.MyWebview;

/**
 * 注销
 */
@Route(path = "/app/log/out/two")
public class LogOutStepTwoActivity extends BaseCompatActivity {

    @BindView(R.id.layout_head)
    CommonHead mCommonHead;
    @BindView(R.id.tv_wechat_num)
    TextView mTvWeChatNum;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_second_tips)
    TextView mTvSecondTips;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.ll_tips)
    LinearLayout mLlTIips;
    @BindView(R.id.ll_agreement)
    LinearLayout mLlAgreement;
    @BindView(R.id.btn_log_out)
    AppCompatButton mBtnLogout;
    /**
     * Created in initViewModel before any click can reach showLogOutDialog.
     */
    private LogOutPresenter presenter;
    /**
     * Decides what the bottom button does: false opens the confirm dialog, true returns RESULT_OK.
     * Only the LiveData observer sets it to true.
     */
    boolean accountLoggedOut;
    /**
     * Taken from the "key_string" extra; null if the extra is missing, and passed on to the
     * presenter unchanged.
     */
    private String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_out_two);
        mCommonHead.setTitle("注销账号");


        initHead();

        initViewModel();
        loadUserInfo();
    }

    /**
     * 初始化ViewModel和数据
     */
    private void initViewModel() {
        // ViewModelProviders.of(this) returns the same LogOutModel for this activity across
        // recreation, so the presenter and the observer always share one LiveData.
        LogOutModel model = ViewModelProviders.of(this).get(LogOutModel.class);

        presenter = new LogOutPresenter(LogOutStepTwoActivity.this, model);

        MutableLiveData<DataResponseBean> liveData = model.getMutableLiveData();

        // The observer is tied to this activity's lifecycle. The value is never inspected, so any
        // posted value, even null, is taken as success. After recreation, LiveData delivers its
        // last value to the new observer, which restores the finished state.
        liveData.observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean dataResponseBean) {
                ToastUtils.showSafeToast("注销成功");
                mLlAgreement.setVisibility(View.INVISIBLE);
                mTvSecondTips.setVisibility(View.INVISIBLE);
                mLlTIips.setVisibility(View.INVISIBLE);
                mTvTips.setVisibility(View.INVISIBLE);
                // The name is read before clearUserInfo runs below; with the order swapped, the
                // text would depend on what User holds after clearing.
                User user = User.getInstance();
                mTvWeChatNum.setText("微信号\"" + user.getName() + "\"所绑定的账号已注销");
                accountLoggedOut = true;
                User.clearUserInfo();
                mBtnLogout.setText("返回首页");
            }
        });
    }


    /**
     * 初始化头
     */
    private void initHead() {
        mCommonHead.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadUserInfo() {
        User user = User.getInstance();
        // With no user, the user is sent to WeChat login and this screen closes; return skips
        // filling views for a missing user.
        if (user == null) {
            LoginViaWechatActivity.launch(this, "用户信息页");
            finish();
            return;
        }
        reason = getIntent().getStringExtra("key_string");
        // Glide ties this image load to the activity's lifecycle.
        Glide.with(this).load(user.getAvatar()).into(mIvAvatar);
        mTvWeChatNum.setText("将微信号\"" + user.getName() + "\"所绑定的账号注销");
    }


    @OnClick({R.id.tv_logout_agreement, R.id.btn_log_out})
    public void onViewClickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_log_out:

                // Before success, the button asks for confirmation; after success, it reports back
                // to LogOutActivity, which forwards RESULT_OK and closes too.
                if (!accountLoggedOut) {
                    showLogOutDialog();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case R.id.tv_logout_agreement:

                // Opens the bundled logout agreement page from the app assets in MyWebview.
                startActivity(MyWebview.getStartIntent(LogOutStepTwoActivity.this,
                        String.format("file:///android_asset/agreement_logout.html",
                                getPackageName().replace(".", "_")), "normaltype"));
                break;

        }
    }


    private void showLogOutDialog() {
        // A new dialog is created on each tap.
        LogOutDialog dialog = LogOutDialog.newInstance();
        dialog.show(getSupportFragmentManager(), "log");
        // The listener is set after show(), which works because the dialog checks for it only when
        // confirm is clicked.
        dialog.setOnCallBackListener(new LogOutDialog.OnCallBackListener() {
            @Override
            public void onCallBackListener() {
                // The dialog is closed before the request starts; the result arrives later through
                // the LiveData observer.
                dialog.dismiss();

                presenter.logOutAccount(reason);
            }
        });
    }
}
