/*
 * Shows the user's gold balance and three grids of withdrawal choices (cash items with
 * requirements, no-threshold items and goods), and lets the user pick one and submit it.
 * WithdrawPresenter loads data into WithdrawViewModel LiveData, and the observers set in
 * initViewModel fill the views and re-apply the current selection. Each selection recomputes the
 * identity-check banner, the action button and the submit button from phoneAuthState,
 * realNameAuthState, the item amount and the gold balance. Submitting first requires a bound
 * phone, then either withdraws cash under a real name or opens the goods account popup. Outcomes
 * return through two result LiveData streams, and screens started for a result trigger a reload or
 * a real-name prompt.
 */
package com.yt.news.withdraw;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnebex.lib.nativead.NativeAd;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.billy.android.loading.Gloading;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chuanshanjia.ad.CsjAdFactory;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.customer_service.CustomerServiceLauncher;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.DialogBuilder;
import com.example.ace.common.util.DisplayUtils;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.EntryBean;
import com.yt.news.bean.TransferOutToWXModelBean;
import com.yt.news.bean.WithdrawItemBean;
import com.yt.news.bind_phone.change_password.BindPhoneActivity;
import com.yt.news.callback.OnBtnClickListener;
import com.yt.news.func.dialog.AdPromptDialog;
import com.yt.news.func.dialog.BaseDialog;
import com.yt.news.func.dialog.GroupDetailDialog;
import com.yt.news.invite.InviteActivity;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.person_center.phone.VerifyPhoneActivity;
import com.yt.news.stack.DialogHelper2;
import com.yt.news.task.sign.SignTaskActivity;
import com.yt.news.withdraw.auth.IdentityAuth_BindIdCardActivity;
import com.yt.news.withdraw.auth.IdentityAuth_CommitPicActivity;

import java.math.BigDecimal;

/**
 * Holds the loaded auth states and the current selection in fields so that the selection, click
 * and activity-result callbacks can all read them after the info LiveData has delivered.
 */
public class WithdrawActivity extends BaseCompatActivity {

    /**
     * Serves both as the submit button label and as a marker: onViewClick compares the button text
     * with this constant to send the user to the invite screen instead of submitting.
     */
    public static final String INSUFFICIENT_TEXT = "金币不足  马上邀请好友赚钱";

    /**
     * Request code for BindPhoneActivity; a RESULT_OK for it reloads the withdraw info so the
     * phone-bound state is refreshed.
     */
    public static final int REQ_BIND_PHONE = 1001;

    @BindView(R.id.tv_my_gold)          TextView tvMyGold;
    @BindView(R.id.rv_active_withdraw)  RecyclerView rvActiveWithdraw;
    @BindView(R.id.rv_nothreshold_withdraw)RecyclerView rvNothreschodWithdraw;
    @BindView(R.id.rv_goods_withdraw)   RecyclerView rvGoodsWithdraw;
    @BindView(R.id.tv_withdraw_explanation) TextView tvWithdrawExplanatiom;
    @BindView(R.id.vg_withdraw_info)    ViewGroup vgWithdrawInfo;
    @BindView(R.id.tv_withdrawal_requirement) TextView tvWithdrawalRequirement;
    @BindView(R.id.tv_withdraw_info_label) TextView tvWithdrawInfoLabel;
    @BindView(R.id.vg_withdraw_info_tip) ViewGroup vgWithdrawInfoTip;
    @BindView(R.id.tv_withdraw_info_tip) TextView tvWithdrawInfoTip;
    @BindView(R.id.tv_read_progress)    TextView tvReadProgress;
    @BindView(R.id.pb_read)             ProgressBar pbRead;
    @BindView(R.id.tv_sign_progress)    TextView tvSignProgress;
    @BindView(R.id.pb_sign)             ProgressBar pbSign;
    @BindView(R.id.tv_withdraw_action)  TextView tvWithdrawAction;
    @BindView(R.id.btn_submit)          TextView btnSubmit;
    @BindView(R.id.tv_worth_amount)     TextView tvWorthAmount;
    @BindView(R.id.tv_withdrawal_account)TextView tvWithdrawalAccount;
    @BindView(R.id.tv_title_vip_group)  TextView tvTitleVipGroup;
    @BindView(R.id.vg_vip_group)        ViewGroup vgVipGroup;
    @BindView(R.id.vg_ad_container)     ViewGroup vgAdContainer;
    @BindView(R.id.iv_assembly)         ImageView ivAssembly;


