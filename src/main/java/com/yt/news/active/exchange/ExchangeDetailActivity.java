/*
 * Shows one exchangeable item's detail and runs its redeem flow. Requests go out through
 * ExchangePresenter, and results come back through four LiveData in ExchangeDetailViewModel that
 * this screen observes. Two flags read from the launching intent choose the exchange button's
 * state. A tap either opens a gold-to-copper exchange, sends the user to phone binding, or submits
 * the redeem request. A successful redeem opens the result screen with status "200". A successful
 * copper exchange updates the stored user balance and can re-enable the button.
 */
package com.yt.news.active.exchange;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.billy.android.loading.Gloading;
import com.bumptech.glide.Glide;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.ToastUtils;
import com.google.gson.Gson;
import com.yt.news.R;
import com.yt.news.active.playground.CopperExchangeDialog;
import com.yt.news.active.playground.ExchangeSuccessDialog;
import com.yt.news.active.playground.SureExchangeDialog;
import com.yt.news.active.playground.bean.CopperBean;
import com.yt.news.active.playground.bean.GoldExchangeBean;
import com.yt.news.active.playground.exchange.SetExtractDialog;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.ExchangeDetailBean;
import com.yt.news.bean.TimeBean;
import com.yt.news.bind_phone.change_password.BindPhoneActivity;

import java.util.Arrays;

/**
 * Reached by this route path; the caller supplies key_string, key_is_copper_not and key_is_robbed
 * as intent extras.
 */
@Route(path = "/app/exchange/detail")
public class ExchangeDetailActivity extends BaseCompatActivity {

