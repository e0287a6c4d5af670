/*
 * Runs the game-list screen and the play-time reward progress for it. onCreate wires the game view
 * and registers the activity for the game callbacks. It then asks the presenter for game info, and
 * the three LiveData observers push the results into the counters todayGold, todayGameTime and
 * redEnvelopeTime. Every observer ends by calling setTime, which redraws the four reward
 * milestones and the progress bar from those counters. Reported play time goes to getReward, and
 * tapping a claimable envelope calls queryRedEnvelopeReward. The game account is matched with the
 * server from three places, because the game info and the account can arrive in either order.
 */
package com.yt.news.active.baoqu;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.d_2;
import com.cmcm.cmgame.e_2;
import com.cmcm.cmgame.f;
import com.cmcm.cmgame.h;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.CommonUtil;
import com.example.ace.common.util.ToastUtils;
import com.google.gson.Gson;
import com.yt.news.R;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.func.SafeObserver;

import java.util.List;

public class BaoQuGameActivity extends BaseCompatActivity implements d_2, e_2, f, h
{
    /**
     * Intent extra holding a play time in seconds; onCreate claims a reward for it only when it is
     * at least 30 and the activity is newly created.
     */
    public static final String EXTRA_PALY_TIME = "EXTRA_PALY_TIME";

    /**
     * Created on the first tap of container_right and reused after that; onKeyDown and onRelease
     * only touch it when it is non-null.
     */
    private com.tuia.a_2.b_2 rewardAd;

    @BindView(R.id.iv_red_envelope_status)
    ImageView ivRedEnvelopeStatus;

    @BindView(R.id.iv_red_envelope)
    ImageView ivRedEnvelope;

    @BindView(R.id.pb_reward)
    ProgressBar pbReward;

    @BindViews({ R.id.tv_red_envelope1, R.id.tv_red_envelope2, R.id.tv_red_envelope3, R.id.tv_red_envelope4 })
    List<TextView> tvRedEnvelopeList;
    @BindViews({ R.id.tv_time1, R.id.tv_time2, R.id.tv_time3, R.id.tv_time4 })
    List<TextView> tvTimeList;

    @BindViews({ R.id.tv_red_envelope_complete1, R.id.tv_red_envelope_complete2, R.id.tv_red_envelope_complete3, R.id.tv_red_envelope_complete4 })
    List<TextView> tvRedEnvelopeComplete;

    @BindView(R.id.vg_head)
    ViewGroup vgHead;

    @BindView(R.id.tv_game_title)
    TextView tvGameTitle;

    @BindView(R.id.tv_game_rule)
    TextView tvGameRule;

    private BaoquViewModel viewModel;
    private BaoquPresenter repository;

    private boolean hasClaimable;
    /**
     * Play time in seconds whose milestones are already claimed; setTime marks every milestone
     * whose threshold is at or below this value as "已领".
     */
    private int redEnvelopeTime;
    /**
     * Total play time today in seconds, as last reported by the server; it moves the progress bar
     * and makes milestones claimable.
     */
    private int todayGameTime;
    private int todayGold;

    /**
     * Account string from onGameAccount; it stays null until that callback fires, and the
     * game-info observer and gameClickCallback check it before falling back to the user id.
     */
    private String loginAccount;

    private boolean isActive = true;

