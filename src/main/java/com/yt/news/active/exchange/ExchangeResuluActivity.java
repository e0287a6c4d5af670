/*
 * Shows the outcome of a redeem on the "/app/exchange/goods/result" route. It reads a status
 * string, the item detail, the time and the reward id from the intent. The status chooses the
 * labels and what the main button does. On success, the button opens a card-viewing dialog whose
 * password goes through ExchangeResultRequest. A forgotten password opens a reset dialog that
 * checks a verification code, then sets a new password. Results return through ExchangeResultModel
 * LiveData.
 */
package com.yt.news.active.exchange;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.customer_service.CustomerServiceLauncher;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.active.playground.exchange.ExchangeResultModel;
import com.yt.news.active.playground.exchange.ExchangeResultRequest;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.ExchangeDetailBean;

@Route(path = "/app/exchange/goods/result")
public class ExchangeResuluActivity extends BaseCompatActivity {
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;

    @BindView(R.id.tv_result)
    TextView mTvResult;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_copper_num)
    TextView mTvCopperNum;

    @BindView(R.id.tv_exchange_time)
    TextView mTvExchangeTime;

    @BindView(R.id.btn_use)
    AppCompatButton mBtnUse;

    @BindView(R.id.iv_result)
    ImageView mIvResult;

    @BindView(R.id.iv_finished)
    ImageView mIvFinished;

    @BindView(R.id.view_top)
    View mViewTop;

    @BindView(R.id.rl_parent)
    RelativeLayout mRlParent;

    @BindView(R.id.ll_exchange_stauts)
    LinearLayout mLinearLayoutStatus;

    /**
     * "200" means success and "400" means failure. Any other value keeps the layout's default
     * texts.
     */
    private String resultStatus;
    private ExchangeDetailBean exchangeDetail;
    private ExchangeResultRequest presenter;
    private ViewCardDialog viewCardDialog;
    private String exchangeTime;
    private String rewardId;
    private RePasswordDialog rePasswordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_result);
        // The status bar is set up before the extras are read; it depends only on the bound top
        // view.
        setupStatusBar();
        resultStatus = getIntent().getStringExtra("key_string");
        exchangeDetail = getIntent().getParcelableExtra("key_object");
        exchangeTime = getIntent().getStringExtra("key_time");
        rewardId = getIntent().getStringExtra("key_reward_id");
        updateResultView();
        // observeModel creates the presenter, so no button callback may run before onCreate
        // finishes.
        observeModel();
    }

    private void observeModel() {
        ExchangeResultModel model = ViewModelProviders.of(this).get(ExchangeResultModel.class);
        presenter = new ExchangeResultRequest(this,model);
        model.getLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean bean) {
                ToastUtils.showShortMsg("设置成功");
            }
        });
        model.getCheckVeryCodeLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean bean) {
                // The dialog exists only after the forgot-password path has opened it, hence the
                // null check.
                if (rePasswordDialog != null){
                    rePasswordDialog.setSuccessVeryStatus(true);
                }
            }
        });

        model.getViewCardMiLiveData().observe(this, new Observer<ExchangeDetailBean>() {
            @Override
            public void onChanged(@Nullable ExchangeDetailBean bean) {
                // The result screen closes itself before opening the card screen, so back
                // navigation skips it.
                finish();
                ARouter.getInstance().build("/app/view/card/mi")
                        .withParcelable("key_object",bean)
                        .navigation();
            }
        });

    }

    private void updateResultView() {
        if ("200".equals(resultStatus)) {
            mTvResult.setText("兑换成功");
            // On success the use button is hidden only for items of type 1; it stays visible when
            // the detail extra is missing.
            mBtnUse.setVisibility(exchangeDetail != null && exchangeDetail.getType() == 1 ? View.GONE : View.VISIBLE);

        } else if ("400".equals(resultStatus)) {
            mTvResult.setText("兑换失败");
            mBtnUse.setText("联系客服");
            mIvResult.setImageResource(R.drawable.app_exchange_failed);
        }

        // Without the parcelled detail, the item icon, title, price and time keep their layout
        // defaults.
        if (exchangeDetail != null) {
            Glide.with(this).load(exchangeDetail.getShop_icon()).into(mIvGoods);
            mTvTitle.setText(exchangeDetail.getTitle());
            mTvCopperNum.setText("" + exchangeDetail.getCopper());
            mTvExchangeTime.setText(exchangeTime);
        }


    }

    @OnClick({R.id.iv_finished, R.id.btn_use})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_finished:
                finish();
                break;
            case R.id.btn_use:
                // Only status "200" opens the card dialog; any other status, including a missing
                // one, launches customer service.
                if ("200".equals(resultStatus)){
                    showViewCardDialog();
                }else {
                    CustomerServiceLauncher.launch(this);
                }
                break;
        }
    }

    private void showViewCardDialog() {
        viewCardDialog = ViewCardDialog.newInstance();
        viewCardDialog.show(getSupportFragmentManager(),"view");
        viewCardDialog.setCallBackListener(new ViewCardDialog.ViewCardCallback() {
            @Override
            public void callBack(View view, String password) {
                // The dialog is dismissed on both branches before the next step, so two dialogs
                // are never stacked.
                switch (view.getId()){
                    case R.id.btn_view:
                        viewCardDialog.dismiss();
                        presenter.viewCardMi(password,rewardId);
                        break;
                    case R.id.tv_forget_password:
                        viewCardDialog.dismiss();
                        showRePasswordDialog();
                        break;
                }
            }
        });
    }

    private void setupStatusBar() {
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        // The cast needs mViewTop to sit inside a RelativeLayout. Setting its height to the
        // status-bar height keeps the content below the now-transparent status bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewTop.getLayoutParams();
        lp.height = CommonUtil.getStatusBarHeight();
        mViewTop.setLayoutParams(lp);
        contentView.setFitsSystemWindows(false);
        CommonUtil.setWindowStatusBarTextColor(this, false);
    }


    /**
     * The dialog's two callbacks are separate steps. The code is sent to checkVeryCode, and its
     * success flips the dialog through the observer in observeModel. The new password goes to
     * setExtractCode and is confirmed by the toast observer.
     */
    private void showRePasswordDialog() {
        rePasswordDialog = RePasswordDialog.newInstance();
        rePasswordDialog.show(getSupportFragmentManager(), "re");
        rePasswordDialog.setCallBackListener(new RePasswordDialog.PasswordCallBack() {
            @Override
            public void onCallBack(String password) {
                presenter.setExtractCode(password);
            }
        });
        rePasswordDialog.setVeryCodeListener(new RePasswordDialog.VeryCodeCallBack() {
            @Override
            public void onCallBack(String code) {
                presenter.checkVeryCode(code);
            }
        });
    }

    /**
     * Returns null until showRePasswordDialog has run.
     */
    public RePasswordDialog getRePasswordDialog() {
        return rePasswordDialog;
    }
}