    @BindView(R.id.layout_head)
    CommonHead mHead;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_has_exchange_num)
    TextView mTvHasEchangeNum;

    @BindView(R.id.tv_copper_num)
    TextView mTvCopperNum;

    @BindView(R.id.iv_goods)
    ImageView mIvGoods;

    @BindView(R.id.btn_exchange)
    AppCompatButton mBtnExchange;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerViewTips;

    private TipsAdapter exchangeAdapter;
    /**
     * Item key from the intent; it is used for both the detail request and the redeem request.
     */
    private String exchangeKey;

    private ExchangeDetailViewModel viewModel;
    private Gloading.Holder loadingHelper;
    private ExchangePresenter presenter;
    /**
     * Last detail delivered by the observer. It is null until the first response arrives, which is
     * why the copper comparison checks it.
     */
    private ExchangeDetailBean exchangeDetail;
    private boolean isRobbed;//是否被抢光
    private boolean copperNotEnough; //铜板不足

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_detail);
        exchangeKey = getIntent().getStringExtra("key_string");
        copperNotEnough = getIntent().getBooleanExtra("key_is_copper_not", false);
        isRobbed =  getIntent().getBooleanExtra("key_is_robbed",false);
        initViews();
        // The loading holder must exist before observeViewModel runs, because the presenter is
        // constructed with it. The retry lambda only calls the presenter later, once it has been
        // assigned.
        loadingHelper = Gloading.getDefault().wrap(this).withRetry(() ->requestExchangeDetail());
        observeViewModel();
        // If neither flag is set, the button keeps its layout defaults.
        updateExchangeButton();
    }

    private void requestExchangeDetail(){
        presenter.requestExchangeDetail(exchangeKey);
    }

    private void updateExchangeButton() {
        // Sold-out takes precedence: if both flags are true, the button is disabled and the
        // copper-shortage label is never shown.
        if (isRobbed){
            mBtnExchange.setEnabled(false);
            mBtnExchange.setText("已抢光");
        }else if (copperNotEnough){
            mBtnExchange.setEnabled(true);
            mBtnExchange.setText("铜板不足，兑换铜板");
        }
    }

    private void initViews() {
        mHead.setTitle("兑换详情");
        exchangeAdapter = new TipsAdapter();
        mRecyclerViewTips.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewTips.setAdapter(exchangeAdapter);
        mHead.setBtnLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void observeViewModel() {
        // The view model comes from ViewModelProviders, so it outlives configuration changes. The
        // presenter is built here because it needs both the view model and the loading holder.
        viewModel = ViewModelProviders.of(this).get(ExchangeDetailViewModel.class);
        presenter = new ExchangePresenter(this, loadingHelper, viewModel);
        viewModel.getExchangeDetailLiveData().observe(
                this, new Observer<ExchangeDetailBean>() {
                    @Override
                    public void onChanged(@Nullable ExchangeDetailBean bean) {
                        exchangeDetail = bean;
                        mTvCopperNum.setText("" + bean.getCopper());
                        mTvTitle.setText(bean.getTitle());
                        mTvHasEchangeNum.setText("已兑" + bean.getHas_change() + "件");
                        Glide.with(ExchangeDetailActivity.this).load(bean.getShop_icon()).into(mIvGoods);
                        if (!TextUtils.isEmpty(bean.getRule())) {
                            // The rule text is split on a literal pipe, escaped because split
                            // takes a regex; for example, "a|b|c" gives three tip rows. An empty
                            // or null rule leaves the previous tips in the adapter.
                            String[] rules = bean.getRule().split("\\|");
                            exchangeAdapter.setNewData(Arrays.asList(rules));
                        }
                    }
                });
        viewModel.getExchangeRequestDetailLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean bean) {
                // The redeem response's data is parsed into a TimeBean whose time and id are
                // forwarded to the result screen. The result screen later uses that id as the
                // reward id when viewing the card.
                TimeBean timeBean = new Gson().fromJson(bean.getData(), TimeBean.class);
                // The literal "200" is the status the result screen checks to show success.
                ARouter.getInstance().build("/app/exchange/goods/result")
                        .withParcelable("key_object",exchangeDetail)
                        .withString("key_time",timeBean.getTime())
                        .withString("key_reward_id",timeBean.getId())
                        .withString("key_string", "200")
                        .navigation();
            }
        });
        viewModel.getSetExtractWordlLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean bean) {
                ToastUtils.showShortMsg("设置成功");
            }
        });

        viewModel.getExchangeLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean bean) {
                // Fires after presenter.exchangeCopper succeeds; the data field carries the user's
                // new copper balance, which is saved locally before the button is reconsidered.
                CopperBean copperBean = new Gson().fromJson(bean.getData(), CopperBean.class);
                if (copperBean != null) {
                    User.getInstance().setCopperNum(copperBean.getCopper());
                    User.getInstance().saveToLocal();
                    // Both values are compared as Long. For example, an item costing 500 with a
                    // new balance of 600 clears copperNotEnough, so the next tap goes on to redeem
                    // instead of reopening the copper dialog.
                    if (exchangeDetail != null && Long.valueOf(exchangeDetail.getCopper()) <= Long.valueOf(copperBean.getCopper())) {
                        mBtnExchange.setEnabled(true);
                        copperNotEnough =  false;
                        mBtnExchange.setText("立即兑换");

                    }
                }
                // The statistic is sent even when the response had no parsable copper data.
                StatisticsHelper.sendStatisticsByPosition("lucky_play_event","兑换详情页面成功统计");
                if (copperBean != null) {
                    // The success dialog shows the amount the presenter recorded for the last
                    // copper exchange, alongside the new balance.
                    ExchangeSuccessDialog.newInstance(presenter.getExchangeCopperNum(),copperBean.getCopper()).show(ExchangeDetailActivity.this.getSupportFragmentManager(),"Exchange");
                }

            }
        });
        // The first detail request is sent only after all observers are registered.
        presenter.requestExchangeDetail(exchangeKey);
    }

    @OnClick({R.id.btn_exchange})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_exchange:
                // The checks run in order. A copper shortage opens the exchange dialog first, then
                // an unbound phone goes to BindPhoneActivity, and only after both are passed is
                // the redeem request sent with "1".
                if (copperNotEnough){
                    showCopperExchangeDialog();
                }else if (!User.getInstance().haveBindPhone()){
                    startActivity(new Intent(this,BindPhoneActivity.class));
                }else {
                    presenter.requestExchangeRequestDetail(exchangeKey,"1");
                }
                break;
        }
    }

    public void showSetExtractDialog() {
        // showNow commits the dialog at once. The listener is attached afterwards, and the result
        // is confirmed by the toast in the set-extract observer.
        final SetExtractDialog setExtractDialog = SetExtractDialog.newInstance();
        setExtractDialog.showNow(getSupportFragmentManager(), "set");
        setExtractDialog.setCallBackListener(new SetExtractDialog.ExtractCallback() {
            @Override
            public void callBack(String password) {
                setExtractDialog.dismiss();
                presenter.setExtractPassword(password);
            }
        });

    }

    /**
     * Two dialogs run in a chain, starting from the user's gold balance. The user picks a
     * gold-to-copper option, then confirms it, and only then is exchangeCopper sent. Its result
     * comes back through the exchangeLiveData observer.
     */
    private void showCopperExchangeDialog() {
        final CopperExchangeDialog dialog = CopperExchangeDialog.newInstance(User.getInstance().getGold());
        dialog.show(getSupportFragmentManager(), "play");
        dialog.setOnCallBackListener(new CopperExchangeDialog.ExchangeCallback() {
            @Override
            public void callBack(View view, final GoldExchangeBean goldExchangeBean) {
                SureExchangeDialog exchangeDialog = SureExchangeDialog.newInstance(goldExchangeBean.getGoldNum(), goldExchangeBean.getCopperNum());
                exchangeDialog.show(ExchangeDetailActivity.this.getSupportFragmentManager(), "show");
                exchangeDialog.setOnCallBackListener(new SureExchangeDialog.ExchangeCallback() {
                    @Override
                    public void onCallBackListener(View view) {
                        presenter.exchangeCopper(goldExchangeBean.getCopperNum());
                    }
                });
            }
        });
    }
}
