/*
 * Runs a four-card lucky-number round. It loads the period, the four card numbers and today's
 * lucky number into LiveData observers. The user shuffles the cards, spreads them, bets up to ten
 * in total across four slots and confirms in a dialog. A flip animation then reveals the draw,
 * followed by a result dialog. Control moves from onCreate to observeViewModel, which wires the
 * observers and starts the first fetch. The main button first runs shuffle then spread, which sets
 * openState to 1; the next press runs submitBet, the presenter draw request, the draw observer,
 * playOpenResult and updateResultStates. The per-slot bet counts, totalBet, openState and the
 * measured container sizes are shared between these steps.
 */
package com.yt.news.active.guessnum;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.DensityUtil;
import com.example.ace.common.util.LoadingUtil;
import com.example.ace.common.util.ToastUtils;
import com.google.gson.Gson;
import com.luozm.captcha.f;
import com.alnorix.base.util.CollectionUtils;
import com.alnorix.base.util.JSONUtils;
import com.yt.news.R;
import com.yt.news.active.farm.FarmActiveHelper;
import com.yt.news.active.guessnum.bean.BuyNoteBean;
import com.yt.news.active.guessnum.bean.GuessDrawBean;
import com.yt.news.active.guessnum.bean.GuessRule;
import com.yt.news.active.guessnum.bean.LuckyNumHome;
import com.yt.news.active.guessnum.bean.NoteBean;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.stack.ActivityStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reachable through the router under this path. onCreate reads an optional "from" extra, and only
 * the value "farm" turns on the farm notice.
 */
@Route(path = "/app/guess/num")
public class GuessNumActivity extends BaseCompatActivity {