    /**
     * Minimum play time in seconds before a reward is requested; it is 30 until the server's
     * gameRewardDuration arrives.
     */
    private int minPlayDuration = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Returns before setContentView, so no views are bound; onDestroy still runs its callback
        // removals after finish().
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            Toast.makeText(this, "不支持低版本，仅支持android 5.0或以上版本!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        com.c.a.a_2.getInstance();
        setContentView(R.layout.activity_bao_qu_game);
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        // The header is padded down by the status bar height, and the title's top margin is cut by
        // the same amount so the title keeps its place under the transparent status bar.
        vgHead.setPadding(0, CommonUtil.getStatusBarHeight(), 0, 0);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvGameTitle.getLayoutParams();
        params.topMargin -= CommonUtil.getStatusBarHeight();
        tvGameTitle.setLayoutParams(params);
        // Posted so that it runs after layout, when the bar has a width; making the max equal to
        // the width in pixels lets setTime pass pixel offsets straight to setProgress.
        pbReward.post(new Runnable()
        {
            @Override
            public void run()
            {
                pbReward.setMax(pbReward.getWidth());
            }
        });

        // Must run before any repository call, because initViewModel creates repository only after
        // the observers are attached.
        initViewModel();

        RequestOptions options = new RequestOptions().placeholder(null);
        Glide.with(this).setDefaultRequestOptions(options).load(R.mipmap.game_red_envelope).into(ivRedEnvelope);

        repository.queryGameInfo();

        GameView gameView = findViewById(R.id.gameView);
        gameView.inflate(this);
        // Passes this activity to four registration calls; onDestroy removes each of them again.
        com.cmcm.cmgame.a_2.setGameClickCallback(this);
        com.cmcm.cmgame.a_2.setGamePlayTimeCallback(this);
        com.cmcm.cmgame.a_2.setGameAdCallback(this);
        com.cmcm.cmgame.a_2.setGameAccountCallback(this);
        // Defaults to -1, which fails the >= 30 check, so a missing extra never triggers a reward.
        // Checking for a null savedInstanceState keeps a recreated activity from claiming the same
        // time twice.
        int time = getIntent().getIntExtra(EXTRA_PALY_TIME, -1);
        if (savedInstanceState == null && time >= 30)
        {
            repository.getReward(time);
        }
    }

