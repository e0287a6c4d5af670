/*
 * Runs the slot-machine game screen: it shows the player's remaining draws, today's gold, a
 * progress bar toward four milestone boxes, and routes draws, box openings, shares and reward
 * videos. Data arrives on two HotTigerViewModel LiveData streams. Info beans go to refreshUI,
 * which sets counts, ad settings and box states. Result beans go to startGame, which updates the
 * counters locally and hands the bean to a handler from RewardHandlerFactory.
 * HotTigerGamePresenter shares the same view model and is asked for initial data, draws, box
 * openings and share reporting, while the public methods such as openBoxSuccess and shareSuccess
 * let other classes push their results into the screen.
 */
package com.yt.news.active.tiger;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.valnebex.lib.AdAdapter;
import com.valnebex.lib.video.IRewardVideoAdapter;
import com.bumptech.glide.Glide;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.ToastUtils;
import com.google.zxing.WriterException;
import com.google.zxing.encode.QRCodeEncoder;
import com.tencent.tauth.Tencent;
import com.yt.news.R;
import com.yt.news.active.tiger.bean.HotTigerInfoBean;
import com.yt.news.active.tiger.bean.HotTigerResultBean;
import com.yt.news.active.tiger.bean.OpenBoxBean;
import com.yt.news.active.tiger.bean.SharePosterBean;
import com.yt.news.active.tiger.dialog.LotteryCountDialog;
import com.yt.news.active.tiger.reward.RewardHandlerFactory;
import com.yt.news.callback.SimpleSureCancelListener;
import com.yt.news.func.SafeObserver;
import com.yt.news.func.dialog.ActivePageFinishTipsDialog;
import com.yt.news.func.dialog.DialogCallbacks;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.func.dialog.ShareDialog;
import com.yt.news.func.gold.GoldGetDialog;
import com.yt.news.func.utils.BitmapUtils;
import com.yt.news.stack.DialogHelper2;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class HotTigerGameActivity extends BaseCompatActivity {

    public final static String TAG = HotTigerGameActivity.class.getSimpleName();

    @BindView(R.id.layout_head)
    CommonHead layoutHead;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.iv_add_count)
    ImageView ivAddCount;
    @BindView(R.id.tv_lottery_count)
    TextView tvLotteryCount;
    @BindView(R.id.tv_title_extra_reward)
    TextView tvTitleExtraReward;
    @BindView(R.id.tv_tip_extra_reward)
    TextView tvTipExtraReward;
    @BindView(R.id.iv_extra_reward1)
    CheckedTextView ivExtraReward1;
    @BindView(R.id.iv_extra_reward2)
    CheckedTextView ivExtraReward2;
    @BindView(R.id.iv_extra_reward3)
    CheckedTextView ivExtraReward3;
    @BindView(R.id.iv_extra_reward4)
    CheckedTextView ivExtraReward4;
    @BindView(R.id.tv_today_gold)
    TextView tvTodayGold;
    @BindView(R.id.hot_tiger_view)
    HotTigerView hotTigerView;
    @BindView(R.id.pb_lottery_count)
    ProgressBar pbLotteryCount;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    @BindViews({R.id.iv_extra_reward1, R.id.iv_extra_reward2, R.id.iv_extra_reward3, R.id.iv_extra_reward4})
    List<CheckedTextView> ivExtraRewardList;

    /**
     * Remaining draws. It stays -1 until the first refreshLotteryCount, and TigerButtonListener
     * reads -1 as "not loaded yet", so it asks the presenter for data again instead of drawing.
     */
    private int lotteryCount = -1;
    /**
     * Number of doubling cards. Every change is copied into hotTigerView so the game view always
     * shows the same value.
     */
    private int doubleCount;
    /**
     * Draws already taken, as shown on the progress bar; startGame adds one locally without
     * waiting for a server refresh.
     */
    private int alreadyLotteryCount;
    /**
     * Local gold total that addGold builds on; setUserGold also writes it back into the shared
     * User instance.
     */
    private int userGold;
    /**
     * Ad type and slot id taken from the last info bean; playRewardVideo uses them to pick the
     * video adapter and the ad slot.
     */
    private String adType;
    private String codeId;

    ShareDialog shareDialog;

    LotteryCountDialog addLotteryCountPopup;

    private ActivePageFinishTipsDialog finishTipsDialog;
    private Runnable resetMaxRunnable;
    private HotTigerViewModel viewModel;

    HotTigerGamePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_tiger);
        initHead();
        initViewModel();
        // Created after initViewModel because the presenter needs the view model instance.
        presenter = new HotTigerGamePresenter(this, viewModel);
        // The progress bar's max is set to its own pixel width, so the pixel offsets that
        // updateProgressBar computes map straight onto the bar. Posting the runnable delays
        // reading the width until the view has been laid out.
        resetMaxRunnable = new Runnable() {
            @Override
            public void run() {
                pbLotteryCount.setMax(pbLotteryCount.getWidth());
                // Clearing the reference lets onRelease tell whether the runnable is still
                // pending.
                resetMaxRunnable = null;
            }
        };
        pbLotteryCount.post(resetMaxRunnable);
        initTigerView();
        initLotteryPopup();
        shareDialog = new ShareDialog(this);
        shareDialog.setOnShareListener(new ShareDialog.ShareDialogListener() {
            @Override
            public void onShareSuccess(ShareDialog shareDialog) {
                presenter.sharePoster();
            }

            @Override
            public void onShareFailure(ShareDialog shareDialog) {
            }

            @Override
            public void onShareCancel() {
                ToastUtils.showLongMsg("分享取消");
            }
        });
        // prepareShareDialog is passed to the dialog as the callback that builds the poster bitmap
        // and file.
        shareDialog.init(this::prepareShareDialog);
        // Cached user data is shown at once, and the presenter then fetches fresh game data, which
        // comes back through the info LiveData.
        refreshUserInfo();
        presenter.initData();
    }

    private void initHead() {
        layoutHead.setTitle("天天送金币");
        layoutHead.setBtnLeftOnClickListener(this::onHeadLeftClick);
        ImageView headRightView = new ImageView(this);
        layoutHead.setRightLayout(headRightView);
        headRightView.setImageResource(R.mipmap.public_nav_share);
        headRightView.setOnClickListener(this::onHeadShareClick);
    }

    /***
     * 顶部左边点击事件
     */
    private void onHeadLeftClick(View view) {
        showExitTipDialog();
    }

    private void onHeadShareClick(View view) {
        shareDialog.show();
    }

    private void showExitTipDialog() {

        // Stops the back key or the head button from stacking a second copy of the dialog while
        // one is already showing.
        if (finishTipsDialog != null && finishTipsDialog.isShow()) {
            return;
        }

        finishTipsDialog = DialogHelper2.getInstance().showActiveFinishTipDialog(this, "老虎机每天可玩30次",
                "在“我的-活动中心”可以找到老虎机", R.mipmap.pop_laohuji_pic1, BitmapUtils.getDimension(R.dimen.dp_260), new SimpleSureCancelListener() {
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
        // Back presses are consumed (true is returned) so the activity only closes through the
        // exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() ==
                KeyEvent.ACTION_DOWN) {
            showExitTipDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(HotTigerViewModel.class);
        viewModel.getHotTigetInfoLiveData().observe(this, new SafeObserver<HotTigerInfoBean>() {
            @Override
            public void onSafetyChanged(@Nullable HotTigerInfoBean bean) {
                refreshUI(bean);
            }
        });

        viewModel.getHotTigerResultLiveData().observe(this, new SafeObserver<HotTigerResultBean>() {
            @Override
            public void onSafetyChanged(@Nullable HotTigerResultBean bean) {
                // Marks the caller's result as OK once any draw result arrives, so the launching
                // screen can tell that the game was played.
                setResult(RESULT_OK);
                startGame(bean);
            }
        });

    }

    /**
     * Inflates a layout that is never attached to the screen, fills in the background, the
     * invite-code text and an 80dp QR bitmap, renders it to a 375×667 bitmap, and saves it as
     * share.png for the share dialog. If QR encoding throws WriterException, the poster is still
     * rendered, just without the code image.
     */
    private void prepareShareDialog() {
        View snapshotView = LayoutInflater.from(this).inflate(R.layout.layout_hot_tiger_share, null);
        ImageView bgImageView = snapshotView.findViewById(R.id.iv_bg);
        bgImageView.setImageBitmap(BitmapUtils.decodeResourceLowMemory(getResources(), R.mipmap.hot_tiger));
        ImageView inviteImageView = snapshotView.findViewById(R.id.iv_invite);
        TextView inviteCodeText = snapshotView.findViewById(R.id.tv_invite_code);
        inviteCodeText.setText(String.format("我的邀请码：%s", User.getUserId()));
        try {
            Bitmap inviteCode =
                    QRCodeEncoder.getInstance(AppContext.getInstance().getContext(), "http://app.example/share.html?id=" + User.getUserId()).encodeAsBitmap();
            Bitmap scaledInviteCode = Bitmap.createScaledBitmap(inviteCode, com.luozm.captcha.g.dp2px(this, 80), com.luozm.captcha.g.dp2px(this,
                    80), false);
            inviteImageView.setImageBitmap(scaledInviteCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        Bitmap shareBitmap = BitmapUtils.view2Bitmap(this, snapshotView, 375, 667);
        File shareFile = BitmapUtils.saveBitmapToFile(this, shareBitmap, "share.png");
        shareDialog.setShareBitmap(shareBitmap);
        shareDialog.setShareFile(shareFile);
    }

    private void initLotteryPopup() {
        addLotteryCountPopup = new LotteryCountDialog(this);
        addLotteryCountPopup.setOnButtonClickListener(new LotteryCountDialog.ButtonClickListener() {
            @Override
            public void onShareButtonClick(Dialog dialog) {
                dialog.dismiss();
                shareDialog.show();
            }

            @Override
            public void onWatchAdsButtonClick(Dialog dialog) {
                dialog.dismiss();
                playRewardVideo();
            }
        });
    }

    /**
     * Marks the box as opened, shows the reward and credits the base gold right away. Confirming
     * plays a video, and on success 3× the base is added, so the total matches setMultiple(4). For
     * example, a base of 10 credits 10 now and 30 after the video, 40 in all.
     */
    public void openBoxSuccess(OpenBoxBean bean) {
        refreshBoxOpenStatus(bean.getCompleteDraws());
        RewardDialog rewardDialog = RewardDialog.makeDarkRewardVideoDialog(this);
        rewardDialog.setConfirmText("看视频疯狂翻倍");
        rewardDialog.setTitleText("已获得奖励");
        rewardDialog.setMultiple(4);
        rewardDialog.enableShowRedEnvelopeDialog(this);
        rewardDialog.setRewardCount(bean.getRewardGold());
        rewardDialog.setOnItemClickListener(new DialogCallbacks.DialogClickListener() {
            @Override
            public boolean onConfirmClick(Dialog dialog) {
                IRewardVideoAdapter videoAdapter = AdAdapter.getRewardVideoAdapter(bean.getType());
                if (videoAdapter != null) {
                    videoAdapter.playVideo(HotTigerGameActivity.this, bean.getCodeId(),
                            bean.getAdsFrom(), bean.getAdsFrom(), bean.getRewardGold() * 3, new IRewardVideoAdapter.SimpleRewardVideoListener() {
                                @Override
                                public boolean onSuccess(int amount) {
                                    RewardDialog.makeDoubleDialog(HotTigerGameActivity.this, bean.getRewardGold(), 4)
                                            .show();
                                    addGold(bean.getRewardGold() * 3);
                                    return true;
                                }
                            });
                }
                return false;
            }

            @Override
            public boolean onImageClick(Dialog dialog) {
                return false;
            }
        });
        rewardDialog.show();
        addGold(bean.getRewardGold());
    }

    private void startRotateAnimation(View view) {
        // Leaves an animation that is already running alone, so repeated calls from
        // updateExtraRewardStates do not restart the wiggle.
        if (view.getAnimation() != null && view.getAnimation().hasStarted()) {
            return;
        }
        // Rotates 0 to 15 degrees about the bottom centre. CycleInterpolator(2) gives two swings
        // per 3-second run, and it repeats until refreshBoxOpenStatus clears it.
        Animation animation = new RotateAnimation(0, 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setInterpolator(new CycleInterpolator(2));
        animation.setRepeatCount(-1);
        animation.setDuration(3000);
        view.startAnimation(animation);
    }

    /**
     * Each id string is matched against every box's tag. A matching box is checked, stops
     * animating and loses its click listener. A null array returns at once, and an empty one
     * changes nothing.
     */
    public void refreshBoxOpenStatus(String... alreadyOpenBox) {
        if (alreadyOpenBox == null) {
            return;
        }
        for (String completeDraw : alreadyOpenBox) {
            for (CheckedTextView ivExtraReward : ivExtraRewardList) {
                if (TextUtils.equals(ivExtraReward.getTag().toString(), completeDraw)) {
                    ivExtraReward.setChecked(true);
                    ivExtraReward.clearAnimation();
                    ivExtraReward.setOnClickListener(null);
                }
            }
        }
    }

    private void updateExtraRewardStates(int alreadyLotteryCount) {
        for (final CheckedTextView ivExtraReward : ivExtraRewardList) {
            // The box tag is read as a draw-count threshold. Checked boxes are skipped, so opened
            // boxes are never armed again.
            int tag = Integer.parseInt(ivExtraReward.getTag().toString());
            if (ivExtraReward.isChecked()) {
                continue;
            }

            // For example, a box tagged 5 with 5 draws taken starts wiggling and opens through the
            // presenter with tag 5 when tapped.
            if (alreadyLotteryCount >= tag) {
                startRotateAnimation(ivExtraReward);
                ivExtraReward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openBox(tag);
                    }
                });
            }
        }
    }


    private void initTigerView() {
        // Only the finish callback is supplied here, and it does nothing. Start and add clicks are
        // handled by TigerButtonListener.
        hotTigerView.setOnHotTigerGameListener(new TigerButtonListener() {
            @Override
            public void onHotTigerGameFinish(HotTigerView view) {

            }
        });
    }

    /**
     * Updates the screen before any server refresh: with 12 draws left and 7 taken, it shows 11
     * and 8, then lets the chosen result handler show the outcome.
     */
    public void startGame(HotTigerResultBean bean) {
        refreshLotteryCount(this.lotteryCount - 1);
        updateProgressBar(this.alreadyLotteryCount + 1);
        RewardHandlerFactory.getResultHandler(this, bean).handle();
    }

    private void playRewardVideo() {
        IRewardVideoAdapter videoAdapter = AdAdapter.getRewardVideoAdapter(adType);
        if (videoAdapter != null) {
            // On success the player gains 5 draws, the popup's watch count goes up by one with a
            // timestamp of 0, and a dialog shows the gain and the new total.
            videoAdapter.playVideo(this, codeId, "5_tiger_12", "5_tiger_12", 5, "抽奖次数",
                    new IRewardVideoAdapter.SimpleRewardVideoListener() {
                        @Override
                        public boolean onSuccess(int amount) {
                            int lotteryCount = HotTigerGameActivity.this.lotteryCount + 5;
                            refreshLotteryCount(lotteryCount);
                            addLotteryCountPopup.setWatchAdsInfo(addLotteryCountPopup.getWatchAdsCount() + 1, 0);
                            GoldGetDialog.makeLotteyCount(HotTigerGameActivity.this, 5,
                                    lotteryCount)
                                    .show();
                            return true;
                        }
                    });
        }
    }

    public void addDoubleCount() {
        hotTigerView.setDoubleCount(++doubleCount);
    }

    public void reduceDoubleCount() {
        hotTigerView.setDoubleCount(--doubleCount);
    }

    /**
     * Order matters: opened boxes are marked by refreshBoxOpenStatus before updateProgressBar arms
     * the boxes, so boxes already opened are skipped and do not get their click listeners back.
     */
    public void refreshUI(HotTigerInfoBean infoBean) {
        refreshUserInfo();
        tvRules.setText(getString(R.string.hot_tiger_rules, infoBean.getDefault_num()));
        doubleCount = infoBean.getTwoCard();
        hotTigerView.setDoubleCount(doubleCount);
        codeId = infoBean.getCodeId();
        adType = infoBean.getType();
        addLotteryCountPopup.setShareInfo(infoBean.getShareCount(), infoBean.getLastShredTimestamp());
        addLotteryCountPopup.setWatchAdsInfo(infoBean.getWatchAdsCount(), infoBean.getLastWatchAdsTimestamp());
        refreshLotteryCount(infoBean.getSurplusLotteryCount());
        refreshBoxOpenStatus(infoBean.getAlreadyOpenBox());
        updateProgressBar(infoBean.getAlreadyLotteryCount());
    }

    /**
     * Progress is piecewise over segments that end at 5, 20, 40 and 60 draws. Each segment spans
     * the gap between box edges, measured from the bar's left edge. For example, 10 draws gives
     * box1's right edge plus one third (5/15) of the gap to box2. The multiplication is done
     * before the integer division so that precision is kept.
     */
    private void updateProgressBar(int alreadyLotteryCount) {
        this.alreadyLotteryCount = alreadyLotteryCount;
        int left = pbLotteryCount.getLeft();
        if (alreadyLotteryCount < 5) {
            int i = (ivExtraReward1.getLeft() - left) * alreadyLotteryCount / 5;
            pbLotteryCount.setProgress(i);
        } else if (alreadyLotteryCount < 20) {
            int i = ivExtraReward1.getRight() - left + (ivExtraReward2.getLeft() - ivExtraReward1.getRight()) * (alreadyLotteryCount - 5) / 15;
            pbLotteryCount.setProgress(i);
        } else if (alreadyLotteryCount < 40) {
            int i = ivExtraReward2.getRight() - left + (ivExtraReward3.getLeft() - ivExtraReward2.getRight()) * (alreadyLotteryCount - 20) / 20;
            pbLotteryCount.setProgress(i);
        } else if (alreadyLotteryCount < 60) {
            int i = ivExtraReward3.getRight() - left + (ivExtraReward4.getLeft() - ivExtraReward3.getRight()) * (alreadyLotteryCount - 40) / 20;
            pbLotteryCount.setProgress(i);
        } else {
            // At 60 draws and above, the last stretch runs from box4 to the bar's right end over
            // another 5 draws.
            int i = ivExtraReward4.getRight() - left + (pbLotteryCount.getRight() - ivExtraReward4.getRight()) * (alreadyLotteryCount - 60) / 5;
            pbLotteryCount.setProgress(i);
        }
        updateExtraRewardStates(alreadyLotteryCount);
    }

    /**
     * The one place that keeps the field, the label and the popup's count in step.
     */
    public void refreshLotteryCount(int lotteryCount) {
        this.lotteryCount = lotteryCount;
        tvLotteryCount.setText(String.format("抽奖次数：%s次", lotteryCount));
        addLotteryCountPopup.setLotteryCount(lotteryCount);
    }

    public void shareSuccess(SharePosterBean data) {
        // The dialog's total is computed from the old count plus 2 before the field itself is
        // updated on the next line.
        GoldGetDialog.makeLotteyCount(this, 2, lotteryCount + 2).show();
        refreshLotteryCount(this.lotteryCount + 2);
        this.addLotteryCountPopup.setShareInfo(addLotteryCountPopup.getShareCount() + 1, data.getShare_time());
    }

    @OnClick(R.id.iv_add_count)
    void onViewClick(View view) {
        if (view.getId() == R.id.iv_add_count) {
            // Refuses to open the add-draws popup while the reels are spinning.
            if (hotTigerView.isRunning()) {
                ToastUtils.showShortMsg("正在进行抽奖，请抽奖完成后再试");
            } else {
                addLotteryCountPopup.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareDialog != null) {
            // Passes the activity result to the sharing SDK so that its callbacks reach
            // shareDialog.
            Tencent.onActivityResultData(requestCode, resultCode, data, shareDialog);
        }
    }

    /**
     * Loads the avatar and sets the gold shown on screen from the shared User instance. It does
     * nothing if no user is available.
     */
    private void refreshUserInfo() {
        User instance = User.getInstance();
        if (instance != null) {
            Glide.with(this).load(instance.getAvatar()).into(ivUserHead);
            setUserGold(Integer.parseInt(instance.getGold()));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Writes the value back into User so that the stored gold matches what this screen shows.
     */
    public void setUserGold(int gold) {
        this.userGold = gold;
        tvTodayGold.setText(String.format(Locale.CHINA, "今日金币：%s", gold));
        if (User.getInstance() != null) {
            User.getInstance().setGold(String.valueOf(gold));
        }
    }

    public void addGold(int gold) {
        setUserGold(this.userGold + gold);
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // Stops the popup countdown, the running game and the pending max-width runnable, so none
        // of them touches views after release.
        addLotteryCountPopup.cancelCountDown();
        hotTigerView.cancelGame();
        pbLotteryCount.removeCallbacks(resetMaxRunnable);
    }

    public LotteryCountDialog getAddLotteryCountPopup() {
        return addLotteryCountPopup;
    }

    public ShareDialog getHotTigerShareDialog() {
        return shareDialog;
    }

    public HotTigerGamePresenter getPresenter() {
        return presenter;
    }

    public HotTigerView getHotTigerView() {
        return hotTigerView;
    }

    public int getLotteryCount() {
        return lotteryCount;
    }

    /**
     * Inner class, so its handlers read the activity's live lotteryCount. At 0 the add-draws popup
     * opens, at -1 data is requested again, and any other value starts a draw.
     */
    public abstract class TigerButtonListener implements HotTigerView.HotTigerGameListener {

        @Override
        public void onStartButtonClick(HotTigerView view) {
            if (lotteryCount == 0) {
                addLotteryCountPopup.show();
            } else if (lotteryCount == -1) {
                presenter.initData();
            } else {
                presenter.lottery();
            }
        }

        @Override
        public void onAddButtonClick(HotTigerView view) {
            if (view.isRunning()) {
                ToastUtils.showShortMsg("正在进行抽奖，请抽奖完成后再试");
            } else {
                addLotteryCountPopup.show();
            }
        }
    }
}