    @BindView(R.id.vg_auth)         ViewGroup vg_auth;
    @BindView(R.id.tv_auth)         TextView tv_auth;
    @BindView(R.id.tv_authDesc)     TextView tv_authDesc;

    /**
     * Created at the end of initViewModel with the view model and loadingService, so it exists
     * only after that method has run; onCreate and the retry callback both depend on this.
     */
    WithdrawPresenter withdrawPresenter;

    private WithdrawViewModel viewModel;
    private WithdrawAdapter activeAdapter;
    private WithdrawAdapter noThresholdAdapter;
    private WithdrawGoodsAdapter goodsAdapter;

    /** 当前选中 */
    private WithdrawItemBean selectedItem;
    /**
     * Created anew for each cash success dialog and kept so that permission results can be
     * forwarded to it.
     */
    private WithdrawRemindHelper withdrawRemindHelper;
    /**
     * Wraps this activity with a loading and retry view; its retry action calls reloadData, and it
     * is handed to the presenter.
     */
    private Gloading.Holder loadingService;


    /** 兑换账号弹窗 */
    private WithdrawGoodsAccountPopup accountPopup;

    //是否实名了1，0
    private int realNameAuthState;
    //手机认证状态，3 表示可以提现
    private int phoneAuthState;
    /**
     * Real name and contract number from the last info load, passed as extras to both
     * identity-auth screens.
     */
    private String realName;
    private String contractNo;
    /**
     * Server reason for a failed check; when empty the failure dialog falls back to a fixed
     * message.
     */
    private String authReason;
    /**
     * Glide manager bound to this activity's lifecycle, used for the assembly entry image.
     */
    private RequestManager requestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        requestManager = Glide.with(this);
        // Must be built before initViewModel, because the presenter created there receives this
        // holder.
        loadingService = Gloading.getDefault()
                .wrap(this)
                .withRetry(this::reloadData);

        accountPopup = new WithdrawGoodsAccountPopup(this);

        // Adapters are created before the observers are attached, because onWithdrawInfoLoaded and
        // selectItem write to all three adapters.
        initAdapters();
        initViewModel();

