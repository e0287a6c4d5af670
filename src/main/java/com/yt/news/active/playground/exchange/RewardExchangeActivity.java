/*
 * Lets the user spend copper: it fetches reward data by user id, splits the shop items into two
 * grids and runs three flows. Tapping a type-1 item stores it as selectedItem and asks for today's
 * exchange count; the weixin-exchange observer then checks the count and balance before opening an
 * account popup that submits exchangeShop. Tapping any other item routes to a detail screen with
 * sold-out and insufficient-copper flags. The exchange entry converts gold to copper through two
 * dialogs, and the exchange observer updates the shown and stored balance. user, selectedItem and
 * both lists are shared between observers and click listeners.
 */
package com.yt.news.active.playground.exchange;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.ToastUtils;
import com.google.gson.Gson;
import com.alnorix.base.util.CollectionUtils;
import com.yt.news.R;
import com.yt.news.active.playground.CopperExchangeDialog;
import com.yt.news.active.playground.ExchangeSuccessDialog;
import com.yt.news.active.playground.SpacingItemDecoration;
import com.yt.news.active.playground.SureExchangeDialog;
import com.yt.news.active.playground.bean.CopperBean;
import com.yt.news.active.playground.bean.GoldExchangeBean;
import com.yt.news.active.playground.bean.RewardBean;
import com.yt.news.active.playground.bean.WxExchangeBean;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.WithdrawItemBean;
import com.yt.news.withdraw.WithdrawGoodsAccountPopup;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/reward/exchange")
public class RewardExchangeActivity extends BaseCompatActivity {

