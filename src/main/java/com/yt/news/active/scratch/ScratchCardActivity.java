/*
 * Shows the scratch-card list screen: a RecyclerView whose header holds today's gold, the
 * remaining count, a rotating feed of other users' rewards and a countdown, with card rows below
 * it. Data flows from ScratchCardPresenter.loadData into the ScratchCardViewModel's LiveData, and
 * each emission lands in bindResponse, which refreshes the header, restarts the countdown and
 * replaces the list. Tapping a card may first run a reward action, then opens
 * ScratchCardDetailsActivity for a result. That result decides whether the next bind scrolls to
 * the top. A broadcast can trigger a highlight guide over the first card, deferred through
 * pendingGuide until data has been bound.
 */
package com.yt.news.active.scratch;

import android.animation.AnimatorSet;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnebex.lib.video.IRewardVideoAdapter;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.bean.User;
import com.example.ace.common.highlight.PartTransparentLayout;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.CommonDialog;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.DisplayUtils;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.active.farm.FarmActiveHelper;
import com.yt.news.active.scratch.details.ScratchCardDetailsActivity;
import com.yt.news.bean.VideoBean;
import com.yt.news.callback.SimpleSureCancelListener;
import com.yt.news.func.action.ActionDetailsHandler;
import com.yt.news.func.dialog.ActivePageFinishTipsDialog;
import com.yt.news.func.ui.BountyRewardSwitcher;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.income_detail.IncomeDetailsActivity;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.maintab.MainTabActivity;
import com.yt.news.stack.ActivityStack;
import com.yt.news.stack.DialogHelper2;
import com.yt.news.webview.MyWebview;
import com.yt.news.widget.NumberAnimTextView;

import java.text.DecimalFormat;