        //fetch data.
        withdrawPresenter.loadWithdrawInfo();
    }

    /**
     * Retry and post-result reload path; it repeats the initial load, and the info observer then
     * re-applies the existing selection instead of picking the first item again.
     */
    private void reloadData() {
        withdrawPresenter.loadWithdrawInfo();
    }

    /**
     * Sets up three grids, with three, three and two columns. Each one routes clicks to
     * selectItem, so a single selectedItem is shared across all of them.
     */
    private void initAdapters() {
        activeAdapter = new WithdrawAdapter();
        activeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items in the active grid show the requirement panel; the other two grids
                // hide it by passing null.
                showItemInfo(activeAdapter.getItem(position));
                selectItem(activeAdapter.getItem(position));
            }
        });
        rvActiveWithdraw.setLayoutManager(new GridLayoutManager(this, 3));
        rvActiveWithdraw.setAdapter(activeAdapter);

        noThresholdAdapter = new WithdrawAdapter();
        rvNothreschodWithdraw.setLayoutManager(new GridLayoutManager(this, 3));
        rvNothreschodWithdraw.setAdapter(noThresholdAdapter);
        noThresholdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showItemInfo(null);
                WithdrawItemBean item = noThresholdAdapter.getItem(position);
                selectItem(item);
            }
        });

        goodsAdapter = new WithdrawGoodsAdapter();
        rvGoodsWithdraw.setLayoutManager(new GridLayoutManager(this, 2));
        rvGoodsWithdraw.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showItemInfo(null);
                selectItem(goodsAdapter.getItem(position));
            }
        });
    }

    /**
     * Every observer reads the LiveData value without a null check, so the presenter is expected
     * to post non-null beans.
     */
    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(WithdrawViewModel.class);
        viewModel.getWithdrawInfoLiveData()
                .observe(this, new Observer<TransferOutToWXModelBean>() {
                    @Override
                    public void onChanged(@Nullable TransferOutToWXModelBean bean) {
                        // The auth states are stored before onWithdrawInfoLoaded runs, because the
                        // banner and submit button built for the selection read them.
                        realNameAuthState = bean.getIs_r_auth();
                        phoneAuthState = bean.getIs_p_auth();
                        authReason = bean.getReason();

                        showAuthResult();
                        // These are assigned after showAuthResult, but its retry button reads the
                        // fields only when clicked, so by then they hold this bean's values.
                        realName = bean.realName;
                        contractNo = bean.getContract_no();
                        // 提现到微信“昵称”
                        tvWithdrawalAccount.setText(Html.fromHtml(String.format("提现到微信“<font color='#171719'>%s</font>”", bean.nickName)));

                        tvMyGold.setText(bean.getMoneyShow());

                        tvWorthAmount.setText(String.format("约%s元", bean.getMoney_rmb()));

                        // Runs before the adapters receive the new lists and either picks the
                        // first cash item or refreshes the previous selection.
                        onWithdrawInfoLoaded(bean);

                        showAdConfig(bean.getAdConfig());
                        showCashGroup(bean.getCash_group());
                        showAssemblyEntry(bean.getAssembly());
                    }

                    // Runs on every info delivery. A passed check (3) shows its dialog only until
                    // the preference flag has been stored, while a failed check (2) shows a retry
                    // dialog on each load; other states show nothing.
                    private void showAuthResult() {
                        if (phoneAuthState == 3) {//可以提现
                            boolean firstShowAuthState = SPUtils.getInstance().getBoolean("firstShowAuthState");
                            if (!firstShowAuthState) {
                                DialogHelper2.getInstance().showAuthResultDialog(WithdrawActivity.this, "验证成功"
                                        , "请继续提现", R.mipmap.activity_race_icon_gouxuan, new OnBtnClickListener() {
                                            @Override
                                            public void onBtnClick() {

                                            }
                                        });
                                SPUtils.getInstance().put("firstShowAuthState", true);
                            }
                        } else if (phoneAuthState == 2) {//失败一次提示
                            DialogHelper2.getInstance().showAuthResultDialog(WithdrawActivity.this, "验证失败"
                                    , TextUtils.isEmpty(authReason) ? "您提交的信息有误，请重新验证" : authReason, "重新验证", R.mipmap.pop_icon_chacha, new OnBtnClickListener() {
                                        @Override
                                        public void onBtnClick() {
                                            Intent intent = new Intent(WithdrawActivity.this, IdentityAuth_CommitPicActivity.class);
                                            intent.putExtra("realName", realName);
                                            intent.putExtra("contractNo", contractNo);
                                            // Request code 3 is shared with onAuthClick; a
                                            // RESULT_OK for it reloads the info.
                                            startActivityForResult(intent, 3);
                                        }
                                    });
                        }


                    }

                });
        // Cash withdrawal outcome: success opens the payout dialog, and anything else goes to
        // withdrawFailed with the server code and message.
        viewModel.getWithdrawResultLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean bean) {
                if (bean.success()) {
                    withdrawAmountSuccess();
                } else {
                    withdrawFailed(bean.getCode(), bean.getMsg());
                }
            }
        });
        viewModel.getExchangeShopResultLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean bean) {
                if (bean.success()) {
                    // On success the data bean is cast to WithdrawItemBean; the dialog reads its
                    // title, account and shop icon.
                    showGoodsSuccessDialog((WithdrawItemBean) bean.getDataBean());
                } else {
                    withdrawFailed(bean.getCode(), bean.getMsg());
                }
            }
        });

        // The presenter posts into the LiveData observed above, so the observers must be
        // registered before the first load runs.
        withdrawPresenter = new WithdrawPresenter(viewModel, loadingService);
    }

    /**
     * Returns 0 before any info has loaded. The balance arrives as a string, and Integer.parseInt
     * needs a plain base-10 integer, so a value like "12.5" throws NumberFormatException.
     */
    private int getCurrentMoney() {
        TransferOutToWXModelBean infoBean = viewModel.getWithdrawInfoLiveData().getValue();
        if (infoBean != null) {
            return Integer.parseInt(infoBean.getMoney());
        }
        return 0;
    }

    /**
     * The same item goes to all three adapters so each can mark or clear its own highlight. The
     * banner and submit button are then recomputed from it.
     */
    private void selectItem(WithdrawItemBean item) {
        selectedItem = item;
        updateAuthButton();
        activeAdapter.setSelectedItem(selectedItem);
        noThresholdAdapter.setSelectedItem(selectedItem);
        goodsAdapter.setSelectedItem(selectedItem);
        updateSubmitButton(item);
    }

    /**
     * Only items with status 0 get the identity banner. An empty amount counts as 0. At 500 or
     * more the banner follows phoneAuthState. Below 500 it is hidden when the phone check passed,
     * shown when there is no real name, and hidden otherwise. Example: "500" compares equal to 500
     * and takes the phone-auth branch, while "499.99" takes the lower branch.
     */
    private void updateAuthButton() {
        if (selectedItem.getStatus() == 0) {
            String amount = selectedItem.amount;
            BigDecimal bd = new BigDecimal(TextUtils.isEmpty(amount) ? "0" : amount);
            if (bd.compareTo(importAmount) >= 0) {
                switch (phoneAuthState) {
                    case 0://未认证
                        vg_auth.setVisibility(View.VISIBLE);
                        tv_auth.setText("去验证");
                        tv_authDesc.setText("因趣泡泡需为您报税，请完善您的身份信息");
                        break;
                    case 1: {//审核中
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        vg_auth.setVisibility(View.VISIBLE);
                        // Builds one line from three colored segments so that only the "under
                        // review" part stands out.
                        builder.append(new com.zrq.spanbuilder.b_2("身份信息", 12,
                                        getResources().getColor(R.color.color6a696f)))
                                .append(new com.zrq.spanbuilder.b_2("正在审核中", 12,
                                        getResources().getColor(R.color.colorFF341E)))
                                .append(new com.zrq.spanbuilder.b_2("，请过段时间再来", 12,
                                        getResources().getColor(R.color.color6a696f)));
                        tv_authDesc.setText(builder);
                        tv_auth.setText("联系客服");
                        break;
                    }
                    case 2://不通过
                        vg_auth.setVisibility(View.VISIBLE);
                        tv_auth.setText("重新验证");
                        tv_authDesc.setText("身份信息审核未通过，请重新提交");
                        break;
                    case 3://审核通过
                        vg_auth.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            } else if (phoneAuthState == 3) {
                vg_auth.setVisibility(View.GONE);
            } else if (realNameAuthState == 0) {
                vg_auth.setVisibility(View.VISIBLE);
                tv_auth.setText("去验证");
                tv_authDesc.setText("因趣泡泡需为您报税，请完善您的身份信息");
            } else {
                vg_auth.setVisibility(View.GONE);
            }
            // The listener captures this item's amount, so the click takes the same branch as the
            // text shown.
            tv_auth.setOnClickListener(view -> onAuthClick(bd, view));
        } else {
            vg_auth.setVisibility(View.GONE);
        }
    }

    /**
     * At or above 500, a check still under review (1) opens customer service and every other state
     * opens the picture-upload screen. Below 500 the ID-card binding screen opens. All three use
     * request code 3.
     */
    private void onAuthClick(BigDecimal bd, View view) {
        if (bd.compareTo(importAmount) >= 0) {
            if (phoneAuthState == 1) {
                CustomerServiceLauncher.launch(this);
            } else {
                Intent intent = new Intent(this, IdentityAuth_CommitPicActivity.class);
                intent.putExtra("realName", realName);
                intent.putExtra("contractNo", contractNo);
                startActivityForResult(intent, 3);
            }
        } else {
            Intent intent = new Intent(this, IdentityAuth_BindIdCardActivity.class);
            intent.putExtra("realName", realName);
            intent.putExtra("contractNo", contractNo);
            startActivityForResult(intent, 3);
        }
    }

    /**
     * On first load it selects the first cash item, which requires bean.data to be non-empty. On
     * later loads it reselects the stored item so the buttons reflect the new balance and auth
     * states.
     */
    private void onWithdrawInfoLoaded(TransferOutToWXModelBean bean) {
        if (selectedItem == null) {
            WithdrawItemBean selected = bean.data.get(0);
            showItemInfo(selected);
            selectItem(selected);
        } else {
            selectItem(selectedItem);
        }

        // The lists are replaced after setSelectedItem, so each adapter draws its new data with
        // the selection already set.
        activeAdapter.setNewData(bean.data);
        noThresholdAdapter.setNewData(bean.dataA);
        goodsAdapter.setNewData(bean.getShopData());
    }

    /**
     * Passing null hides the requirement panel and its tip. This is how the no-threshold and goods
     * grids clear it.
     */
    private void showItemInfo(WithdrawItemBean bean) {
        if (bean == null) {
            vgWithdrawInfo.setVisibility(View.GONE);
            vgWithdrawInfoTip.setVisibility(View.GONE);
            return;
        } else {
            vgWithdrawInfo.setVisibility(View.VISIBLE);
        }

        tvWithdrawExplanatiom.setText(String.format("%s提现说明", bean.amount_show));
        tvWithdrawalRequirement.setText(Html.fromHtml(bean.activateCondition));
        if (TextUtils.isEmpty(bean.getLabel())) {
            tvWithdrawInfoLabel.setVisibility(View.GONE);
        } else {
            tvWithdrawInfoLabel.setVisibility(View.VISIBLE);
            tvWithdrawInfoLabel.setText(bean.getLabel());
        }
        if (TextUtils.isEmpty(bean.getTips())) {
            vgWithdrawInfoTip.setVisibility(View.GONE);
        } else {
            vgWithdrawInfoTip.setVisibility(View.VISIBLE);
            tvWithdrawInfoTip.setText(bean.getTips());
        }

        if (bean.progressReadTotal > 0) {
            pbRead.setVisibility(View.VISIBLE);
            tvReadProgress.setVisibility(View.VISIBLE);
            // Progress is an integer percentage. For example, 3 of 7 reads gives 300 / 7 = 42. The
            // total > 0 guard also avoids dividing by zero.
            pbRead.setProgress(bean.progressRead * 100 / bean.progressReadTotal);
            tvReadProgress.setText(String.format("%s/%s", bean.progressRead, bean.progressReadTotal));
        } else {
            pbRead.setVisibility(View.GONE);
            tvReadProgress.setVisibility(View.GONE);
        }

        // The second bar shows sign-in progress, falls back to active progress when no sign-in
        // total is set, and is hidden when neither is set.
        if (bean.progressSignTotal > 0) {
            pbSign.setVisibility(View.VISIBLE);
            tvSignProgress.setVisibility(View.VISIBLE);
            pbSign.setProgress(bean.progressSign * 100 / bean.progressSignTotal);
            tvSignProgress.setText(String.format("%s/%s", bean.progressSign, bean.progressSignTotal));
        } else if (bean.getProgressActiveTotal() > 0) {
            pbSign.setVisibility(View.VISIBLE);
            tvSignProgress.setVisibility(View.VISIBLE);
            pbSign.setProgress(bean.getProgressActive() * 100 / bean.getProgressActiveTotal());
            tvSignProgress.setText(String.format("%s/%s", bean.getProgressActive(), bean.getProgressActiveTotal()));
        } else {
            pbSign.setVisibility(View.GONE);
            tvSignProgress.setVisibility(View.GONE);
        }

        updateWithdrawAction(bean);
    }

    /**
     * The checks run in a fixed order (sign-in, reading, activity, balance, already withdrawn
     * today), and the first unmet one decides the label. Visibility and enabled state are reset
     * first because the same view is reused between items.
     */
    private void updateWithdrawAction(WithdrawItemBean bean) {
        tvWithdrawAction.setVisibility(View.VISIBLE);
        tvWithdrawAction.setEnabled(true);

        if (!bean.isSignComplete()) {
            if (bean.signedToday) {
                tvWithdrawAction.setText("已签到");
                tvWithdrawAction.setEnabled(false);
            } else {
                tvWithdrawAction.setText("去签到");
                tvWithdrawAction.setOnClickListener(this::onSignClick);
            }
        } else if (!bean.isReadComplete()) {
            tvWithdrawAction.setText("去阅读");
            tvWithdrawAction.setOnClickListener(this::onReadClick);
        } else if (!bean.isActiveComplete()) {
            tvWithdrawAction.setVisibility(View.GONE);
        } else if (getCurrentMoney() < bean.getGold()) {
            // 金额不足
            tvWithdrawAction.setVisibility(View.GONE);
        } else if (viewModel.getWithdrawInfoLiveData().getValue().withdrawn_today) {
            tvWithdrawAction.setVisibility(View.GONE);
        } else {
            tvWithdrawAction.setText("提现");
            tvWithdrawAction.setOnClickListener(this::onWithdrawClick);
        }
    }

    /**
     * Opens the sign-in task screen and closes this one, so returning goes back past the withdraw
     * page.
     */
    private void onSignClick(View view) {
        com.blankj.utilcode.util.ToastUtils.showLong("连续签到，满足要求就能提现哦");
        startActivity(new Intent(WithdrawActivity.this, SignTaskActivity.class));
        finish();
    }

    private void onReadClick(View view) {
        com.blankj.utilcode.util.ToastUtils.showLong("阅读新闻，满足要求就能提现哦");
        // Opens the app's own deep link to the main screen at page index 0 rather than starting an
        // activity class directly.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("bubblenews://main?currentPage=0")));
    }

    private void onWithdrawClick(View view) {
        submitWithdraw();
    }

    /**
     * Threshold compared with the item's amount string, not its gold cost: an amount of 500 or
     * more requires the phone identity check.
     */
    private static final BigDecimal importAmount = new BigDecimal("500");
    /**
     * Decides whether identity checks block the submit button before balance and conditions are
     * checked. Items with a status other than 0 skip the checks. At 500 or more, states 0 and 2
     * and state 1 each disable the button with their own message, and only state 3 proceeds; an
     * unknown state leaves the button as it was.
     */
    private void updateSubmitButton(WithdrawItemBean item) {
        if (item.getStatus() == 0) {
            //根据选择的金币数量来决定是否要验证
            String amount = item.amount;
            BigDecimal bd = new BigDecimal(TextUtils.isEmpty(amount) ? "0" : amount);
            if (bd.compareTo(importAmount) >= 0) {
                //大于等于500元必须验证
                switch (phoneAuthState) {
            case 0://0未认证
            case 2://2不通过
                //大于500元需要进行手机认证
                        btnSubmit.setEnabled(false);
                        btnSubmit.setAlpha(0.25f);
                        btnSubmit.setText("验证通过后，才可提现");
                        break;
            case 1://1审核中
                        btnSubmit.setEnabled(false);
                        btnSubmit.setAlpha(0.25f);
                        btnSubmit.setText("正在身份验证中，请耐心等待");
                        break;

            case 3://3审核通过
                        updateSubmitByGold(item);
                        break;
            default:
                        break;
                }
            } else {
                //小于500元,可以不验证
                if (phoneAuthState == 3) {
                    updateSubmitByGold(item);
                } else {
                    //必须实名认证后，才可以提交
                    if (realNameAuthState == 0) {
                        btnSubmit.setEnabled(false);
                        btnSubmit.setAlpha(0.25f);
                        btnSubmit.setText("验证通过后，才可提现");
                    } else {
                        updateSubmitByGold(item);
                    }
                }
            }
        } else {
            updateSubmitByGold(item);
        }
    }

    /**
     * The order matters. A withdrawal already made today wins over everything else. Insufficient
     * gold leaves the button enabled with INSUFFICIENT_TEXT so that a tap opens the invite screen.
     * Unmet conditions disable it. Otherwise the label depends on type: 0 means cash, anything
     * else means goods.
     */
    private void updateSubmitByGold(WithdrawItemBean item) {
        if (viewModel.getWithdrawInfoLiveData().getValue().withdrawn_today) {
            // 今天已提现
            btnSubmit.setEnabled(false);
            btnSubmit.setAlpha(0.25f);
            btnSubmit.setText("今天已提现/兑换，每天限提1次");
        } else if (getCurrentMoney() < item.getGold()) {
            // 金额不足
            btnSubmit.setEnabled(true);
            btnSubmit.setAlpha(1f);
            btnSubmit.setText(INSUFFICIENT_TEXT);
        } else if (!item.isConditionSatisfying() || !item.isActiveComplete()) {
            // 未达成条件
            btnSubmit.setEnabled(false);
            btnSubmit.setAlpha(0.25f);
            btnSubmit.setText("未达成条件");
        } else {
            btnSubmit.setEnabled(true);
            btnSubmit.setAlpha(1f);
            btnSubmit.setText(item.getType() == 0 ? "立即提现" : "立即兑换");
        }
    }

    /**
     * A null group hides the club row. Otherwise a tap opens a GroupDetailDialog filled with the
     * group's details.
     */
    private void showCashGroup(TransferOutToWXModelBean.CashGroupBean cashGroup) {
        if (cashGroup != null) {
            // 显示俱乐部
            tvTitleVipGroup.setText(cashGroup.getTitle());
            vgVipGroup.setVisibility(View.VISIBLE);
            vgVipGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupDetailDialog dialog = new GroupDetailDialog(WithdrawActivity.this, "2");
                    dialog.refresh(cashGroup.getGroupDetails());
                    dialog.show();
                }
            });
        } else {
            vgVipGroup.setVisibility(View.GONE);
        }
    }

    private void showAdConfig(TransferOutToWXModelBean.AdConfigBean adConfig) {
        if (adConfig != null) {
            // Posted so that the container has been measured; its pixel width is converted to dp
            // for the ad request. Only the "csj" type loads a feed ad, and other types leave the
            // container visible but empty.
            vgAdContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.equals(adConfig.getType(), "csj")) {
                        CsjAdFactory csjAdFactory = new CsjAdFactory(WithdrawActivity.this, vgAdContainer);
                        csjAdFactory.loadAd(adConfig.getSlotId(),
                                SizeUtils.px2dp(vgAdContainer.getWidth()),
                                0,
                                CsjAdFactory.AD_TYPE_FEED,
                                new NativeAd.AdListener());
                    }
                }
            });
        } else {
            // A missing ad config hides the container entirely.
            vgAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Bottom-anchored, full-width dialog that asks for a real name and then withdraws the given
     * item's amount. The dialog is shown before setContentView and before its window is adjusted.
     */
    private void showRealNameDialog(final TransferOutToWXModelBean bean, final WithdrawItemBean item) {
        final BaseDialog dialog = new BaseDialog(this);
        dialog.show();
        dialog.setContentView(View.inflate(this, R.layout.dialog_real_name, null)
                , new ViewGroup.LayoutParams(DisplayUtils.getInstance().getWidthPixels(), ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        TextView tvNickName = dialog.findViewById(R.id.tv_nick_name);
        tvNickName.setText("提现到微信“" + bean.nickName + "”");

        final EditText etRealName = dialog.findViewById(R.id.et_real_name);

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenation turns the Editable into a String before the emptiness check.
                String realName = "" + etRealName.getText();
                if (CommonUtil.isNull(realName)) {
                    ToastUtils.showLongMsg("请输入真实姓名");
                    return;
                }
                dialog.dismiss();
                // Trims the name and removes line breaks before sending, so a pasted name on
                // several lines becomes one line.
                String value = realName.trim().replace("\n", "");
                withdrawPresenter.withdraw(value, item.amount);
            }
        });


        // set width
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtils.getInstance().getWidthPixels();
        window.setAttributes(lp);

        // 软键盘弹出时解决dialog底部跟键盘同高的问题
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * Single click handler bound through ButterKnife for the back button, submit button, record
     * link and tip row.
     */
    @OnClick({R.id.tv_withdraw_details, R.id.btn_submit, R.id.btn_head_left, R.id.vg_withdraw_info_tip})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_head_left:
                onBackPressed();
                break;
            case R.id.btn_submit:
                // Routing depends on the current button text, which updateSubmitByGold sets to
                // INSUFFICIENT_TEXT only when the balance is below the item's gold cost.
                if (TextUtils.equals(btnSubmit.getText(), INSUFFICIENT_TEXT)) {
                    InviteActivity.launch(this);
                } else {
                    submitWithdraw();
                }
                break;
            case R.id.tv_withdraw_details:
                startActivity(new Intent(this, WithdrawRecordActivity.class));
                break;
            case R.id.vg_withdraw_info_tip:
                // Clears the tip on the item itself, so later calls to showItemInfo for the same
                // item keep the tip hidden.
                selectedItem.setTips(null);
                vgWithdrawInfoTip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shared by the submit button and the action button. Without a bound phone it opens phone
     * binding, and a RESULT_OK reloads. Type 0 items are cash withdrawals and all other types go
     * to the account popup.
     */
    private void submitWithdraw() {
        if (!viewModel.getWithdrawInfoLiveData().getValue().haveBindPhone()) {
            startActivityForResult(new Intent(this, BindPhoneActivity.class), REQ_BIND_PHONE);
            return;
        }

        if (selectedItem.getType() == 0) {
            withdrawWithRealName();
        } else {
            showAccountPopup();
        }
    }

    private void withdrawWithRealName() {
        TransferOutToWXModelBean bean = viewModel.getWithdrawInfoLiveData().getValue();
        // A real name already stored on the server is used directly; only when none is set is the
        // user asked to type one.
        if (bean.haveSetRealName()) {
            withdrawPresenter.withdraw(bean.realName, selectedItem.amount);
        } else {
            showRealNameDialog(bean, selectedItem);
        }
    }

    /**
     * Shows the cash success dialog. Cancel closes the dialog and finishes the activity. Confirm
     * asks the remind helper to add a reminder and only closes when that returns false, so a true
     * result leaves the dialog to the helper, which may be waiting for a permission result.
     */
    public void withdrawAmountSuccess() {
        DialogBuilder dialog = new DialogBuilder(this, R.layout.dialog_withdraw);
        dialog.getTv_title().setTextColor(Color.parseColor("#FF1530"));

        withdrawRemindHelper = new WithdrawRemindHelper(dialog, this);
        dialog.setTitle("成功提现" + selectedItem.amount_show)
                .setSubTitle("金额将在两小时内入账微信钱包，请注意查收。")
                .showCancelBtn()
                .setCancelBtn(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setConfirmBtn("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The helper was created just above for this dialog, so the field always
                        // refers to the dialog being shown.
                        boolean ret = withdrawRemindHelper.addRemind();
                        if (!ret) {
                            dialog.dismiss();
                            finish();
                        }
                    }
                });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (withdrawRemindHelper != null) {
            withdrawRemindHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showAccountPopup() {
        // The popup is refreshed with the selected item before being shown at the bottom of the
        // content view.
        accountPopup.refresh(selectedItem);
        accountPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Goods exchange success. Dismissing the dialog in any way finishes the activity.
     */
    private void showGoodsSuccessDialog(WithdrawItemBean bean) {
        // 通过商品提现成功
        Log.v("With","意外之财弹窗展示");
        AdPromptDialog dialog = new AdPromptDialog(this, R.layout.dialog_withdraw_goods_success);
        dialog.setTitleText(bean.getTitle());
        dialog.setContent(String.format("发放至%s", bean.getAccount()));
        ImageView ivGoodsLogo = dialog.getRootView().findViewById(R.id.iv_goods_logo);
        Glide.with(this).load(bean.getShopIcon()).into(ivGoodsLogo);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Three paths. Code "901" offers a phone re-check. A message with at least three
     * pipe-separated parts is read as title|HTML subtitle|action. Anything else becomes a toast.
     * Because String.split drops trailing empty parts, "A|B|" yields only two parts and becomes a
     * toast.
     */
    public void withdrawFailed(String code, String error) {
        if (TextUtils.equals("901", code)) {
            // 手机验证失败，重新验证
            DialogBuilder dialog = new DialogBuilder(this, R.layout.dialog_withdraw);
            dialog.setTitle("提现失败")
                    .setSubTitle(error)
                    .showCancelBtn()
                    .setConfirmBtn("重新认证", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            verifyPhone();
                        }
                    });
            dialog.show();
        } else if (!TextUtils.isEmpty(error)
                && error.split("\\|").length >= 3) {
            // The pipe is escaped because split takes a regular expression, where an unescaped
            // pipe means alternation.
            String[] param = error.split("\\|");
            DialogBuilder dialog = new DialogBuilder(this, R.layout.dialog_withdraw);
            dialog.setTitle(param[0])
                    .setSubTitle(Html.fromHtml(param[1]))
                    .showCancelBtn();
            // The "1元提现" action only dismisses the dialog. The "重新认证" action reopens the real-name
            // dialog for the selected item. Any other third part leaves only the cancel button.
            if ("1元提现".equals(param[2])) {
                dialog.setConfirmBtn("1元提现", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).showCancelBtn();
            } else if ("重新认证".equals(param[2])) {
                dialog.setConfirmBtn("重新认证", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // 重新提现
                        showRealNameDialog(viewModel.getWithdrawInfoLiveData().getValue(), selectedItem);
                    }
                }).showCancelBtn();
            }
            dialog.show();
        } else {
            ToastUtils.showShortMsg(error);
        }
    }

    /**
     * Passes the stored phone number to the verification screen. A RESULT_OK for request code 1876
     * then reopens the real-name dialog.
     */
    private void verifyPhone() {
        Intent intent = new Intent(this, VerifyPhoneActivity.class);
        intent.putExtra("EXTRA_PHONE", viewModel.getWithdrawInfoLiveData().getValue().phoneNumber);
        startActivityForResult(intent, 1876);
    }

    /**
     * Only RESULT_OK is acted on. After phone verification the real-name dialog opens for the
     * current selection, and after phone binding or identity auth (code 3) the info is reloaded,
     * which refreshes auth states and buttons.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1876 && resultCode == RESULT_OK) {
            TransferOutToWXModelBean bean = viewModel.getWithdrawInfoLiveData().getValue();
            showRealNameDialog(bean, selectedItem);
        } else if (requestCode == REQ_BIND_PHONE && resultCode == RESULT_OK) {
            reloadData();
        }else if (resultCode == RESULT_OK&&requestCode==3){
            reloadData();
        }
    }

    /**
     * A null entry hides the image. Otherwise the image is loaded through the activity-bound Glide
     * manager, and a tap logs a statistics event for the "small_withdraw" type, then either opens
     * WeChat login or lets the entry handle its own navigation.
     */
    private void showAssemblyEntry(EntryBean entry) {
        if (entry == null) {
            ivAssembly.setVisibility(View.GONE);
            return;
        }

        ivAssembly.setVisibility(View.VISIBLE);
        requestManager.load(entry.image_url).into(ivAssembly);
        ivAssembly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(entry.type, "small_withdraw")) {
                    //零钱
                    StatisticsHelper.sendStatisticsByPosition("small_withdraw_event",
                            "提现页入口点击");
                }
                if (!User.isLogin()) {
                    LoginViaWechatActivity.launch(WithdrawActivity.this, "提现页");
                } else {
                    entry.jump(WithdrawActivity.this);
                }
            }
        });
    }

}