    /**
     * Turns off fitsSystemWindows on a passed-in root view so content can draw under the
     * transparent status bar; this only takes effect through the View overload.
     */
    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        view.setFitsSystemWindows(false);
    }

    /**
     * Attaches the three observers and then builds the presenter around the same ViewModel, so
     * every result the presenter delivers reaches these observers.
     */
    private void initViewModel()
    {
        viewModel = ViewModelProviders.of(this).get(BaoquViewModel.class);
        viewModel.getGameInfoLiveData().observe(this, new SafeObserver<GameInfoBean>()
        {
            @Override
            public void onSafetyChanged(@Nullable GameInfoBean data)
            {

                // The rule text and the minimum play time both come from the server values.
                minPlayDuration =data.getGameRewardDuration();
                tvGameRule.setText(String.format("单个游戏每试玩%s秒以上还可以赚%s金币", data.getGameRewardDuration(), data.getGameRewardGold()));

                // The server has no game account yet, so it gets the known login account or, if
                // none has come in, the user id as a placeholder.
                if (TextUtils.isEmpty(data.getGameAccount()))
                {
                    if (!TextUtils.isEmpty(loginAccount))
                    {
                        repository.uploadGameAccount(loginAccount);
                    }
                    else
                    {
                        repository.uploadGameAccount(User.getUserId());
                    }
                }
                else
                {
                    // When the server has an account and a login account is known, a stored user
                    // id is a placeholder and is replaced by the real account. Any other stored
                    // account is passed to restoreCmGameAccount.
                    if (!TextUtils.isEmpty(loginAccount))
                    {
                        if (TextUtils.equals(data.getGameAccount(), User.getUserId()))
                        {
                            repository.uploadGameAccount(loginAccount);
                        }
                        else
                        {
                            com.cmcm.cmgame.a_2.restoreCmGameAccount(data.getGameAccount());
                        }
                    }
                }
                setTodayGold(data.getTodayGold());
                setTodayGameTime(data.getTodayGameTime());
                setRedEnvelopeTime(data.getRedEnvelopeTime());

                setTime(data.getRedEnvelopeTime(), data.getTodayGameTime());
            }
        });
        // A play-time reward response updates gold and play time but keeps the stored
        // redEnvelopeTime, so milestones newly passed show up as "待领".
        viewModel.getRewardLiveData().observe(this, new SafeObserver<GameInfoBean>()
        {
            @Override
            public void onSafetyChanged(@Nullable GameInfoBean data)
            {
                setTodayGold(data.getTodayGold());
                setTodayGameTime(data.getTodayGameTime());

                setTime(redEnvelopeTime, todayGameTime);

                showRewardDialog(data.getGold());
            }
        });
        // A claimed envelope marks all play time so far as claimed, so every milestone up to
        // todayGameTime turns to "已领".
        viewModel.getRedEnvelopeLiveData().observe(this, new SafeObserver<GameInfoBean>()
        {
            @Override
            public void onSafetyChanged(@Nullable GameInfoBean data)
            {
                setRedEnvelopeTime(todayGameTime);

                BaoQuGameActivity.this.setTime(todayGameTime, todayGameTime);
                int todayGold = data.getTodayGold();

                // When the response holds no daily total, the shown total is advanced locally by
                // the gold just awarded; for example, 500 held plus 100 awarded shows 600.
                if (data.getTodayGold() == 0)
                {
                    todayGold = BaoQuGameActivity.this.todayGold + data.getGold();
                }
                setTodayGold(todayGold);
                showRewardDialog(data.getGold());
            }
        });

        repository = new BaoquPresenter(viewModel);
    }

    /**
     * Each tvTimeList tag is a threshold in seconds, and the tvRedEnvelopeList tag at the same
     * index is its gold amount. The three view lists must stay in the same order. Each milestone
     * is shown as claimed, claimable or not reached. The first one not reached sets the hint text
     * and the progress segment, and the hint text is returned.
     */
    public CharSequence setTime(int redEnvelopeTime, int todayGameTime)
    {
        hasClaimable = false;

        CharSequence charSequence = Html.fromHtml("试玩小游戏<font color='#FF0000'>30</font>秒以上最高可赚<font color='#FF0000'>1800</font>金币");

        boolean notFound = true;

        int left = -1;

        int last = 0;
        int max = 0;
        for (int i = 0; i < tvTimeList.size(); i++)
        {
            TextView textView = tvTimeList.get(i);
            int time = Integer.parseInt(textView.getTag().toString());
            TextView tvRedEnvelopeComplete = this.tvRedEnvelopeComplete.get(i);
            TextView tvRedEnvelope = this.tvRedEnvelopeList.get(i);
            // Claimed is tested first, so a milestone that is both claimed and reached never
            // becomes clickable again.
            if (redEnvelopeTime >= time)
            {
                tvRedEnvelopeComplete.setVisibility(View.VISIBLE);
                tvRedEnvelopeComplete.setEnabled(false);
                tvRedEnvelopeComplete.setText("已领");
                tvRedEnvelope.setEnabled(false);
                tvRedEnvelope.clearAnimation();
            }
            else if (todayGameTime >= time)
            {
                hasClaimable = true;

                tvRedEnvelopeComplete.setVisibility(View.VISIBLE);
                tvRedEnvelopeComplete.setEnabled(true);
                tvRedEnvelopeComplete.setText("待领");
                tvRedEnvelope.setEnabled(true);
                startRotateAnimation(tvRedEnvelope);
                tvRedEnvelope.setOnClickListener(redEnvelopeClickListener);
            }
            else
            {
                // Not reached: the label shows whole minutes (integer division, so a 90 s
                // threshold shows "1分钟"), and the click listener is cleared.
                tvRedEnvelopeComplete.setVisibility(View.INVISIBLE);
                textView.setText(time / 60 + "分钟");
                tvRedEnvelope.setEnabled(true);
                tvRedEnvelope.clearAnimation();
                tvRedEnvelope.setOnClickListener(null);

                if (notFound)
                {
                    int tag = Integer.parseInt(tvRedEnvelope.getTag().toString());

                    // For example, with todayGameTime 450 and a 600 s threshold, the hint reads
                    // 2.5 minutes. last = 450 − 300 = 150 and max = 600 − 300 = 300 when the
                    // previous threshold is 300.
                    charSequence = Html.fromHtml(String.format("再试玩小游戏<font color='#FF0000'>%.1f</font>分钟即可领<font color='#FF0000'>%s</font>金币", (time - todayGameTime) / 60f, tag));
                    int previous = i - 1;
                    boolean isFirst = i == 0;
                    int lastTime = isFirst ? 0 : Integer.parseInt(tvTimeList.get(previous).getTag().toString());
                    last = todayGameTime - lastTime;
                    max = time - lastTime;

                    left = previous;
                    notFound = false;
                }
            }
        }

        // Every milestone is reached: progress runs past the last envelope on a fixed 300 s scale,
        // measured from the last threshold.
        if (notFound)
        {
            left = tvRedEnvelopeList.size();
            max = 300;
            int lastTime = Integer.parseInt(tvTimeList.get(tvRedEnvelopeList.size() - 1).getTag().toString());
            last = todayGameTime - lastTime;
        }

        // Progress is interpolated across the gap between the reached and the next red envelope
        int parentLeft = pbReward.getLeft();
        int start = 0;
        int end;
        // No milestone is reached yet: the segment runs from the bar's start to the left edge of
        // the first envelope, with last equal to the full play time.
        if (left == -1)
        {
            end = tvRedEnvelopeList.get(left + 1).getLeft() - parentLeft;
        }
        else
        {
            if (left >= tvRedEnvelopeList.size() - 1)
            {
                start = tvRedEnvelopeList.get(tvRedEnvelopeList.size() - 1).getRight() - parentLeft;
                end = pbReward.getRight() - parentLeft;
            }
            else
            {
                start = tvRedEnvelopeList.get(left).getRight() - parentLeft;
                end = tvRedEnvelopeList.get(left + 1).getLeft() - parentLeft;
            }
        }
        // For example, with start 100, end 200, last 150 and max 300, the progress is 150, halfway
        // across the gap. ProgressBar clamps values beyond its max.
        pbReward.setProgress(start + ((end - start) * last / max));

        return charSequence;
    }

    @OnClick({ R.id.container_right, R.id.btn_head_left })
    void onClick(View v)
    {
        int vid = v.getId();
        if (vid == R.id.btn_head_left)
        {
            finish();
        }
        else if (vid == R.id.container_right)
        {
            // Created once with the current user id; later taps show the same instance.
            if (rewardAd == null)
                rewardAd = com.tuia.a_2.getInstance().loadAd(BaoQuGameActivity.this, "TUIA_AD_SLOT_ID", User.getUserId());
            rewardAd.show();
        }
    }

    /**
     * Only attached to claimable envelopes, and cleared on ones not yet reached; the server reply
     * arrives through the red-envelope observer.
     */
    public View.OnClickListener redEnvelopeClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            repository.queryRedEnvelopeReward();
        }
    };

    private void startRotateAnimation(View view)
    {
        // setTime runs on every update, so an envelope that is already wobbling is left alone
        // rather than restarted.
        if (view.getAnimation() != null && view.getAnimation().hasStarted()) return;
        // Swings up to 15° around the bottom-centre of the view; CycleInterpolator(2) gives two
        // back-and-forth swings per 3 s pass, repeated without end.
        RotateAnimation rotate = new RotateAnimation(0, 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        rotate.setInterpolator(new CycleInterpolator(2));
        rotate.setRepeatCount(-1);
        rotate.setDuration((long) 3 * 1000);
        view.startAnimation(rotate);
    }

    private void showRewardDialog(int reward)
    {
        RewardDialog dialog = RewardDialog.makeDarkImageDialog(this, true);
        dialog.setRewardCount(reward);
        dialog.show();
    }

    private void setRedEnvelopeTime(int redEnvelopeTime)
    {
        this.redEnvelopeTime = redEnvelopeTime;
    }

    private void setTodayGameTime(int todayGameTime)
    {
        this.todayGameTime = todayGameTime;
    }

    private void setTodayGold(int todayGold)
    {
        this.todayGold = todayGold;
    }

    /**
     * If the game info is not loaded yet, it is requested again. Otherwise an empty server account
     * is filled with the login account, or with the user id when none is known.
     */
    @Override
    public void gameClickCallback(String gameName, String gameId)
    {
        Log.d("cmgamesdk_Main2Activity", gameId + "----" + gameName);

        // 通过gameId获取游戏名等信息
        Log.d("cmgamesdk_Main2Activity", new Gson().toJson(com.cmcm.cmgame.a_2.getGameInfoByGameId(gameId)));

        ToastUtils.showShortMsg("试玩游戏越长，奖励越多哦~");

        GameInfoBean gameInfoBean = viewModel.getGameInfoLiveData().getValue();
        if (gameInfoBean == null)
        {
            repository.queryGameInfo();
        }
        else if (TextUtils.isEmpty(gameInfoBean.getGameAccount()))
        {
            if (!TextUtils.isEmpty(loginAccount))
            {
                repository.uploadGameAccount(loginAccount);
            }
            else
            {
                repository.uploadGameAccount(User.getUserId());
            }
        }
    }

    /**
     * Plays shorter than minPlayDuration only show a toast; longer ones send the whole play time
     * to getReward.
     */
    @Override
    public void gamePlayTimeCallback(String gameId, int playTimeInSeconds)
    {
        Log.d("cmgamesdk_Main2Activity", "play game ：" + gameId + "playTimeInSeconds : " + playTimeInSeconds);

        if (playTimeInSeconds < minPlayDuration)
        {
            ToastUtils.showShortMsg("需要深度试玩一段时间才能获得奖励哦");
        }
        else
        {
            repository.getReward(playTimeInSeconds);
        }
    }

    @Override
    public void onGameAdAction(String gameId, int adType, int action)
    {
        Log.d("cmgamesdk_Main2Activity", "onGameAdAction gameId: " + gameId + " adType: " + adType + " adAction: " + action);
    }

    /**
     * Saves the account for the game-info observer in case the info has not arrived. If the info
     * is already loaded, the account is uploaded when the stored one is empty or is only the
     * user-id placeholder.
     */
    @Override
    public void onGameAccount(String loginInfo)
    {
        Log.d("cmgamesdk_Main2Activity", "onGameAccount loginInfo received");
        loginAccount = loginInfo;
        GameInfoBean gameInfoBean = viewModel.getGameInfoLiveData().getValue();
        if (gameInfoBean != null && (TextUtils.isEmpty(gameInfoBean.getGameAccount()) || TextUtils.equals(gameInfoBean.getGameAccount(), User.getUserId())))
        {
            repository.uploadGameAccount(loginInfo);
        }
    }

    /**
     * rewardAd gets the key first; the activity's own handling runs only when rewardAd is absent
     * or does not consume the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean onKeyBack = false;
        if (rewardAd != null) onKeyBack = rewardAd.onKeyBack(keyCode, event);

        if (!onKeyBack)
        {
            return super.onKeyDown(keyCode, event);
        }
        return onKeyBack;
    }

    /**
     * Removes the registrations made in onCreate, so the game code keeps no reference to a
     * destroyed activity.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        com.cmcm.cmgame.a_2.removeGameClickCallback();
        com.cmcm.cmgame.a_2.setMoveView(null);
        com.cmcm.cmgame.a_2.removeGamePlayTimeCallback();
        com.cmcm.cmgame.a_2.removeGameAdCallback();
        com.cmcm.cmgame.a_2.removeGameAccountCallback();
    }

    /**
     * Releases rewardAd only if a tap ever created it.
     */
    @Override
    protected void onRelease()
    {
        super.onRelease();
        if (rewardAd != null) rewardAd.destroy();
    }
}
