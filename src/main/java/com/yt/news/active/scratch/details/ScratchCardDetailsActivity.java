/*
 * Shows one scratch card: the card result is requested through a presenter and delivered by a view
 * model, which fills six icon positions and the reward rows, and then the user scratches off a
 * mask. Scratching enough of the mask claims the reward, either at once or after a reward video
 * when the result requires an action. A successful claim plays a scale animation on the winning
 * icons, and the end of that animation opens the reward dialog, where another video can double the
 * reward. The loaded result and the scratched flag go into saved state, so a recreated screen
 * neither requests the card again nor claims it twice.
 */
package com.yt.news.active.scratch.details;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.valnebex.lib.video.IRewardVideoAdapter;
import com.billy.android.loading.Gloading;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.CommonDialog;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.ToastUtils;
import com.yt.news.R;
import com.yt.news.active.farm.FarmActiveHelper;
import com.yt.news.active.scratch.ScratchCardResponse;
import com.yt.news.bean.VideoBean;
import com.yt.news.func.action.ActionDetailsHandler;
import com.yt.news.func.anim.AnimationEndListener;
import com.yt.news.func.dialog.DialogCallbacks;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.func.ui.FrameBackgroundTarget;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.stack.ActivityStack;
import com.yt.news.countdown_view.ScratchAwardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 描述：刮刮卡详情页面
 */
public class ScratchCardDetailsActivity extends BaseCompatActivity {
    /**
     * Intent extra holding the ScratchCardInfo. onCreate reads it without a null check and uses it
     * at once, so the caller must supply it.
     */
    public static final String EXTRA_SCRATCH_CARD = "EXTRA_SCRATCH_CARD";
    /**
     * Saved-state keys for the loaded result and the scratched flag; they are written in
     * onSaveInstanceState and read back in onCreate.
     */
    public final static String KEY_SCRATCH_RESULT = "key_scratch_result";
    public final static String KEY_IS_SCRATCH = "key_is_scratch";

    public static final String TAG = ScratchCardDetailsActivity.class.getSimpleName();