public class ScratchCardActivity extends BaseCompatActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Broadcast action handled by guideReceiver, which is registered in onCreate and unregistered
     * in releaseResources.
     */
    public static final String ACTION_SCRATCH_CARD_GUIDE = "com.ddfun.scratch_card";
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_head_left)
    View btnHeadLeft;

    /**
     * Header views are assigned by bindHeaderViews from the separately inflated header, because
     * the header lives inside the adapter rather than in the activity layout that the bound fields
     * come from.
     */
    NumberAnimTextView goldText;
    ViewSwitcher rewardSwitcher;
    TextView surplusCountText;
    TextView hourText;
    TextView minuteText;
    TextView secondText;
    ImageView topBgView;

    private ScratchCardAdapter adapter;
    private ScratchCardViewModel viewModel;
    private ScratchCardPresenter presenter;
    private View headerView;
    private CountDownTimer countDownTimer;
    private Gloading.Holder loadingService;
    private RequestManager glideManager;
    private BountyRewardSwitcher<ViewSwitcher, ScratchCardResponse.RewardInfo> rewardInfoSwitcher;
    /**
     * Set in openDetails and recomputed in onActivityResult. The next bindResponse consumes and
     * clears it: it scrolls to the top and flags the first card's tips.
     */
    private boolean scrollToTopPending;
    private String fromPage;
    private AnimatorSet farmAnimSet; // 农场运营通知动画
    private ActivePageFinishTipsDialog finishTipsDialog;

    /**
     * Guide request waiting for the first data bind. guideReceiver sets it when the LiveData has
     * no value yet, and it runs at the end of bindResponse, where it nulls itself.
     */
    Runnable pendingGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_card);

        // Inflated and bound before the steps below because goldText is configured a few lines
        // later and setupAdapter attaches this view as the adapter header; moving these steps
        // later would leave those fields null.
        headerView = getLayoutInflater().inflate(R.layout.header_scratch_card, null);
        bindHeaderViews(headerView);

        glideManager = Glide.with(this);

        // Records the time of entry in shared preferences under this key.
        SPUtils.getInstance().put("key_enter_scratch_card", System.currentTimeMillis());

        contentView.setPadding(0, CommonUtil.getStatusBarHeight(), 0, 0);
        // When hosted inside a parent activity such as a tab, the back button is hidden;
        // dispatchKeyEvent also ignores keys in that case.
        btnHeadLeft.setVisibility(getParent() != null ? View.INVISIBLE : View.VISIBLE);

        // Must exist before setupViewModel, which hands it to the presenter; the retry action
        // reloads through the presenter.
        loadingService = Gloading.getDefault().wrap(this)
                .withRetry(ScratchCardActivity.this::refreshData);
        goldText.setDuration(800);

        // The "#" pattern drops decimals, so animated gold values show as whole numbers.
        DecimalFormat decimalFormat = new DecimalFormat("#");
        goldText.setFormat(decimalFormat);

        setupAdapter();
        setupRewardSwitcher();
        // Also builds the presenter that the refresh listener below and onStart rely on, so it
        // must run before either can fire.
        setupViewModel();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadData();
            }
        });

        IntentFilter intentFilter = new IntentFilter(ACTION_SCRATCH_CARD_GUIDE);
        // Paired with unregisterReceiver in releaseResources.
        registerReceiver(guideReceiver, intentFilter);

        // 入口来源
        fromPage = getIntent().getStringExtra("from");
        showFarmNoticeIfNeeded();
    }

    private void refreshData() {
        presenter.loadData();
    }

    private void showFarmNoticeIfNeeded() {
        // Acts only when the "from" extra equals "farm". onCreate and onResume both call this, so
        // the stack add and the notice request also run on each resume. The returned animator set
        // is kept so releaseResources can cancel it.
        if (!TextUtils.isEmpty(fromPage) && fromPage.equals("farm")) {
            // 维护好Activity 栈
            ActivityStack.getActivity().add(this);
            // 请求农场运营通知
            FarmActiveHelper.getFarmActiveNoticeInfo(this, "ShopCard", new BaseViewHolder(contentView), new FarmActiveHelper.AnimListener() {
                @Override
                public void onAnim(AnimatorSet animatorSet) {
                    farmAnimSet = animatorSet;
                }
            });
        }
    }

    private void bindHeaderViews(View header) {
        goldText = header.findViewById(R.id.tv_today_gold);
        rewardSwitcher = header.findViewById(R.id.view_switcher);
        surplusCountText = header.findViewById(R.id.tv_surplus_count);
        hourText = header.findViewById(R.id.tv_count_hour);
        minuteText = header.findViewById(R.id.tv_count_minute);
        secondText = header.findViewById(R.id.tv_count_second);
        topBgView = header.findViewById(R.id.iv_top_bg);
        // Tapping the gold group opens the income history screen.
        header.findViewById(R.id.group_gold).setOnClickListener(this::gotoGoldHistory);
    }

    private void gotoGoldHistory(View view) {
        startActivity(new Intent(this, IncomeDetailsActivity.class));
    }

    @OnClick(value = {R.id.btn_head_left, R.id.tv_rule})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_head_left:
                showExitTips();
                break;
            case R.id.tv_rule:
                StatisticsHelper.sendStatisticsByPosition("scratch_card", "列表页活动规则点击");
                showRuleDialog();
                break;
        }
    }


    private void showExitTips() {
        // Returns early while a dialog is showing, so repeated back presses do not stack dialogs.
        // The listener below only records which button was chosen.
        if (finishTipsDialog != null && finishTipsDialog.isShow()) {
            return;
        }

        finishTipsDialog = DialogHelper2.getInstance().showActiveFinishTipDialog(this,
                "参与刮刮卡100%中奖",
                "在“我的娱乐基地”可以找到刮刮卡",
                R.mipmap.pop_guagua_pic1,
                BitmapUtils.getDimension(R.dimen.dp_160),
                new SimpleSureCancelListener() {
                    @Override
                    public void onSure() {
                        super.onSure();
                        StatisticsHelper.sendStatisticsByPosition("stay_pop_event", "刮刮卡挽留弹框点击再玩一会");
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        StatisticsHelper.sendStatisticsByPosition("stay_pop_event", "刮刮卡挽留弹框点击狠心离开");
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and replaced by the exit tips dialog, so this path does not finish
        // the activity. When hosted in a tab, dispatchKeyEvent returns false before this point is
        // reached.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitTips();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads every time the screen becomes visible, including on return from the details
        // screen. That reload is what lets the flag set in onActivityResult act on fresh data.
        presenter.loadData();
    }

    private void setupAdapter() {
        // The header is added before the adapter is attached, so the header is the first row and
        // cards start after it; showScratchCardGuide relies on this when it picks child index 1.
        adapter = new ScratchCardAdapter();
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void openDetails(ScratchCardResponse.ScratchCardInfo cardInfo) {
        // The flag becomes true only when the adapter holds exactly 20 items, header included, and
        // onActivityResult may overwrite it on return. Request code 1463 is matched there.
        scrollToTopPending = adapter.getItemCount() == 20;
        Intent intent = new Intent(this, ScratchCardDetailsActivity.class);
        intent.putExtra("EXTRA_SCRATCH_CARD", cardInfo);
        intent.putExtra("from", fromPage);
        startActivityForResult(intent, 1463);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Not logged in: open login and stop, without sending the click statistic.
        if (!User.isLogin()) {
            LoginViaWechatActivity.launch(this, "刮刮卡");// 登录
            return;
        }
        ScratchCardResponse.ScratchCardInfo cardInfo = this.adapter.getItem(position);
        StatisticsHelper.sendStatisticsByPosition("scratch_card", String.format("%s-%s面额-点击", cardInfo.getTypeStr(), cardInfo.getReawrdCount()));
        // Three branches: the empty-opportunity type does nothing, the lucky type with no
        // remaining count only shows a toast, and every other case goes on toward details.
        if (cardInfo.getType() == ScratchCardResponse.TYPE_OPPORTUNITY_EMPTY) {
            // do nothing
        } else if (cardInfo.getType() == ScratchCardResponse.TYPE_LUCKY && cardInfo.getSurplusNum() <= 0) {
            ToastUtils.showShortMsg("差一点点中奖，明天再来碰碰运气吧~");
        } else {
            // Cards that need an action first run it through ActionDetailsHandler with
            // reward-video parameters. Details open only when the listener's onSuccess fires.
            if (cardInfo.isNeedAction()) {
                VideoBean actionDetails = cardInfo.getActionDetails();
                VideoBean.DetailsBean detailsBean = actionDetails.getDetails();
                // The toast text depends on the action type: "rewardWebView" gets the game message
                // and any other type gets the video message.
                com.blankj.utilcode.util.ToastUtils.showLong(TextUtils.equals("rewardWebView", actionDetails.getType()) ? "玩一玩小游戏就能刮卡了~" : "看完视频就能刮卡了！");
                IRewardVideoAdapter.Params params = new IRewardVideoAdapter.Params(detailsBean.getSlotId(), actionDetails.getFrom());
                params.setTipText(detailsBean.getVideoTips());
                params.setSort(actionDetails.getSort());
                params.setUseNewApi(true);
                params.setFromStr("刮刮卡");
                MyWebview.RewardGuideTips tips = new MyWebview.RewardGuideTips();
                tips.getRewardGuideNeedClick().setFirstGuide("点击按钮 稍后刮卡");
                tips.getRewardGuideNeedClick().setThirdGuide("返回即可刮卡");
                tips.getRewardGuideNotClick().setThirdGuide("返回即可刮卡");
                ActionDetailsHandler.getInstance().handleActionDetails(this, actionDetails, params, tips, new IRewardVideoAdapter.SimpleRewardVideoListener() {
                    @Override
                    public boolean onSuccess(int type) {
                        openDetails(cardInfo);
                        return false;
                    }
                });

            } else {
                openDetails(cardInfo);
            }
        }
    }

    private void setupRewardSwitcher() {
        rewardInfoSwitcher = new BountyRewardSwitcher<ViewSwitcher, ScratchCardResponse.RewardInfo>(
                rewardSwitcher,
                R.anim.ani_in_x, R.anim.ani_out_x) {
            @Override
            protected View createView() {
                return getLayoutInflater().inflate(R.layout.item_scratch_card_reward_info, null);
            }

            @Override
            protected void bindRewardInfo(ViewSwitcher view, ScratchCardResponse.RewardInfo data) {
                // Fills the switcher's hidden next view, then flips to it, so the old entry stays
                // visible until showNext brings in the new one. The tag keeps the RewardInfo now
                // shown.
                view.setTag(data);
                TextView content = view.getNextView().findViewById(R.id.tv_reward_info);
                ImageView avatar = view.getNextView().findViewById(R.id.iv_avatar);
                content.setText(String.format("%s获得%s", data.getUsername(), data.getReward()));
                view.showNext();
                DisplayUtils displayUtils = DisplayUtils.getInstance();
                // Avatars get 12 dp rounded corners; an entry with an empty avatar URL loads the
                // default head image instead.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(displayUtils.getDPsize(12f)));
                (TextUtils.isEmpty(data.getAvatar()) ?
                        glideManager.load(R.mipmap.public_pic_default_head) :
                        glideManager.load(data.getAvatar())
                ).apply(options).into(avatar);
            }
        };
        // Passes 4000 ms to the switcher.
        rewardInfoSwitcher.setDuration(4000);
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(ScratchCardViewModel.class);
        // The observer is tied to this activity's lifecycle; every value the presenter posts ends
        // up in bindResponse.
        viewModel.getScratchCardLiveData().observe(this, new Observer<ScratchCardResponse>() {
            @Override
            public void onChanged(@Nullable ScratchCardResponse response) {
                bindResponse(response);
            }
        });
        presenter = new ScratchCardPresenter(viewModel, loadingService, refreshLayout);
    }

    private void bindResponse(ScratchCardResponse response) {
        // Gold is written into the user object only when logged in, while the header text below
        // updates either way.
        if (User.isLogin()) {
            // update my gold
            User.getInstance().setGold(String.valueOf(response.getTodayGold()));
        }
        // update today gold;
        goldText.setNumberString(goldText.getText().toString(), String.valueOf(response.getTodayGold()));
        // update surplus count
        surplusCountText.setText(String.valueOf(response.getSurplusCount()));
        // update reward info
        rewardInfoSwitcher.setData(response.getRewardInfoList());
        // count down
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Server seconds are made non-negative with Math.abs and converted to milliseconds, with a
        // tick every second.
        countDownTimer = new CountDownTimer(1000L * Math.abs(response.getCountDownTime()), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3725 s left gives 3725/3600 = 1 hour, 3725/60 % 60 = 2 minutes and 3725
                // % 60 = 5 seconds, shown as 01, 02, 05. Hours are not wrapped, so 100 hours shows
                // as 100.
                int totalSecond = (int) (millisUntilFinished / 1000);
                String hour = String.format("%02d", (totalSecond / 3600));
                String minute = String.format("%02d", (totalSecond / 60 % 60));
                String second = String.format("%02d", (totalSecond % 60));
                hourText.setText(hour);
                minuteText.setText(minute);
                secondText.setText(second);
            }

            @Override
            public void onFinish() {
                // Reaching zero reloads data, and the new response starts a fresh timer through
                // bindResponse.
                presenter.loadData();
            }
        };
        countDownTimer.start();

        // update item
        if (scrollToTopPending) {
            // The first card is flagged before setNewData, so the instance carrying the tips flag
            // is the one the adapter receives.
            recyclerView.scrollToPosition(0);
            response.getScratchCardList().get(0).setShowTips(true);
            scrollToTopPending = false;
        }

        adapter.setNewData(response.getScratchCardList());

        // Runs a guide request that arrived before any data; the runnable clears pendingGuide
        // itself.
        if (pendingGuide != null) {
            pendingGuide.run();
        }
    }

    private void showRuleDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("活动规则");
        dialog.setContent("1.刮刮卡100%可得金币或现金。 \n" +
                "2.刮中相同图案越多，奖励越丰厚 \n" +
                "3.每天固定时间将会派发刮刮卡。 \n" +
                "4.每波最多有20张刮刮卡，所以请尽量在下一波到来前刮完哦~ \n" +
                "5.刮到现金，将折算成金币发放至您的账户。");
        dialog.getTvContent().setLineSpacing(0, 1.3f);
        dialog.getBtnConfirm().setBackgroundResource(R.drawable.bg_scratch_card_rule_btn);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reward switcher is resumed and paused together with the activity.
        rewardInfoSwitcher.onResume();
        // 显示农场运营通知
        showFarmNoticeIfNeeded();
    }

    @Override
    protected void onPause() {
        super.onPause();
        rewardInfoSwitcher.onPause();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        if (countDownTimer != null) {
            // Cancelling keeps onFinish from calling loadData after teardown.
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // 关闭农场运营通知的动画
        if (farmAnimSet != null) {
            farmAnimSet.cancel();
            farmAnimSet = null;
        }

        // 清理 Activity 栈数据
        ActivityStack.getActivity().remove(this);
        // Matches registerReceiver in onCreate.
        unregisterReceiver(guideReceiver);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Hosted as a tab: returns false without dispatching, so onKeyDown and its exit dialog are
        // skipped.
        if (getParent() != null) {
            // 如果是tab,啥事不做
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1463:
                if (RESULT_OK == resultCode) {
                    // On an OK result the flag is recomputed to true only if the adapter holds
                    // exactly 22 items, header included; otherwise the value from openDetails is
                    // replaced by false.
                    scrollToTopPending = adapter.getItemCount() == 22;
                }
                break;
        }
    }

    private Bitmap decodeGuideBitmap(Resources resources, int resId) {
        return BitmapUtils.decodeResourceLowMemory(resources, resId);
    }

    public void showScratchCardGuide() {
        // Needs a MainTabActivity parent, whose highlight layer draws the guide; with no parent it
        // returns at once.
        MainTabActivity parent = (MainTabActivity) getParent();
        if (parent == null) {
            return;
        }
        PartTransparentLayout highlightLayout = parent.getLayoutHighlight();
        // Posted with a 200 ms delay on the app handler. If the list has fewer than two children,
        // meaning only the header, nothing is shown.
        AppContext.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With the list at the top, child 0 is the header and child 1 is the first card.
                View needHighlightView = recyclerView.getChildCount() > 1 ?
                        recyclerView.getChildAt(1) : null;
                if (null == needHighlightView) {
                    return;
                }
                highlightLayout.setVisibility(View.VISIBLE);
                highlightLayout.resetStatus();
                highlightLayout.setCornerRadius(5);
                // The region is offset by the status bar height, matching the top padding applied
                // in onCreate.
                RectF anchorRegion = highlightLayout.addHighLightRegion(0, CommonUtil.getStatusBarHeight(), needHighlightView, true);
                DisplayUtils displayUtils = DisplayUtils.getInstance();
                Resources resources = ScratchCardActivity.this.getResources();
                PartTransparentLayout.TipView tip1 = new PartTransparentLayout.TipView(
                        decodeGuideBitmap(resources, R.mipmap.yindao_guagua_2),
                        displayUtils.getDPsize(279), displayUtils.getDPsize(62));
                tip1.setAnchorRegion(anchorRegion);
                tip1.direction = 3;
                tip1.offsetY = displayUtils.getDPsize(10);
                // Centers the tip on screen relative to the anchor. Example: a 1080 px screen, an
                // 837 px tip and an anchor at left 30 give offsetX = (1080 - 837) / 2 - 30 = 121 -
                // 30 = 91.
                tip1.offsetX = (displayUtils.getWidthPixels() - tip1.width) / 2 -
                        (int) anchorRegion.left;
                highlightLayout.addTipView(tip1);
                PartTransparentLayout.TipView tip2 = new PartTransparentLayout.TipView(
                        decodeGuideBitmap(resources, R.mipmap.guide_invitation_button2),
                        displayUtils.getDPsize(143), displayUtils.getDPsize(45), "马上刮开");
                tip2.setAnchorRegion(anchorRegion);
                tip2.direction = 3;
                // The second tip sits further below the card and carries a button label.
                tip2.offsetY = displayUtils.getDPsize(90);
                tip2.offsetX = (displayUtils.getWidthPixels() - tip2.width) / 2 -
                        (int) anchorRegion.left;
                highlightLayout.addTipView(tip2);
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetails(adapter.getItem(0));
                        highlightLayout.setVisibility(View.GONE);
                    }
                };
                // The clickable area matches tip2's bounds. Tapping it opens details for adapter
                // item 0, the first card, and hides the layer.
                highlightLayout.addHighLightOnClickListener(new PartTransparentLayout
                        .ClickRegion(tip2.getLeft(), tip2.getTop(),
                        tip2.getRight(), tip2.getBottom(),
                        clickListener));
                highlightLayout.invalidate();
            }
        }, 200);
    }

    /**
     * Shows the guide immediately if the LiveData already holds data; otherwise it stores a
     * runnable that bindResponse runs after the next bind.
     */
    BroadcastReceiver guideReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), ACTION_SCRATCH_CARD_GUIDE)) {
                if (viewModel.getScratchCardLiveData().getValue() != null) {
                    showScratchCardGuide();
                } else {
                    ScratchCardActivity.this.pendingGuide = new Runnable() {
                        @Override
                        public void run() {
                            showScratchCardGuide();
                            ScratchCardActivity.this.pendingGuide = null;
                        }
                    };
                }
            }
        }
    };

}