    @BindView(R.id.iv_red_dot)
    ImageView mIvRedDot;
    @BindView(R.id.tv_copper_num)
    TextView mTvCopperNum;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_in_kind)
    RecyclerView mRvInKind;
    private PhoneBIillAdapter phoneBillAdapter;
    private List<WithdrawItemBean> phoneBillList,inKindList;
    private WithdrawItemBean selectedItem;
    private Gloading.Holder loadingHelper;
    private RewardExchangeRequest presenter;
    /**
     * Set from each reward delivery and read by the click handlers and the other two observers; it
     * stays null until the first reward data arrives.
     */
    private RewardBean.UserBean user;
    private InKindAdapter inKindAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_exchange);
        // The phone-bill list is a fixed two-column grid with spacing, while the in-kind list uses
        // a two-column staggered grid so cells of differing heights pack upward.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(5));
        mRvInKind.setLayoutManager(staggeredGridLayoutManager);
        // The retry calls requestData, which needs presenter; observeData on the next line assigns
        // it before the first request goes out.
        loadingHelper = Gloading.getDefault().wrap(this).withRetry(this::requestData);
        observeData();
    }

    private void requestData() {
        presenter.requestExchangeData(User.getUserId());
    }

    private void observeData() {
        RewardViewModel model = ViewModelProviders.of(this).get(RewardViewModel.class);
        presenter = new RewardExchangeRequest(this, model, loadingHelper);
        model.getLiveData().observe(this, new Observer<RewardBean>() {
            @Override
            public void onChanged(@Nullable RewardBean rewardBean) {
                if (rewardBean == null) return;
                user = rewardBean.getUser();

                        // The red dot shows only when is_read equals 1; any other value hides it.
                        mIvRedDot.setVisibility(rewardBean.getIs_read() == 1 ? View.VISIBLE : View.GONE);
                mTvCopperNum.setText(rewardBean.getUser().getCopper());
                // Items are split only when shop is non-empty: type 1 goes to the phone-bill grid
                // and every other type to the in-kind grid. With an empty or missing shop the
                // previous lists stay as they were and are handed to the new adapters.
                if (!CollectionUtils.isEmpty(rewardBean.getShop())){
                    phoneBillList = new ArrayList<>();
                    inKindList = new ArrayList<>();
                    for (WithdrawItemBean shop : rewardBean.getShop()) {
                        if (shop.getType() == 1){
                            phoneBillList.add(shop);
                        }else{
                            inKindList.add(shop);
                        }
                    }
                }
                // Fresh adapters and click listeners are built on every delivery, so each listener
                // indexes the same list fields that the current adapters display.
                phoneBillAdapter = new PhoneBIillAdapter(R.layout.item_phone_bill,phoneBillList);
                mRecyclerView.setAdapter(phoneBillAdapter);

                inKindAdapter = new InKindAdapter();
                mRvInKind.setAdapter(inKindAdapter);
                inKindAdapter.setNewData(inKindList);

                phoneBillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tap only records the choice and asks for today's exchange count; the
                        // count and balance checks run later in the weixin-exchange observer.
                        selectedItem = phoneBillList.get(position);
                        presenter.requestWeiXinExchangeNum(User.getUserId());
                    }
                });
                inKindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        WithdrawItemBean item = inKindList.get(position);
                        String id = inKindList.get(position).getId();
                        String copper = inKindList.get(position).getCopper();
                        // A missing price ignores the tap. Otherwise balance and price are
                        // compared as longs, so a balance of 120 against a price of 300 flags
                        // insufficient copper, and the sold-out flag uses the same buy_count
                        // against left_count rule as the cell label.
                        if (TextUtils.isEmpty(copper)) return;
                        boolean isNotCopper = Long.valueOf(user.getCopper()) < Long.valueOf(copper);
                        boolean isRobbed = item.getBuy_count() >= item.getLeft_count();
                        ARouter.getInstance().build("/app/exchange/detail")
                                .withString("key_string", id)
                                .withBoolean("key_is_robbed",isRobbed)
                                .withBoolean("key_is_copper_not", isNotCopper).navigation();
                    }
                });
            }
        });
        model.getWeixinExchangeLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean response) {
                // A successful reply is checked in order: a positive ct means today's limit is
                // reached; then, if user, selection and balance are all present, a balance below
                // the price stops with a toast, for example 50 against 100. Reaching the last
                // check means ct is at most zero, so the account popup opens.
                if (response.success()){
                    WxExchangeBean bean = new Gson().fromJson(response.getData(), WxExchangeBean.class);
                    if (bean.getCt() > 0){
                        ToastUtils.showShortMsg("今日兑换次数已达上限");
                        return;
                    }
                    if (user != null && selectedItem != null){
                        if (!TextUtils.isEmpty(user.getCopper()) && Long.valueOf(user.getCopper()) < Long.valueOf(selectedItem.getCopper())){
                            ToastUtils.showShortMsg("铜板余额不足");
                            return;
                        }
                    }
                    if (bean.getCt() <= 0){
                        showAccountPopup();
                    }
                }else{
                    ToastUtils.showShortMsg(response.getMsg());
                }
            }
        });
        model.getExchangeLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean response) {
                // After a copper exchange the balance from the reply updates the label, the cached
                // user and the global User, which is saved locally before the statistics event and
                // the success dialog; the dialog shows the amount held by presenter and the new
                // balance.
                CopperBean bean = new Gson().fromJson(response.getData(), CopperBean.class);
                mTvCopperNum.setText(bean.getCopper());
                //更新铜板余额
                user.setCopper(bean.getCopper());
                User.getInstance().setCopperNum(bean.getCopper());
                User.getInstance().saveToLocal();
                StatisticsHelper.sendStatisticsByPosition("lucky_play_event","兑换专区点击铜板兑换成功统计");

                ExchangeSuccessDialog.newInstance(presenter.getExchangeCopperNum(),bean.getCopper()).show(getSupportFragmentManager(),"Exchange");
            }
        });
        // The first request goes out only after all three observers are registered.
        presenter.requestExchangeData(User.getUserId());
    }

    @OnClick({R.id.tv_mine_details,R.id.btn_head_left,R.id.ll_exchange})
    public void onViewClickListener(View v){
        switch (v.getId()){
            case R.id.btn_head_left:
                finish();
                break;
            case R.id.tv_mine_details:
                // Request code 10 lets onActivityResult recognise the return from the records list
                // and reload balance and goods.
                ARouter.getInstance().build("/app/exchange/goods/list").navigation(this,10);
                break;
            case R.id.ll_exchange:
                showCopperExchangeDialog();
                break;
        }
    }

    private void showCopperExchangeDialog() {
        // Two dialogs are chained: the first, seeded with the current gold, picks an amount; the
        // second confirms it, and only its callback calls exchangeCopper, whose result arrives
        // through the exchange observer.
        CopperExchangeDialog dialog = CopperExchangeDialog.newInstance(User.getInstance().getGold());
        dialog.show(getSupportFragmentManager(),"re");
        dialog.setOnCallBackListener(new CopperExchangeDialog.ExchangeCallback() {
            @Override
            public void callBack(View view, GoldExchangeBean exchangeBean) {
                SureExchangeDialog sureExchangeDialog = SureExchangeDialog.newInstance(exchangeBean.getGoldNum(),exchangeBean.getCopperNum());
                sureExchangeDialog.show(getSupportFragmentManager(),"show");
                sureExchangeDialog.setOnCallBackListener(new SureExchangeDialog.ExchangeCallback() {
                    @Override
                    public void onCallBackListener(View v) {
                        presenter.exchangeCopper(exchangeBean.getCopperNum());
                    }
                });
            }
        });
    }

    private void showAccountPopup() {
        // The popup is filled from selectedItem and anchored to the bottom of contentView; its
        // callback submits selectedItem with the entered wx string, not the bean it is passed.
        WithdrawGoodsAccountPopup popup = new WithdrawGoodsAccountPopup(this);
        popup.refresh(selectedItem);
        popup.showAtLocation(this.contentView, Gravity.BOTTOM, 0, 0);
        popup.setGoldNumGone(false);
        popup.setOnCallBackListener(new WithdrawGoodsAccountPopup.OnCallBackListener() {
            @Override
            public void onCallBack(WithdrawItemBean bean, String wx) {
                presenter.exchangeShop(selectedItem,wx);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 10 triggers the reload, including a plain back press.
        if (requestCode == 10){
            presenter.requestExchangeData(User.getUserId());
        }
    }
}