    @BindView(R.id.btn_head_left)
    View btnHeadLeft;
    @BindView(R.id.iv_show_icon)
    ImageView ivShowIcon;
    @BindView(R.id.tv_max_reward)
    TextView tvMaxReward;
    @BindView(R.id.tv_max_icon_num)
    TextView tvMaxIconNum;
    @BindView(R.id.tv_today_gold)
    TextView tvTodayGold;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.vg_frame)
    ViewGroup vgFrame;
    @BindView(R.id.scratch_card_view)
    ScratchAwardView scratchAwardView;
    /**
     * The six icon positions on the card; fillCardIcons draws its winning indexes from 0 to 5 in
     * this list.
     */
    @BindViews({R.id.iv_card_icon1, R.id.iv_card_icon2, R.id.iv_card_icon3, R.id.iv_card_icon4,
            R.id.iv_card_icon5, R.id.iv_card_icon6})
    List<ImageView> ivCardIconList;
    /**
     * Six reward rows: row 0 is the fixed cash row and rows 1 to 5 take the basicRewardList
     * entries in order.
     */
    @BindViews({R.id.scratch_card_item1, R.id.scratch_card_item2, R.id.scratch_card_item3,
            R.id.scratch_card_item4, R.id.scratch_card_item5, R.id.scratch_card_item6})
    List<ScratchCardItemView> scratchCardItemViewList;
    private RequestManager requestManager;
    /**
     * Indexes in ivCardIconList that show the winning image; it stays null until fillCardIcons has
     * run.
     */
    private ArrayList<Integer> winIndexList;
    /**
     * Null until the request returns or saved state restores it. onBackPressed lets the user leave
     * freely while it is null.
     */
    private CardResultResponse cardResult;
    /**
     * Set on the first scratch past the threshold and saved, so a recreated activity does not
     * claim the card a second time.
     */
    private boolean isScratched;
    private ScratchCardDetailsViewModel viewModel;
    private ScratchCardResponse.ScratchCardInfo cardInfo;
    private Gloading.Holder loadingHelper;
    /**
     * Animation of the farm notice, held so onRelease can cancel it.
     */
    private AnimatorSet cardAnimator;
    private String fromSource;
    private ScratchCardPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardInfo = getIntent().getParcelableExtra(EXTRA_SCRATCH_CARD);
        // A restored result makes the check below skip the network request and rebuild the card
        // from saved data. Icon positions are drawn at random again, so they can differ from the
        // ones shown before.
        if (savedInstanceState != null) {
            isScratched = savedInstanceState.getBoolean(KEY_IS_SCRATCH);
            cardResult = savedInstanceState.getParcelable(KEY_SCRATCH_RESULT);
        }
        // Built before initViewModel because the presenter takes it. Its retry action sends the
        // same card request again.
        loadingHelper = Gloading.getDefault()
                .wrap(this).withRetry(this::retryLoadCard);
        setContentView(R.layout.activity_scratch_card_details);

        requestManager = Glide.with(this);
        requestManager.load(R.mipmap.activity_guagua_bg)
                .into(ivBg);
        requestManager.load(R.mipmap.activity_guagua_bg_kuai)
                .into(new FrameBackgroundTarget(vgFrame));

        initStatusBar();
        // The maximum is fixed at 6, which matches the six icon positions.
        tvMaxIconNum.setText(Html.fromHtml(String.format("刮中<font color='#FFFC00'>%s</font>个",
                "6")));
        tvMaxReward.setText(Html.fromHtml(String.format("奖<font color='#FFFC00'>¥%s</font>现金",
                cardInfo.getReawrdCount())));
        tvTodayGold.setText(User.getInstance().getGold());
        requestManager.load(cardInfo.getWinImag())
                .into(ivShowIcon);
        initScratchView();
        // Must run before the request below, because it creates the presenter.
        initViewModel();
        if (cardResult == null) {
            presenter.requestCardResult(cardInfo.getType(), cardInfo.getId());
        } else {
            bindRewardItems();
            fillCardIcons();
        }
        // Read before showFarmNotice, which depends on this value.
        fromSource = getIntent().getStringExtra("from");
        // 显示通知
        showFarmNotice();
    }

    private void retryLoadCard() {
        presenter.requestCardResult(cardInfo.getType(), cardInfo.getId());
    }

    /**
     * 显示农场活动通知动画
     */
    private void showFarmNotice() {
        // Runs only when the source is "farm". It registers the activity in ActivityStack and
        // keeps the returned animator so onRelease can cancel it.
        if (!TextUtils.isEmpty(fromSource) && fromSource.equals("farm")) {
            ActivityStack.getActivity().add(this);
            FarmActiveHelper.getFarmActiveNoticeInfo(this, "ShopCard",
                    new BaseViewHolder(contentView), new FarmActiveHelper.AnimListener() {
                        @Override
                        public void onAnim(AnimatorSet set) {
                            cardAnimator = set;
                        }
                    });
        }
    }

    private void initStatusBar() {
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setWindowStatusBarTextColor(this, false);
        contentView.setFitsSystemWindows(false);
        BitmapUtils.setMarginTop(btnHeadLeft, CommonUtil.getStatusBarHeight());
    }

    /**
     * Fills rows from the result. For example, rewards [50, 20, 10] give row 1 "+50 x3", row 2
     * "+20 x2" and row 3 "+10 x1"; rows 4 and 5 are left as they are. Row 0 always shows x6 and
     * the card's cash amount.
     */
    private void bindRewardItems() {
        List<Integer> basicRewardList = cardResult.getBasicRewardList();
        for (int i = 0; i < basicRewardList.size(); i++) {
            // Offset by one because row 0 is kept for the cash row. A list longer than five would
            // run past the six rows.
            ScratchCardItemView scratchItemView = scratchCardItemViewList.get(i + 1);
            Integer reward = basicRewardList.get(i);
            scratchItemView.getTvRewardCount()
                    .setText(String.format("+%d", reward));
            // The count label goes down from the list size to 1 as the tier index rises.
            scratchItemView.getTvCardCount()
                    .setText(String.format("x%d", basicRewardList.size() - i));
            scratchItemView.getIvRewardIcon().setImageResource(R.mipmap.common_icon_jinru32);
            requestManager.load(cardInfo.getWinImag())
                    .into(scratchItemView.getIvCardIcon());
        }
        ScratchCardItemView goldItemView = scratchCardItemViewList.get(0);
        goldItemView.getTvCardCount().setText("x6");
        requestManager.load(cardInfo.getWinImag())
                .into(goldItemView.getIvCardIcon());
        goldItemView.getIvRewardIcon().setImageResource(R.mipmap.activity_guagua_hongbao);
        goldItemView.getTvRewardCount()
                .setText(String.format("¥%s", cardInfo.getReawrdCount()));
    }

    /**
     * 初始化刮刮卡层
     */
    private void initScratchView() {
        scratchAwardView.setStrokeWidth(100);
        scratchAwardView.setMaskImage(BitmapUtils.decodeResourceLowMemory(getResources(), R.mipmap.activity_guagua_shouzhi));
        scratchAwardView.setOnScratchListener(new ScratchAwardView.OnScratchListener() {
            @Override
            public void onScratch(ScratchAwardView view, float visiblePercent) {
                Log.d(TAG, "onScratch() called with: visiblePercent = [" + visiblePercent + "]");
                // Below 0.65 the scratch layer is hidden and the claim starts, once: after
                // recreation the layer shows again but the card is not claimed twice. The
                // isScratched flag set here is what onBackPressed checks.
                if (visiblePercent < 0.65) {
                    view.setVisibility(View.GONE);
                    if (isScratched) {
                        return;
                    }
                    isScratched = true;
                    claimReward();
                    StatisticsHelper.sendStatisticsByPosition("scratch_card",
                            String.format("%s-%s面额-刮刮卡刮开", cardInfo.getTypeStr(), cardInfo.getReawrdCount()));
                }
            }
        });
    }

    /**
     * 播放刮中了的动画
     */
    private void playWinAnimation() {
        // Null when no result has been bound yet. In that case, and also when the list is empty
        // because iconCount is 0, no animation starts, so showRewardDialog is never reached from
        // here.
        if (winIndexList != null) {
            // Both scales sit in one set whose 300 ms duration applies to each of them, and that
            // single set is started on every winning icon.
            AnimationSet animationSet = new AnimationSet(true);
            ScaleAnimation scaleAnimationA = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ScaleAnimation scaleAnimationB = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animationSet.addAnimation(scaleAnimationA);
            animationSet.addAnimation(scaleAnimationB);
            animationSet.setDuration(300);
            // The reward dialog opens when the second scale ends.
            scaleAnimationB.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    showRewardDialog();
                    Log.d(TAG, "onAnimationEnd() called with: animation = [" + animation + "]");
                }
            });
            for (Integer index : winIndexList) {
                ivCardIconList.get(index)
                        .startAnimation(animationSet);
            }
        }
    }

    /**
     * 填充卡片图标
     */
    private void fillCardIcons() {
        // Picks iconCount distinct positions at random for the winning image and gives each
        // remaining position a random losing image. For example, with iconCount 2, removing pool
        // index 3 leaves [0,1,2,4,5]; removing index 0 next gives winners [3,0], and the other
        // four positions each get a random losing image.
        Random random = new Random();
        ArrayList<Integer> indexList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            indexList.add(i);
        }
        winIndexList = new ArrayList<>();
        for (int i = 0; i < cardResult.getIconCount(); i++) {
            // Removing the drawn index from the pool keeps the winners distinct, and whatever
            // stays in the pool becomes the losing positions. iconCount must not exceed 6, or
            // nextInt gets a bound of zero.
            Integer index = indexList.remove(random.nextInt(indexList.size()));
            winIndexList.add(index);
            ImageView ivIcon = ivCardIconList.get(index);
            requestManager.load(cardInfo.getWinImag())
                    .into(ivIcon);
        }
        List<String> noWinImageList = cardInfo.getNoWinImageList();
        for (Integer i : indexList) {
            // A separate random pick for each position, so the same losing image can repeat. The
            // list must be non-empty whenever fewer than six positions win.
            int idx = random.nextInt(noWinImageList.size());
            ImageView cardIcon = ivCardIconList.get(i);
            requestManager.load(noWinImageList.get(idx))
                    .into(cardIcon);
        }
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this)
                .get(ScratchCardDetailsViewModel.class);

        // Each delivered result marks RESULT_OK for the caller, stores the result and rebinds the
        // rows and icons.
        viewModel.getCardResultLiveData().observe(this,
                new Observer<CardResultResponse>() {
                    @Override
                    public void onChanged(@Nullable CardResultResponse cardResultResponse) {
                        setResult(RESULT_OK);
                        cardResult = cardResultResponse;
                        bindRewardItems();
                        fillCardIcons();
                    }
                });
        // On a successful claim it records the statistic and plays the win animation, and that
        // animation then opens the reward dialog.
        viewModel.getCardRewardLiveData().observe(this,
                new Observer<CardRewardResponse>() {
                    @Override
                    public void onChanged(@Nullable CardRewardResponse cardRewardResponse) {
                        StatisticsHelper.sendStatisticsByPosition("scratch_card",
                                String.format("%s-%s面额-领奖成功", cardInfo.getTypeStr(), cardInfo.getReawrdCount()));
                        playWinAnimation();
                    }
                });

        // Created last so it can take both the view model, whose LiveData is observed above, and
        // the loading holder.
        presenter = new ScratchCardPresenter(viewModel, loadingHelper);
    }

    /**
     * 领取奖励
     */
    private void claimReward() {
        // With an action required, the reward request waits until the video succeeds; otherwise it
        // is sent at once. cardResult is read without a null check.
        if (cardResult.isNeedAction()) {
            showRewardVideoDialog();
        } else {
            presenter.requestCardReward(cardInfo.getType(), cardInfo.getId());
        }
    }


    /**
     * 显示广告弹窗
     */
    private void showRewardVideoDialog() {
        // Both the double and close controls are hidden, so confirming is the only way forward
        // from this dialog.
        RewardDialog dialog = RewardDialog.makeDarkRewardVideoDialog(this, true);
        dialog.setConfirmText(cardResult.getBtn().getTitle());
        dialog.setTitleText(String.format("恭喜刮中%d个相同图案", cardResult.getIconCount()));
        // 不显示
        dialog.setDoubleVisibility(View.GONE);
        dialog.setCloseVisibility(View.GONE);
        dialog.setRewardCount(cardResult.getRewardCount());
        dialog.setOnConfirmClickListener(new DialogCallbacks.ConfirmClickListener() {
            @Override
            public boolean onConfirmClick(Dialog dialog) {
                // A successful video sends the reward request. The claim observer then plays the
                // animation, and showRewardDialog simply finishes because the result needs an
                // action.
                VideoBean actionDetails = cardResult.getActionDetails();
                VideoBean.DetailsBean details = actionDetails.getDetails();
                IRewardVideoAdapter.Params params =
                        new IRewardVideoAdapter.Params(details.getSlotId(), actionDetails.getFrom());
                params.setTipText(details.getVideoTips());
                params.setSort(actionDetails.getSort());
                params.setFromStr("刮刮卡");

                ActionDetailsHandler.getInstance()
                        .handleActionDetails(ScratchCardDetailsActivity.this,
                                actionDetails, params, new IRewardVideoAdapter.SimpleRewardVideoListener() {
                                    @Override
                                    public boolean onSuccess(int i) {
                                        presenter.requestCardReward(
                                                cardInfo.getType(), cardInfo.getId());
                                        return true;
                                    }
                                });
                return false;
            }
        });
        dialog.setOnCloseClickListener(new DialogCallbacks.CloseListener() {
            @Override
            public boolean onCloseClick(Dialog dialog) {
                finish();
                return false;
            }
        });
        dialog.show();
    }

    /**
     * 显示刮刮卡奖励弹窗
     */
    private void showRewardDialog() {
        // The action path already showed its dialog before the claim, so the screen just closes
        // once the animation ends.
        if (cardResult.isNeedAction()) {
            finish();
        } else {
            RewardDialog dialog = RewardDialog.makeDarkRewardVideoDialog(this);
            dialog.setConfirmText(cardResult.getBtn().getTitle());
            dialog.setRewardCount(cardResult.getRewardCount());
            dialog.setTitleText(String.format("恭喜刮中%d个相同图案", cardResult.getIconCount()));
            // The double button shows only when canDouble is set. Confirming then plays the
            // doubling video if doubling is allowed; otherwise it closes the screen.
            dialog.setDoubleVisibility(cardResult.isCanDouble() ? View.VISIBLE : View.GONE);
            dialog.setOnCloseClickListener(new DialogCallbacks.CloseListener() {
                @Override
                public boolean onCloseClick(Dialog dialog) {
                    finish();
                    return false;
                }
            });
            dialog.setOnConfirmClickListener(new DialogCallbacks.ConfirmClickListener() {
                @Override
                public boolean onConfirmClick(Dialog dialog) {
                    if (cardResult.isCanDouble()) {
                        doubleReward();
                    } else {
                        finish();
                    }
                    return false;
                }
            });
            dialog.show();
        }
    }

    /**
     * 翻倍奖励
     */
    private void doubleReward() {
        // Plays the doubling video from actionDetails, passing the from value twice and turning on
        // the new API flag. On success it shows the amount reported to onSuccess, and closing that
        // dialog ends the activity.
        VideoBean actionDetails = cardResult.getActionDetails();
        VideoBean.DetailsBean details = actionDetails.getDetails();
        IRewardVideoAdapter.Params params = new IRewardVideoAdapter.Params(
                details.getSlotId(), actionDetails.getFrom(),
                actionDetails.getFrom());
        params.setFromStr("刮刮卡");
        params.setSort(actionDetails.getSort());
        params.setUseNewApi(true);
        ActionDetailsHandler.getInstance()
                .handleActionDetails(this, actionDetails, params, new IRewardVideoAdapter.SimpleRewardVideoListener() {
                    @Override
                    public boolean onSuccess(int rewardCount) {
                        StatisticsHelper.sendStatisticsByPosition("scratch_card",
                                String.format("%s-%s面额-翻倍奖励领取成功", cardInfo.getTypeStr(), cardInfo.getReawrdCount()));
                        RewardDialog dialog = RewardDialog.makeDarkImageDialog(ScratchCardDetailsActivity.this, true);
                        dialog.setTitleText("已获得翻倍奖励");
                        dialog.setRewardCount(rewardCount);
                        dialog.setOnCloseClickListener(new DialogCallbacks.CloseListener() {
                            @Override
                            public boolean onCloseClick(Dialog dialog) {
                                finish();
                                return false;
                            }
                        });
                        dialog.show();
                        return true;
                    }
                });
    }

    /**
     * Shows the fixed rules text with wider line spacing and a styled confirm button.
     */
    private void showRuleDialog() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitle("活动规则");
        commonDialog.setContent("1.刮刮卡100%可得金币或现金。 \n" +
                "2.刮中相同图案越多，奖励越丰厚 \n" +
                "3.每天固定时间将会派发刮刮卡。 \n" +
                "4.每波最多有20张刮刮卡，所以请尽量在下一波到来前刮完哦~ \n" +
                "5.刮到现金，将折算成金币发放至您的账户。");
        commonDialog.getTvContent().setLineSpacing(0.0f, 1.3f);
        commonDialog.getBtnConfirm().setBackgroundResource(R.drawable.bg_scratch_card_rule_btn);
        commonDialog.show();
    }

    /**
     * The back arrow goes through onBackPressed, so it is held by the same scratch guard.
     */
    @OnClick({R.id.btn_head_left, R.id.tv_rule})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_head_left:
                onBackPressed();
                break;
            case R.id.tv_rule:
                // 打开活动规则
                StatisticsHelper.sendStatisticsByPosition("scratch_card", "内页活动规则点击");
                showRuleDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the result and flag that onCreate reads to skip the request and avoid a second
        // claim.
        outState.putParcelable(KEY_SCRATCH_RESULT, cardResult);
        outState.putBoolean(KEY_IS_SCRATCH, isScratched);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // 没刮开的情况下，阻止下退出
        if (cardResult == null || isScratched) {
            super.onBackPressed();
        } else {
            ToastUtils.showLongMsg("刮开机会卡再走也不迟~");
        }
    }

    @Override
    protected void onRelease() {
        // Cancels the farm notice animation if one was started.
        super.onRelease();
        if (cardAnimator != null) {
            cardAnimator.cancel();
            cardAnimator = null;
        }

    }
}