    /**
     * The single main button. Its label and clickability follow the round phase, and a click
     * branches on openState between shuffling and drawing.
     */
    @BindView(R.id.btn_xi_pai)
    AppCompatButton mBtnXiPai;
    /**
     * The four front-top overlays appear only after a reveal finishes and are hidden again by
     * resetForNewRound.
     */
    @BindView(R.id.ll_first_front_top)
    View mLlFirstFrontTop;
    @BindView(R.id.ll_third_front_top)
    View mLlThirdFrontTop;
    @BindView(R.id.ll_fouth_front_top)
    View mLlFouthFrontTop;
    @BindView(R.id.ll_second_front_top)
    View mLlSecondFrontTop;
    /**
     * Hidden until the spread starts; the spread listeners make it visible next to the changed top
     * title.
     */
    @BindView(R.id.tv_third_title)
    TextView mTvThirdTitel;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.tv_period_num)
    TextView mTvPeriodNum;
    @BindView(R.id.tv_today_lucky_num)
    TextView mTvTodayLuckyNum;

    /**
     * Per-slot cost labels. Each text watcher sets its label to the bet count times 1000, but only
     * while that count is between 0 and 10.
     */
    @BindView(R.id.tv_first_copper_num)
    TextView mTvFirstCopperNum;
    @BindView(R.id.tv_second_copper_num)
    TextView mTvSecondCopperNum;
    @BindView(R.id.tv_third_copper_num)
    TextView mTvThirdCopperNum;
    @BindView(R.id.tv_fouth_copper_num)
    TextView mTvFouthCopperNum;
    /**
     * The number faces of the four cards. The draw observer fills them, and they are flip targets
     * for both the shuffle and the reveal animators.
     */
    @BindView(R.id.tv_first_num)
    TextView mTvFirstNum;
    @BindView(R.id.tv_second_num)
    TextView mTvSecondNum;
    @BindView(R.id.tv_third_num)
    TextView mTvThirdNum;
    @BindView(R.id.tv_fourth_num)
    TextView mTvFourthNum;

    /**
     * The card-back images. They are the counterpart targets of the number faces in the flip
     * animators.
     */
    @BindView(R.id.iv_first)
    ImageView mIvFirst;
    @BindView(R.id.iv_second)
    ImageView mIvSecond;
    @BindView(R.id.iv_third)
    ImageView mIvThird;
    @BindView(R.id.iv_fouth)
    ImageView mIvFouth;
    /**
     * The four card containers that playCardSpread moves diagonally. Their width and height set
     * the spread distance.
     */
    @BindView(R.id.ll_first)
    View mLlFirst;
    @BindView(R.id.ll_second)
    View mLlSecond;
    @BindView(R.id.ll_third)
    View mLlThird;
    @BindView(R.id.ll_fouth)
    View mLlFouth;
    /**
     * The bet-entry rows. They are shown 100 ms after the spread ends and hidden during and after
     * a reveal.
     */
    @BindView(R.id.ll_first_edit)
    View mLLFirstEdit;
    @BindView(R.id.ll_second_edit)
    View mLLSecondEdit;
    @BindView(R.id.ll_third_edit)
    View mLLThirdEdit;
    @BindView(R.id.ll_fouth_edit)
    View mLLFouthEdit;
    /**
     * The card area. Its size switches between the measured normal size and the long size used
     * while bet rows are visible.
     */
    @BindView(R.id.rl_parent)
    View mRlParent;
    @BindView(R.id.ll_parent)
    LinearLayout mLlParent;
    /**
     * Bet-count labels filled from the draw response. They show each slot's wager followed by the
     * unit character.
     */
    @BindView(R.id.tv_first_note)
    TextView mTvFirstNote;
    @BindView(R.id.tv_second_note)
    TextView mTvSecondNote;
    @BindView(R.id.tv_third_note)
    TextView mTvThirdNote;
    @BindView(R.id.tv_fouth_note)
    TextView mTvFouthNote;
    /**
     * Cost labels filled from the draw response, each showing that slot's wager times 1000.
     */
    @BindView(R.id.tv_front_fouth_copper)
    TextView mTvFouthFrontCopper;
    @BindView(R.id.tv_first_copper)
    TextView mTvFirstFrontCopper;
    @BindView(R.id.tv_second_copper)
    TextView mTvSeconFrontCopper;
    @BindView(R.id.tv_front_third_copper)
    TextView mTvThirdFrontCopper;
    /**
     * The bet inputs. Each input's watcher copies its parsed value into the matching bet field.
     */
    @BindView(R.id.edt_first)
    AppCompatEditText mEdtFirst;
    @BindView(R.id.edt_second)
    AppCompatEditText mEdtSeond;
    @BindView(R.id.edt_third)
    AppCompatEditText mEdtThird;
    @BindView(R.id.edt_fouth)
    AppCompatEditText mEdtFouth;
    /**
     * Used here only as the view that posts the 100 ms delayed step after the spread.
     */
    @BindView(R.id.layout_card_banck)
    RelativeLayout mLlBackParent;
    /**
     * Its top and bottom margins are switched between 0 and 53 dp by the layout helpers.
     */
    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;
    /**
     * Scrolled to the bottom when the newbie guide is removed, so the first hint and the button
     * come into view.
     */
    @BindView(R.id.scroll_view)
    NestedScrollView mNestedScrollView;

    /**
     * Hint images that pulse on the first round. The first points at the shuffle button and the
     * second at the bet rows after the spread.
     */
    @BindView(R.id.iv_filler_second)
    ImageView mIvFillerSecond;
    @BindView(R.id.iv_filler_first)
    ImageView mIvFillerFirst;
    /**
     * Per-slot result icons. updateResultStates shows them only for slots that had a wager, and
     * resetForNewRound hides them.
     */
    @BindView(R.id.iv_first_reward_status)
    ImageView mIvFirstReStatus;
    @BindView(R.id.iv_second_reward_status)
    ImageView mIvSecondReStatus;
    @BindView(R.id.iv_third_reward_status)
    ImageView mIvThirdReStatus;
    @BindView(R.id.iv_fouth_reward_status)
    ImageView mIvFouthReStatus;

    /**
     * The eight flip animators are inflated fresh on every shuffle by loadAnimators.
     * bindAnimTargets later swaps their targets for the reveal, so they must exist before
     * playOpenResult runs. That holds because a draw can only be submitted after a shuffle has set
     * openState to 1.
     */
    private AnimatorSet cardOutFirstAnim;
    private AnimatorSet cardOutSecondAnim;
    private AnimatorSet cardOutThirdAnim;
    private AnimatorSet cardOutFourthAnim;
    private AnimatorSet cardInFirstAnim;
    private AnimatorSet cardInSecondAnim;
    private AnimatorSet cardInThirdAnim;
    private AnimatorSet cardInFourthAnim;
    /**
     * Activity-scoped ViewModel whose LiveData streams the presenter feeds and the observers in
     * observeViewModel consume.
     */
    private GuessNumModel viewModel;
    private GuessNumPresenter presenter;

    /**
     * Loading-state wrapper around the activity. Its retry lambda reads the presenter field only
     * when a retry happens, so it works even though the presenter is created after this wrapper.
     */
    private Gloading.Holder loadingHelper;
    //投注数
    private int firstBet;
    /**
     * Bet fields are written only by the text watchers, including values above 10. Validation
     * happens in submitBet.
     */
    private int secondBet;
    private int thirdBet;
    private int fourthBet;
    /**
     * Sum of the four bet fields, recomputed after each plus or minus click and again in
     * submitBet. It is multiplied by 1000 to give the cost sent with the draw request, and reset
     * to 0 at the start of a new round.
     */
    private int totalBet;
    /**
     * Set to 1 when the spread animation ends and back to 0 when the reveal animation ends.
     */
    private int openState; //0可以进入下一轮，1进入开奖流程
    /**
     * JSON of the last confirmed bets. It is kept so the exchange observer can resend the same
     * draw request after a successful copper exchange.
     */
    private String betJson;
    /**
     * Reveal animation. resetFillerState and cancelAnimators cancel it and drop the reference.
     */
    private AnimatorSet resultAnim;
    private AnimatorSet shuffleAnim;

    /**
     * Infinite pulse on the first hint, started when the guide is removed. It is cancelled on
     * shuffle once guideShown is true, and in cancelAnimators.
     */
    private AnimatorSet guideFillerAnim;
    /**
     * Infinite pulse on the second hint after the spread. It is cancelled before being replaced,
     * on any bet change and on submit.
     */
    private AnimatorSet secondFillerAnim;
    /**
     * Delays the result dialog by 1500 ms after the reveal. onDestroy removes any pending post.
     */
    private final Handler resultDialogHandler = new Handler();
    private boolean guideShown;
    /**
     * Holds the number faces in slot order 0 to 3, so a draw's win_key index can pick the card to
     * highlight.
     */
    private List<TextView> numberViews;

    /**
     * Card-area sizes are measured once and cached. A height of 0 means not yet measured, and the
     * layout helpers skip resizing until a value is stored.
     */
    private int normalWidth;
    private int normalHeight;
    private int longWidth;
    private int longHeight;


    /**
     * Animator handed back by the farm notice helper. It is kept so releaseResources can cancel
     * it.
     */
    private AnimatorSet farmAnimSet;
    private String fromSource;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_num);
        setupStatusBar();
        // guideShown starts from the value stored under the guide key and gates both hint
        // animations and the first-bet hint.
        guideShown = f.getBoolean(getApplicationContext(), "is_show_guess_guide");
        // The retry callback repeats the detail request that filled the screen in the first place.
        loadingHelper = Gloading.getDefault().wrap(this).withRetry(() -> presenter.getGuessNumDetailLiveData());
        // The order of this list must match slot indexes 0 to 3 used by win_key and by the draw
        // data.
        numberViews = new ArrayList<>();
        numberViews.add(mTvFirstNum);
        numberViews.add(mTvSecondNum);
        numberViews.add(mTvThirdNum);
        numberViews.add(mTvFourthNum);
        // Runs after loadingHelper exists, because the presenter is built with it. It also fires
        // the first detail request, so the observers are registered before any data can arrive.
        observeViewModel();
        // Camera distances are set once. Both the faces and the backs get flip animators, so all
        // eight views need them.
        setCameraDistances();
        bindEditWatchers();
        fromSource = getIntent().getStringExtra("from");
        initFarmNotice();
    }

    /**
     * Runs only when the activity was opened with from = "farm". It adds this activity to the
     * activity stack and asks the farm helper for the notice of the "AmusementTaskNumber" task,
     * keeping the returned animator for cleanup. reloadFarmNotice calls it again after each
     * result-dialog action, so the stack add repeats on each call.
     */
    private void initFarmNotice() {
        if(!TextUtils.isEmpty(fromSource) && fromSource.equals("farm")){
            ActivityStack.getActivity().add(this);
            FarmActiveHelper.getFarmActiveNoticeInfo(this,"AmusementTaskNumber", new BaseViewHolder(contentView), new FarmActiveHelper.AnimListener() {
                @Override
                public void onAnim(AnimatorSet set) {
                    farmAnimSet = set;
                }
            });
        }
    }


    /**
     * Single click handler that ButterKnife binds to the button, the eight plus and minus icons,
     * close, rules and both hint images.
     */
    @OnClick({R.id.btn_xi_pai, R.id.iv_first_plus, R.id.iv_first_less, R.id.iv_second_plus, R.id.iv_second_less
            , R.id.iv_third_plus, R.id.iv_third_less, R.id.iv_fouth_plus, R.id.iv_fouth_less, R.id.iv_finish
    , R.id.ll_rule, R.id.iv_filler_first, R.id.iv_filler_second})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_xi_pai:
                mIvFillerFirst.setVisibility(View.GONE);
                mIvFillerFirst.setVisibility(View.GONE);
                // With openState 1 the cards are spread and bet rows are visible, so the press
                // confirms bets. Otherwise it starts a shuffle.
                if (openState == 1) {
                    StatisticsHelper.sendStatisticsByPosition("Lucky_number_event", "点击我要开奖统计");
                    mIvFillerSecond.setVisibility(View.GONE);
                    cancelSecondFillerAnim();
                    f.put(getApplicationContext(), "is_show_guess_guide", true);
                    submitBet();
                } else {
                    mIvFillerFirst.setVisibility(View.GONE);
                    if (guideShown) {
                        if (guideFillerAnim != null) {
                            guideFillerAnim.cancel();
                            guideFillerAnim = null;
                        }
                    }
                    StatisticsHelper.sendStatisticsByPosition("Lucky_number_event", "点击洗牌统计");
                    // Animators are re-inflated on every shuffle because a previous reveal
                    // retargeted them through bindAnimTargets. Reusing them would flip the wrong
                    // faces.
                    loadAnimators();
                    playShuffleAnim();
                }
                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ll_rule:
                // Only requests the rules. The rule observer parses the response and shows the
                // dialog.
                presenter.getRuleData();
                break;
            case R.id.iv_first_plus:
                // Every plus and minus click also clears hint and reveal animations, so hints stop
                // once the user starts betting.
                resetFillerState();
                increaseBet(mEdtFirst);
                break;
            case R.id.iv_first_less:
                decreaseBet(mEdtFirst);
                resetFillerState();
                break;
            case R.id.iv_second_plus:
                increaseBet(mEdtSeond);
                resetFillerState();
                break;
            case R.id.iv_second_less:
                decreaseBet(mEdtSeond);
                resetFillerState();
                break;
            case R.id.iv_third_plus:
                increaseBet(mEdtThird);
                resetFillerState();
                break;
            case R.id.iv_third_less:
                decreaseBet(mEdtThird);
                resetFillerState();
                break;
            case R.id.iv_fouth_plus:
                increaseBet(mEdtFouth);
                resetFillerState();
                break;
            case R.id.iv_fouth_less:
                decreaseBet(mEdtFouth);
                resetFillerState();
                break;
            default:
                break;
        }
    }

    /**
     * Cancels a leftover reveal animation and hides and stops the second hint. On the first bet
     * change while guideShown is false, it shows the first hint and updates guideShown from the
     * guide key.
     */
    private void resetFillerState() {
        if (resultAnim != null) {
            resultAnim.cancel();
            resultAnim = null;
        }
        mIvFillerSecond.setVisibility(View.GONE);
        cancelSecondFillerAnim();
        if (!guideShown) {
            mIvFillerFirst.setVisibility(View.VISIBLE);
            f.put(getApplicationContext(), "is_show_guess_guide", true);
            guideShown = f.getBoolean(getApplicationContext(), "is_show_guess_guide");
        }
    }

    private void cancelSecondFillerAnim() {
        if (secondFillerAnim != null) {
            secondFillerAnim.cancel();
            secondFillerAnim = null;
        }
    }

    /**
     * Adds one bet to a slot, capped at 10 per slot. The early return compares the totalBet
     * computed after the previous click, so once the four slots sum to exactly 10 no slot can be
     * raised. For example, with bets 3, 3, 3, 0 the total is 9; a plus on the fourth slot makes it
     * 1 and the total 10, and further plus clicks return at once.
     */
    private void increaseBet(AppCompatEditText editText) {
        if (totalBet == 10) {
            return;
        }
        int num;
        if (TextUtils.isEmpty(editText.getText())) {
            num = 0;
        } else {
            // Assumes the field holds digits only; other text makes Integer.valueOf throw
            // NumberFormatException.
            num = Integer.valueOf(editText.getText().toString());
        }
        if (num < 10) {
            num++;
            // setText runs the slot's TextWatcher synchronously, so the bet field is already
            // updated when the total is recomputed on the next line.
            editText.setText("" + num);
        }
        totalBet = firstBet + secondBet + thirdBet + fourthBet;
    }

    /**
     * Lowers a slot by one with a floor of 0. It has no total guard, and the watcher updates the
     * bet field before the total is summed.
     */
    private void decreaseBet(AppCompatEditText editText) {
        int num;
        if (TextUtils.isEmpty(editText.getText())) {
            num = 0;
        } else {
            num = Integer.valueOf(editText.getText().toString());
        }
        if (num > 0) {
            num--;
            editText.setText("" + num);
        }
        totalBet = firstBet + secondBet + thirdBet + fourthBet;
    }

    /**
     * Flips all four cards at once, with the number faces going out and the backs coming in, then
     * hands off to playCardSpread. The button stays unclickable until the spread finishes.
     */
    private void playShuffleAnim() {
        mBtnXiPai.setClickable(false);
        shuffleAnim = new AnimatorSet();
        shuffleAnim.playTogether(cardOutFirstAnim, cardOutSecondAnim, cardOutThirdAnim, cardOutThirdAnim, cardOutFourthAnim
                , cardInFirstAnim, cardInSecondAnim, cardInThirdAnim, cardInFourthAnim);
        shuffleAnim.start();
        shuffleAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBtnXiPai.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                playCardSpread();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Makes the status bar transparent and lets content draw under it, then sets the status-bar
     * text color mode with false.
     */
    private void setupStatusBar() {
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        contentView.setFitsSystemWindows(false);
        CommonUtil.setWindowStatusBarTextColor(this, false);
    }

    /**
     * Creates the activity-scoped ViewModel and the presenter that feeds it. It then registers
     * observers for details, rules, draw results and copper exchange, and finally requests the
     * details. Any later fetch (retry or new round) lands in the same observers.
     */
    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(GuessNumModel.class);
        presenter = new GuessNumPresenter(this, loadingHelper, viewModel);
        viewModel.getGuessNumLiveData().observe(this, new Observer<LuckyNumHome>() {
            @Override
            public void onChanged(@Nullable LuckyNumHome luckyNumHome) {
                // The detail observer ends the loading shown by resetForNewRound, offers the
                // guide, and resets the button to the shuffle label so a new round can start.
                LoadingUtil.dismiss();
                showGuide();
                mBtnXiPai.setText("开始洗牌");
                mBtnXiPai.setClickable(true);
                mTvPeriodNum.setText("第" + luckyNumHome.getPeriods() + "期");
                mTvTodayLuckyNum.setText("" + luckyNumHome.getLuck_number());
                // Only indexes 0 to 3 are shown; extra entries fall through the switch. A card
                // whose number equals the lucky number gets the selected background. For example,
                // lucky number 7 with data [3, 7, 1, 9] highlights only the second card.
                if(!CollectionUtils.isEmpty(luckyNumHome.getLuck_data())){
                    for (int i = 0; i < luckyNumHome.getLuck_data().size(); i++) {
                        Integer num = luckyNumHome.getLuck_data().get(i);
                        switch (i) {
                            case 0:
                                mTvFirstNum.setText("" + num);
                                if(num == luckyNumHome.getLuck_number()){
                                    mTvFirstNum.setBackgroundResource(R.drawable.app_tv_num_selected);
                                }else{
                                    mTvFirstNum.setBackgroundResource(R.drawable.activity_lucky_num_un_bg);
                                }
                                break;
                            case 1:
                                mTvSecondNum.setText("" + num);
                                if(num == luckyNumHome.getLuck_number()){
                                    mTvSecondNum.setBackgroundResource(R.drawable.app_tv_num_selected);
                                }else{
                                    mTvSecondNum.setBackgroundResource(R.drawable.activity_lucky_num_un_bg);
                                }
                                break;
                            case 2:
                                mTvThirdNum.setText("" + num);
                                if(num == luckyNumHome.getLuck_number()){
                                    mTvThirdNum.setBackgroundResource(R.drawable.app_tv_num_selected);
                                }else{
                                    mTvThirdNum.setBackgroundResource(R.drawable.activity_lucky_num_un_bg);
                                }
                                break;
                            case 3:
                                mTvFourthNum.setText("" + num);
                                if(num == luckyNumHome.getLuck_number()){
                                    mTvFourthNum.setBackgroundResource(R.drawable.app_tv_num_selected);
                                }else{
                                    mTvFourthNum.setBackgroundResource(R.drawable.activity_lucky_num_un_bg);
                                }
                                break;

                        }
                    }
                }
                // Posted so measurement happens after layout. The normal size is stored only the
                // first time, while the height is still 0.
                mRlParent.post(new Runnable() {
                    @Override
                    public void run() {
                        if(normalHeight ==0){
                            normalHeight = mRlParent.getMeasuredHeight();
                            normalWidth = mRlParent.getMeasuredWidth();
                        }
                    }
                });
            }
        });

        // The rule response carries JSON text in its data field. Gson turns it into GuessRule, and
        // its rules list feeds the dialog.
        viewModel.getRuleLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean dataResponseBean) {
              String rule =  dataResponseBean.getData();
              Gson gson = new Gson();
              GuessRule guessRule =  gson.fromJson(rule, GuessRule.class);
              GuessRuleDialog dialog  = GuessRuleDialog.newInstance(guessRule.getRules());
              dialog.show(getSupportFragmentManager(), "guess");
            }
        });
        viewModel.getOpenDrawLiveData().observe(this, new Observer<GuessDrawBean>() {
            @Override
            public void onChanged(@Nullable GuessDrawBean guessDrawBean) {
                // Setting each input to "0" runs its watcher, which zeroes that bet field and its
                // cost label before the round's results are shown.
                mEdtFirst.setText("0");
                mEdtThird.setText("0");
                mEdtSeond.setText("0");
                mEdtFouth.setText("0");
                List<BuyNoteBean> guessNoes = guessDrawBean.getData();
                // Per-card numbers and wager figures are filled only when at least four entries
                // arrive. The button locks either way.
                if(!CollectionUtils.isEmpty(guessDrawBean.getData()) && guessDrawBean.getData().size()>=4){
                    mTvFirstNum.setText(""+guessNoes.get(0).getNum());
                    mTvSecondNum.setText(""+guessNoes.get(1).getNum());
                    mTvThirdNum.setText(""+guessNoes.get(2).getNum());
                    mTvFourthNum.setText(""+guessNoes.get(3).getNum());
                    // The cost shown is the wager times 1000. For example, a wager of 3 shows
                    // 3000.
                    mTvFirstFrontCopper.setText(""+guessNoes.get(0).getWager_num()*1000);
                    mTvSeconFrontCopper.setText(""+guessNoes.get(1).getWager_num()*1000);
                    mTvThirdFrontCopper.setText(""+guessNoes.get(2).getWager_num()*1000);
                    mTvFouthFrontCopper.setText(""+guessNoes.get(3).getWager_num()*1000);
                    mTvFirstNote.setText(""+guessNoes.get(0).getWager_num()+"注");
                    mTvSecondNote.setText(""+guessNoes.get(1).getWager_num()+"注");
                    mTvThirdNote.setText(""+guessNoes.get(2).getWager_num()+"注");
                    mTvFouthNote.setText(""+guessNoes.get(3).getWager_num()+"注");
                }
                mBtnXiPai.setText("开奖中");
                mBtnXiPai.setClickable(false);
                // Highlights the card whose index equals win_key; a win_key outside 0 to 3
                // highlights none.
                for(int i=0;i<numberViews.size();i++){
                    if(i == guessDrawBean.getWin_key()){
                        numberViews.get(i).setBackgroundResource(R.drawable.app_tv_num_selected);
                    }else{
                        numberViews.get(i).setBackgroundResource(R.drawable.activity_lucky_num_un_bg);
                    }
                }
                playOpenResult(guessDrawBean);
            }
        });
        /*兑换铜币结果*/
        viewModel.getExchangeLiveData().observe(this, new Observer<DataResponseBean>() {
            @Override
            public void onChanged(@Nullable DataResponseBean dataResponseBean) {
                boolean exchange = "1".equals(dataResponseBean.getData());
                if(exchange){
                    presenter.getOpenDrawData(betJson, totalBet*1000);
                }else{
                    ToastUtils.showSafeToast("兑换失败");
                }
            }
        });
        presenter.getGuessNumDetailLiveData();
    }

    /**
     * Posted to run after pending layout. It zeroes the frame margins and, once a normal size has
     * been measured, puts the card area back to that size.
     */
    private void resetCardLayout() {
        mRlParent.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mRlParent.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dip2px(0);
                layoutParams.bottomMargin = DensityUtil.dip2px(0);
                mFrameLayout.setLayoutParams(layoutParams);
                if(normalHeight !=0){
                    params.width = normalWidth;
                    params.height = normalHeight;
                    mRlParent.setLayoutParams(params);
                }
            }
        });

    }

    /**
     * Reveal sequence. It hides the bet rows and retargets the animators so the backs flip out and
     * the faces flip in. After the animation it marks each slot as won or lost, shows the front
     * overlays, switches to the long layout without margins and schedules the result dialog.
     */
    private void playOpenResult(final GuessDrawBean bean) {
        mLLFirstEdit.setVisibility(View.GONE);
        mLLSecondEdit.setVisibility(View.GONE);
        mLLThirdEdit.setVisibility(View.GONE);
        mLLFouthEdit.setVisibility(View.GONE);
        bindAnimTargets();
        resultAnim = new AnimatorSet();
        resultAnim.playTogether(cardOutFirstAnim, cardOutSecondAnim, cardOutThirdAnim, cardOutThirdAnim, cardOutFourthAnim
                , cardInFirstAnim, cardInSecondAnim, cardInThirdAnim, cardInFourthAnim);
        resultAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBtnXiPai.setClickable(false);
                // The parent's margin fields are changed on its existing params object; no
                // setLayoutParams call follows here.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLlParent.getLayoutParams();
                params.bottomMargin = DensityUtil.dip2px(46);
                params.topMargin = DensityUtil.dip2px(50);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                mBtnXiPai.setClickable(false);
                updateResultStates(bean);
                // Back to 0 so the button logic would shuffle next. The button stays locked until
                // a new round's details arrive.
                openState = 0;
                mLLFirstEdit.setVisibility(View.GONE);
                mLLSecondEdit.setVisibility(View.GONE);
                mLLThirdEdit.setVisibility(View.GONE);
                mLLFouthEdit.setVisibility(View.GONE);
                mLlThirdFrontTop.setVisibility(View.VISIBLE);
                mLlFirstFrontTop.setVisibility(View.VISIBLE);
                mLlSecondFrontTop.setVisibility(View.VISIBLE);
                mLlFouthFrontTop.setVisibility(View.VISIBLE);
                setLongOpenResultRlHeightAndWidth();
                resultDialogHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBtnXiPai.setText("已开奖");
                        mBtnXiPai.setClickable(false);
                        GuessRightDialog dialog = GuessRightDialog.newInstance(bean.getStatus(), bean.getIn_money());
                        // commitAllowingStateLoss lets the dialog be added even if the activity
                        // state was already saved during the 1500 ms delay.
                        getSupportFragmentManager().beginTransaction().add(dialog, "right").commitAllowingStateLoss();
                        dialog.setCallBack(new GuessRightDialog.ClickCallBack() {
                            @Override
                            public void callBackLisetener(View view) {
                                switch (view.getId()) {
                                    case R.id.btn_repat:
                                        dialog.dismiss();
                                        // Replay starts a fresh round through the detail request
                                        // and then refreshes the farm notice.
                                        resetForNewRound();
                                        reloadFarmNotice();
                                        break;
                                    case R.id.tv_view_copper:
                                        //铜钱明细页
                                        dialog.dismiss();
                                        reloadFarmNotice();
                                        // Request code 20 routes the return to onActivityResult,
                                        // which starts a new round.
                                        ARouter.getInstance().build("/app/copper/detail").navigation(GuessNumActivity.this,20);
                                        break;
                                }
                            }
                        });
                    }
                }, 1500);


            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        resultAnim.start();
    }

    private void reloadFarmNotice() {
        initFarmNotice();
    }


    /**
     * Resets for the next round. It zeroes totalBet, shows a loading view that the detail observer
     * dismisses, hides the overlays and result icons, re-fetches details and restores the normal
     * card layout. The bet fields were already zeroed by the draw observer's setText("0") calls.
     */
    private void resetForNewRound() {
        totalBet = 0;
        LoadingUtil.show(GuessNumActivity.this);
        mLlFirstFrontTop.setVisibility(View.GONE);
        mLlThirdFrontTop.setVisibility(View.GONE);
        mLlFouthFrontTop.setVisibility(View.GONE);
        mLlSecondFrontTop.setVisibility(View.GONE);
        mIvFouthReStatus.setVisibility(View.GONE);
        mIvFirstReStatus.setVisibility(View.GONE);
        mIvSecondReStatus.setVisibility(View.GONE);
        mIvThirdReStatus.setVisibility(View.GONE);
        presenter.getGuessNumDetailLiveData();
        resetCardLayout();
    }

    /**
     * Camera distance is density times 19200 pixels. At a density of 3 that gives 57600, which
     * keeps the rotation flips from looking stretched by perspective.
     */
    private void setCameraDistances() {
        float scale = getResources().getDisplayMetrics().density;
        float distance = scale * 19200;
        mIvFirst.setCameraDistance(distance);
        mIvSecond.setCameraDistance(distance);
        mIvThird.setCameraDistance(distance);
        mIvFouth.setCameraDistance(distance);
        mTvFirstNum.setCameraDistance(distance);
        mTvSecondNum.setCameraDistance(distance);
        mTvThirdNum.setCameraDistance(distance);
        mTvFourthNum.setCameraDistance(distance);
    }

    /**
     * Shuffle targets: card_out runs on the number faces and card_in on the backs, so the cards
     * turn face down. bindAnimTargets later swaps these targets for the reveal.
     */
    private void loadAnimators() {
        cardOutFirstAnim = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_out);
        cardOutFirstAnim.setTarget(mTvFirstNum);
        cardOutSecondAnim = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_out);
        cardOutSecondAnim.setTarget(mTvSecondNum);
        cardOutThirdAnim = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_out);
        cardOutThirdAnim.setTarget(mTvThirdNum);
        cardOutFourthAnim = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_out);
        cardOutFourthAnim.setTarget(mTvFourthNum);
        cardInFirstAnim = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_in);
        cardInSecondAnim = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_in);
        cardInThirdAnim = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_in);
        cardInFourthAnim = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_in);
        cardInFirstAnim.setTarget(mIvFirst);
        cardInSecondAnim.setTarget(mIvSecond);
        cardInThirdAnim.setTarget(mIvThird);
        cardInFourthAnim.setTarget(mIvFouth);
    }

    /**
     * Moves each card toward the middle and back over 1000 ms along a 0, peak, 0 path. The offset
     * is half the card size plus 5 dp; for example, a 200 px wide card at density 2 moves 100 + 10
     * = 110 px. The sign pairs move the first card right and down, the second left and down, the
     * third right and up, and the fourth left and up.
     */
    private void playCardSpread() {
        int width = mLlFirst.getWidth() / 2;
        width=width+ DensityUtil.dip2px(5);
        int height = mLlFirst.getHeight() / 2;
        height=height+ DensityUtil.dip2px(5);
        float[] xFirsts = {0, width, 0};
        float[] yFirst = {0, height, 0};
        ObjectAnimator firstAnimX = ObjectAnimator.ofFloat(mLlFirst, "translationX", xFirsts);
        ObjectAnimator firstAnimY = ObjectAnimator.ofFloat(mLlFirst, "translationY", yFirst);
        float[] xSeconds = {0, -width, 0};
        float[] ySeconds = {0, height, 0};
        ObjectAnimator secondAnimX = ObjectAnimator.ofFloat(mLlSecond, "translationX", xSeconds);
        ObjectAnimator secondAnimY = ObjectAnimator.ofFloat(mLlSecond, "translationY", ySeconds);
        float[] xThirds = {0, width, 0};
        float[] yThirds = {0, -height, 0};
        ObjectAnimator thirdAnimX = ObjectAnimator.ofFloat(mLlThird, "translationX", xThirds);
        ObjectAnimator thirdAnimY = ObjectAnimator.ofFloat(mLlThird, "translationY", yThirds);
        float[] xFouths = {0, -width, 0};
        float[] yFouths = {0, -height, 0};
        ObjectAnimator fouthAnimX = ObjectAnimator.ofFloat(mLlFouth, "translationX", xFouths);
        ObjectAnimator fouthAnimY = ObjectAnimator.ofFloat(mLlFouth, "translationY", yFouths);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(firstAnimX, firstAnimY, secondAnimX, secondAnimY, thirdAnimX,
                thirdAnimY, fouthAnimX, fouthAnimY);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTvTopTitle.setText("在你认为是");
                mTvThirdTitel.setVisibility(View.VISIBLE);
                mBtnXiPai.setText("我要开奖");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBtnXiPai.setClickable(true);
                mTvTopTitle.setText("在你认为是");
                mTvThirdTitel.setVisibility(View.VISIBLE);
                mBtnXiPai.setText("我要开奖");
                // Cards are now spread, so the next button press goes to submitBet.
                openState = 1;
                mLlBackParent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLLFirstEdit.setVisibility(View.VISIBLE);
                        mLLSecondEdit.setVisibility(View.VISIBLE);
                        mLLThirdEdit.setVisibility(View.VISIBLE);
                        mLLFouthEdit.setVisibility(View.VISIBLE);
                        // Applies the cached long size once it has been measured on an earlier
                        // round.
                        if(longHeight !=0){
                            setLongRlHeightAndWidth();
                        }
                        mRlParent.post(new Runnable() {
                            @Override
                            public void run() {
                                // The first time, the long size is measured after the bet rows
                                // become visible and stored for later rounds.
                                if(longHeight == 0){
                                    longWidth = mRlParent.getMeasuredWidth();
                                    longHeight = mRlParent.getMeasuredHeight();
                                }
                            }
                        });
                        // The second hint pulses only while guideShown is still false, which in
                        // practice means the first round.
                        if (!guideShown) {
                            mIvFillerSecond.setVisibility(View.VISIBLE);
                            ObjectAnimator topFillerAnimX = ObjectAnimator.ofFloat(mIvFillerSecond, "translationX", 0, -10, 0);
                            ObjectAnimator topFillerAnimY = ObjectAnimator.ofFloat(mIvFillerSecond, "translationY", 0, -10, 0);
                            topFillerAnimX.setRepeatCount(ValueAnimator.INFINITE);
                            topFillerAnimY.setRepeatCount(ValueAnimator.INFINITE);
                            cancelSecondFillerAnim();
                            secondFillerAnim = new AnimatorSet();
                            secondFillerAnim.setDuration(2000);
                            secondFillerAnim.setInterpolator(new AnticipateInterpolator());
                            secondFillerAnim.playTogether(topFillerAnimX, topFillerAnimY);
                            secondFillerAnim.start();
                        }
                    }
                }, 100);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Adds one watcher per input, each with the same rules. Empty text stores 0. A value of 0 to
     * 10 updates the cost label to value × 1000 and stores it. A value above 10 shows a toast,
     * stores the value and leaves the label alone, so submitBet's total check rejects it. For
     * example, typing 12 stores 12 and the submit check then reports a total over 10.
     */
    private void bindEditWatchers() {
        mEdtFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s) && Integer.valueOf(s.toString())>10){
                    ToastUtils.showSafeToast("注数不可大于10注");
                    firstBet = Integer.valueOf(s.toString());
                    return;
                }
                if(!TextUtils.isEmpty(s) && Integer.valueOf(s.toString())<=10){
                    mTvFirstCopperNum.setText(""+Integer.valueOf(s.toString())*1000);
                    firstBet = Integer.valueOf(s.toString());
                    return;
                }
                firstBet = 0;
            }
        });
        mEdtSeond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s) && Integer.valueOf(s.toString())>10){
                    ToastUtils.showSafeToast("注数不可大于10注");
                    secondBet = Integer.valueOf(s.toString());
                    return;
                }
                if(!TextUtils.isEmpty(s) && Integer.valueOf(s.toString())<=10){
                    mTvSecondCopperNum.setText(""+Integer.valueOf(s.toString())*1000);
                    secondBet = Integer.valueOf(s.toString());
                    return;
                }
                secondBet = 0;
            }
        });
        mEdtThird.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s) && Integer.valueOf(s.toString())>10){
                    ToastUtils.showSafeToast("注数不可大于10注");
                    thirdBet = Integer.valueOf(s.toString());
                    return;
                }
                if(!TextUtils.isEmpty(s) && Integer.valueOf(s.toString())<=10){
                    mTvThirdCopperNum.setText(""+Integer.valueOf(s.toString())*1000);
                    thirdBet = Integer.valueOf(s.toString());
                    return;
                }
                thirdBet = 0;
            }
        });
        mEdtFouth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s) && Integer.valueOf(s.toString())>10){
                    ToastUtils.showSafeToast("注数不可大于10注");
                    fourthBet = Integer.valueOf(s.toString());
                    return;
                }
                if(!TextUtils.isEmpty(s) && Integer.valueOf(s.toString())<=10){
                    mTvFouthCopperNum.setText(""+Integer.valueOf(s.toString())*1000);
                    fourthBet = Integer.valueOf(s.toString());
                    return;
                }
                fourthBet = 0;
            }
        });

    }

    /**
     * Checks the bets and asks for confirmation. A total of 0 or more than 10 stops here with a
     * toast. The dialog receives only non-zero slots with 1-based positions, while the request map
     * uses keys "0" to "3" and includes zeros. For example, bets 2, 0, 3, 0 give notes (2, 1) and
     * (3, 3), the map {"0":2, "1":0, "2":3, "3":0} and a cost of 5000.
     */
    private void submitBet() {
        totalBet = firstBet + secondBet + thirdBet + fourthBet;
        if (totalBet == 0) {
            ToastUtils.showSafeToast("请先押注");
            return;
        }
        if (totalBet > 10) {
            ToastUtils.showSafeToast("押注总数不能大于10");
            return;
        }
        List<NoteBean> noteBeanList = new ArrayList<>();
        if(firstBet!=0){
            noteBeanList.add(new NoteBean(firstBet, 1));
        }
        if(secondBet != 0){
            noteBeanList.add(new NoteBean(secondBet, 2));
        }
        if(thirdBet != 0){
            noteBeanList.add(new NoteBean(thirdBet, 3));
        }
        if(fourthBet != 0){
            noteBeanList.add(new NoteBean(fourthBet, 4));
        }
        SureDrawDialog dialog = SureDrawDialog.newInstance(noteBeanList);
        dialog.show(getSupportFragmentManager(), "sure");
        dialog.setOpenCallBack(new SureDrawDialog.SureDrawCallBack() {
            @Override
            public void callBack() {
                StatisticsHelper.sendStatisticsByPosition("Lucky_number_event", "弹窗确认我要开奖统计");
                dialog.dismiss();
                Map<String, Integer> map = new ArrayMap<>();
                for (int i = 0; i < 4; i++) {
                    switch (i) {
                        case 0:
                            map.put("0", firstBet);
                            break;
                        case 1:
                            map.put("1", secondBet);
                            break;
                        case 2:
                            map.put("2", thirdBet);
                            break;
                        case 3:
                            map.put("3", fourthBet);
                            break;
                    }
                }
                // Stored in a field so a copper exchange can resubmit exactly this bet.
                betJson = JSONUtils.mapToJSON(map).toString();
                presenter.getOpenDrawData(betJson, totalBet * 1000);
            }
        });
    }

    //铜钱不足：弹出兑换铜币的弹窗
    public void showCopperNotDilaog(final GuessDrawBean data) {
        // Confirming the dialog sends need_gold as a string to the exchange request. Its result
        // goes to the exchange observer, which repeats the draw on success.
        final GuessCopperNotDialog dialog = GuessCopperNotDialog.newInstance(data);
        dialog.show(getSupportFragmentManager(), "copper");
        dialog.setCallbackListener(new GuessCopperNotDialog.ExchangeListener() {
            @Override
            public void callBackListener() {
                dialog.dismiss();
                presenter.exchangeCopper(data.getNeed_gold()+"");

            }
        });
    }

    /**
     * Reveal targets are the reverse of loadAnimators: card_in goes to the number faces and
     * card_out to the backs, so the cards turn face up. It requires loadAnimators to have run in
     * this round.
     */
    private void bindAnimTargets() {
        cardInFirstAnim.setTarget(mTvFirstNum);
        cardInSecondAnim.setTarget(mTvSecondNum);
        cardInThirdAnim.setTarget(mTvThirdNum);
        cardInFourthAnim.setTarget(mTvFourthNum);
        cardOutFirstAnim.setTarget(mIvFirst);
        cardOutSecondAnim.setTarget(mIvSecond);
        cardOutThirdAnim.setTarget(mIvThird);
        cardOutFourthAnim.setTarget(mIvFouth);
    }

    /**
     * Builds a one-page guide under label "guideGuess" with setShowCounts(1) that highlights the
     * card area. A tap outside does not close it; only the confirm view removes it.
     */
    public void showGuide() {
        Builder builder = NewbieGuide.with(this);
        builder.setShowCounts(1);
        builder.setLabel("guideGuess")
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .addHighLight(mLlParent)
                        .setLayoutRes(R.layout.view_guess_guide, R.id.tv_sure)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        controller.remove();
                                    }
                                });
                            }
                        }));
        builder.setOnGuideChangedListener(new OnGuideChangedListener() {
            @Override
            public void onShowed(Controller controller) {

            }

            @Override
            public void onRemoved(Controller controller) {
                // After the guide closes on a first visit, the first hint pulses with no end and
                // the scroll view jumps to the bottom so the hint is in view.
                if (!guideShown) {
                    mIvFillerFirst.setVisibility(View.VISIBLE);
                    ObjectAnimator topFillerAnimX = ObjectAnimator.ofFloat(mIvFillerFirst, "translationX", 0, -10, 0);
                    ObjectAnimator topFillerAnimY = ObjectAnimator.ofFloat(mIvFillerFirst, "translationY", 0, -10, 0);
                    topFillerAnimY.setRepeatCount(ValueAnimator.INFINITE);
                    topFillerAnimX.setRepeatCount(ValueAnimator.INFINITE);
                    guideFillerAnim = new AnimatorSet();
                    guideFillerAnim.setDuration(2000);
                    guideFillerAnim.setInterpolator(new AnticipateInterpolator());
                    guideFillerAnim.playTogether(topFillerAnimX, topFillerAnimY);
                    guideFillerAnim.start();
                    mNestedScrollView.fullScroll(View.FOCUS_DOWN);
                }

            }

        });
        builder.build().show();
    }

    /**
     * Marks each slot that had a wager. The winning index gets the selected background and a win
     * icon, and any other slot with a wager gets a loss icon. For example, win_key 2 with wagers
     * [1, 0, 4, 0] shows a loss on slot 0, a win on slot 2 and nothing on slots 1 and 3. A winning
     * slot with no wager keeps the highlight set earlier by the draw observer.
     */
    private void updateResultStates(GuessDrawBean bean) {
        if (CollectionUtils.isEmpty(bean.getData())) {
            return;
        }
        for (int i = 0; i < bean.getData().size(); i++) {
            BuyNoteBean buyNoteBean = bean.getData().get(i);
            if (i == bean.getWin_key() && buyNoteBean.getWager_num() > 0) {
                switch (i) {
                    case 0:
                        mTvFirstNum.setBackgroundResource(R.drawable.app_tv_num_selected);
                        mIvFirstReStatus.setVisibility(View.VISIBLE);
                        mIvFirstReStatus.setImageResource(R.drawable.app_guess_sel);
                        break;
                    case 1:
                        mTvSecondNum.setBackgroundResource(R.drawable.app_tv_num_selected);
                        mIvSecondReStatus.setVisibility(View.VISIBLE);
                        mIvSecondReStatus.setImageResource(R.drawable.app_guess_sel);
                        break;
                    case 2:
                        mTvThirdNum.setBackgroundResource(R.drawable.app_tv_num_selected);
                        mIvThirdReStatus.setVisibility(View.VISIBLE);
                        mIvThirdReStatus.setImageResource(R.drawable.app_guess_sel);
                        break;
                    case 3:
                        mTvFourthNum.setBackgroundResource(R.drawable.app_tv_num_selected);
                        mIvFouthReStatus.setVisibility(View.VISIBLE);
                        mIvFouthReStatus.setImageResource(R.drawable.app_guess_sel);
                        break;
                }
            } else { /*投注位未中奖*/
                switch (i) {
                    case 0:
                        if (buyNoteBean.getWager_num() > 0) {
                            mIvFirstReStatus.setVisibility(View.VISIBLE);
                            mIvFirstReStatus.setImageResource(R.drawable.app_guess_un);
                        }
                        break;
                    case 1:
                        if (buyNoteBean.getWager_num() > 0) {
                            mIvSecondReStatus.setVisibility(View.VISIBLE);
                            mIvSecondReStatus.setImageResource(R.drawable.app_guess_un);
                        }
                        break;
                    case 2:
                        if (buyNoteBean.getWager_num() > 0) {
                            mIvThirdReStatus.setVisibility(View.VISIBLE);
                            mIvThirdReStatus.setImageResource(R.drawable.app_guess_un);
                        }
                        break;
                    case 3:
                        if (buyNoteBean.getWager_num() > 0) {
                            mIvFouthReStatus.setVisibility(View.VISIBLE);
                            mIvFouthReStatus.setImageResource(R.drawable.app_guess_un);
                        }
                        break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20 is the request code used when opening the copper detail page. The round resets
        // whatever the result code is.
        if(requestCode == 20){
            resetForNewRound();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending result-dialog post so it cannot run after the activity is gone.
        resultDialogHandler.removeCallbacksAndMessages(null);
        cancelAnimators();
    }

    /**
     * Cancels every animator field and nulls it. The null checks let this run no matter how far
     * the round got.
     */
    private void cancelAnimators() {
        if (cardInFirstAnim != null) {
            cardInFirstAnim.cancel();
            cardInFirstAnim = null;
        }
        if (cardInSecondAnim != null) {
            cardInSecondAnim.cancel();
            cardInSecondAnim = null;
        }
        if (cardInThirdAnim != null) {
            cardInThirdAnim.cancel();
            cardInThirdAnim = null;
        }
        if (cardInFourthAnim != null) {
            cardInFourthAnim.cancel();
            cardInFourthAnim = null;
        }
        if (cardOutFirstAnim != null) {
            cardOutFirstAnim.cancel();
            cardOutFirstAnim = null;
        }
        if (cardOutSecondAnim != null) {
            cardOutSecondAnim.cancel();
            cardOutSecondAnim = null;
        }
        if (cardOutThirdAnim != null) {
            cardOutThirdAnim.cancel();
            cardOutThirdAnim = null;
        }
        if (cardOutFourthAnim != null) {
            cardOutFourthAnim.cancel();
            cardOutFourthAnim = null;
        }
        if (resultAnim != null) {
            resultAnim.cancel();
            resultAnim = null;
        }
        if (shuffleAnim != null) {
            shuffleAnim.cancel();
            shuffleAnim = null;
        }
        if (resultAnim != null) {
            resultAnim.cancel();
            resultAnim = null;
        }
        if (guideFillerAnim != null) {
            guideFillerAnim.cancel();
            guideFillerAnim = null;
        }
        cancelSecondFillerAnim();
    }

    /**
     * Used after the spread. Once a long size is cached, the posted step gives the frame 53 dp
     * margins and sets the card area to that size.
     */
    public void setLongRlHeightAndWidth(){
        mRlParent.post(new Runnable() {
            @Override
            public void run() {
                if(longHeight !=0){
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mRlParent.getLayoutParams();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dip2px(53);
                    layoutParams.bottomMargin = DensityUtil.dip2px(53);
                    mFrameLayout.setLayoutParams(layoutParams);
                    params.width = longWidth;
                    params.height = longHeight;
                    mRlParent.setLayoutParams(params);
                }
            }
        });
    }
    /**
     * Used after a reveal. It keeps the long card-area size but sets the frame margins to 0, and
     * does nothing until a long size has been measured.
     */
    public void setLongOpenResultRlHeightAndWidth(){
        mRlParent.post(new Runnable() {
            @Override
            public void run() {
                if(longHeight !=0){
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mRlParent.getLayoutParams();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dip2px(0);
                    layoutParams.bottomMargin = DensityUtil.dip2px(0);
                    mFrameLayout.setLayoutParams(layoutParams);
                    params.width = longWidth;
                    params.height = longHeight;
                    mRlParent.setLayoutParams(params);
                }
            }
        });

    }

    /**
     * Extends the base class cleanup by cancelling the farm notice animator stored by
     * initFarmNotice.
     */
    @Override
    protected void releaseResources() {
        super.releaseResources();
        if(farmAnimSet!=null){
            farmAnimSet.cancel();
            farmAnimSet = null;
        }
    }
}
