/*
 * Shows a game screen built from three game lists fetched from LzLittleGame, plus challenge info
 * passed in the intent, and launches games through GameLauncher after a login check. onCreate
 * first builds the header, the text switcher and the loading wrappers. It then starts the banner
 * and rank loads, creates the view model and its GameRequest, fills in the challenge text and
 * loads two promo images. Bounty games reload on every onStart. Each list callback binds games
 * into fixed view slots and attaches click listeners that send a statistics event and open the
 * game. A reward posted to the view model's LiveData opens a reward dialog that can play an extra
 * reward video.
 */
package com.yt.news.maintab.challenge.game;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.valnebex.lib.video.IRewardVideoAdapter;
import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ddz.lib.GameLauncher;
import com.example.ace.common.statistics.StatisticsHelper;
import com.example.ace.common.activity.BaseCompatActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.util.DisplayUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lz.aiwan.littlegame.bean.GameModel;
import com.lz.aiwan.littlegame.bean.IGameListCallback;
import com.lz.aiwan.littlegame.utils.LzLittleGame;
import com.yt.news.R;
import com.yt.news.bean.DataResponseBean;
import com.yt.news.bean.VideoBean;
import com.yt.news.func.ResponseCallback;
import com.yt.news.func.action.ActionDetailsHandler;
import com.yt.news.func.dialog.AdPromptDialog;
import com.yt.news.func.dialog.DialogCallbacks.DialogClickListener;
import com.yt.news.func.dialog.RewardDialog;
import com.yt.news.func.ui.AceRewardSwitcher;
import com.yt.news.func.utils.JumpHelper;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.maintab.challenge.ChallengeInfoResponse;
import com.yt.news.maintab.challenge.RewardResponseBean;
import com.yt.news.maintab.challenge.game.bounty.BountyGameListActivity;

import java.util.ArrayList;
import java.util.List;

public class GameActivity extends BaseCompatActivity {
    public static final String TAG = GameActivity.class.getSimpleName();
    @BindView(R.id.tv_game_rule)
    TextView tvGameRule;

    @BindView(R.id.tv_rank_rule)
    TextView tvRankRule;

    @BindView(R.id.vg_rank_game_title)
    ViewGroup vgRankGameTitle;

    @BindView(R.id.tv_time_game_tips)
    TextView tvTimeGameTips;

    @BindView(R.id.tv_game_title)
    TextView tvTimeGameTitle;
    @BindView(R.id.vg_rank_game)
    ViewGroup vgRankGame;
    @BindView(R.id.text_switcher)
    TextSwitcher textSwitcher;
    @BindView(R.id.banner)
    BGABanner bgaBanner;
    @BindView(R.id.common_head)
    CommonHead commonHead;
    /**
     * Last non-null rank list received; it is replaced on each rank load.
     */
    List<GameModel> gameList;
    private GameLauncher gameLauncher;
    private LzLittleGame littleGame;
    private GamePlayCallback gamePlayCallback;
    private GameViewModel viewModel;

    @BindViews({R.id.tv_title_rank_game1, R.id.tv_title_rank_game2, R.id.tv_title_rank_game3, R.id.tv_title_rank_game4})
    List<TextView> tvTitleRankGameList;

    @BindViews({R.id.iv_icon_rank_game1, R.id.iv_icon_rank_game2, R.id.iv_icon_rank_game3, R.id.iv_icon_rank_game4})
    List<ImageView> ivIconRankGameList;
    @BindViews({R.id.vg_rank_game1, R.id.vg_rank_game2, R.id.vg_rank_game3, R.id.vg_rank_game4})
    List<View> vgRankGameList;

    @BindViews({R.id.bounty_game_view1, R.id.bounty_game_view2, R.id.bounty_game_view3})
    List<BountyGameView> bountyGameViewList;
    @BindViews({R.id.image1, R.id.image2})
    List<ImageView> picList;

    /**
     * Created in initViewModel from the view model, so it is null until that call; loadGamePics
     * depends on running afterwards.
     */
    GameRequest rewardHelper;
    private RequestManager requestManager;
    /**
     * Rotates bounty reward entries through textSwitcher. It is built in initTextSwitcher, fed in
     * showChallengeInfo, and paused and resumed along with the activity.
     */
    private AceRewardSwitcher<TextSwitcher, ChallengeInfoResponse.BountyGameReward> rewardSwitcher;

    /**
     * These wrappers switch between loading, failed and success states around the rank area and
     * the banner; their retry actions rerun the matching load.
     */
    private Gloading.Holder rankLoadingHelper;
    private Gloading.Holder bannerLoadingHelper;
    // 赏金赛游戏

    private List<GameModel> bountyGameModels;
    /**
     * Seconds per reward step shown in the rule text; it stays 30 until challenge info replaces
     * it.
     */
    int rewardDuration = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        initHead();
        requestManager = Glide.with(this);
        // May be null, in which case the rule, tips and title texts are not set here.
        ChallengeInfoResponse challengeInfo = getIntent().getParcelableExtra("extra_center_info");
        gameLauncher = GameLauncher.getInstance();
        littleGame = gameLauncher.getLzLittleGame();
        initTextSwitcher();

        // The wrappers must exist before loadBannerGames and loadRankGames run, because both call
        // showLoading on them straight away.
        rankLoadingHelper = Gloading.getDefault().wrap(vgRankGame).withRetry(() -> loadRankGames());
        bannerLoadingHelper = Gloading.getDefault().wrap(bgaBanner).withRetry(() -> loadBannerGames());
        gamePlayCallback = new GamePlayCallback(this);
        loadBannerGames();
        loadRankGames();
        // Creates rewardHelper, which loadGamePics below needs, so this call has to stay ahead of
        // it.
        initViewModel();
        // showChallengeInfo uses rewardSwitcher, which initTextSwitcher set up above.
        if (challengeInfo != null) {
            showChallengeInfo(challengeInfo);
        }
        loadGamePics();
    }

    private void loadGamePics() {
        rewardHelper.getGamePicInfo(new ResponseCallback<DataResponseBean>() {
            @Override
            public void onSuccess(DataResponseBean d) {
                // The payload's data is a JSON array string parsed into ImgTypeInfo entries. Entry
                // i fills image i, so with one entry only the first image gets a picture and a
                // click. Images past the list, or all of them on a null parse, are left as they
                // are.
                String data = d.getData();
                List<ImgTypeInfo> extra = new Gson().fromJson(data, new TypeToken<List<ImgTypeInfo>>() {
                }.getType());
                for (int i = 0; i < picList.size(); i++) {
                    if (extra != null && i < extra.size()) {
                        ImgTypeInfo imgTypeInfo = extra.get(i);
                        Glide.with(GameActivity.this).load(imgTypeInfo.getImage()).into(picList.get(i));
                        // A tap jumps using the entry's type, title and url.
                        picList.get(i).setOnClickListener(v -> JumpHelper.jump(GameActivity.this, imgTypeInfo.getType(), imgTypeInfo.getTitle(), imgTypeInfo.getUrl()));
                    }
                }
            }
        });
    }

    private void initHead() {
        // An empty or absent "from" extra shows the header with its title and a back action; any
        // other value hides the header.
        String from = getIntent().getStringExtra("from");
        if (TextUtils.isEmpty(from)) {
            commonHead.setVisibility(View.VISIBLE);
            commonHead.setTitle("精品游戏");
            commonHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } else {
            commonHead.setVisibility(View.GONE);
        }


    }

    private void initTextSwitcher() {
        // createView builds each child the switcher flips between: a single line, ellipsized at
        // the end, vertically centred, with 12dp grey text.
        rewardSwitcher = new AceRewardSwitcher<TextSwitcher, ChallengeInfoResponse.BountyGameReward>(textSwitcher) {
            @Override
            protected View createView() {
                TextView textView = new TextView(GameActivity.this);
                textView.setMaxLines(1);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                textView.setTextColor(Color.parseColor("#6A6970"));
                return textView;
            }

            @Override
            protected void bindReward(TextSwitcher switcher, ChallengeInfoResponse.BountyGameReward reward) {
                // The reward is kept as the switcher's tag and shown as name, 获得, amount, 金币; for
                // example, name A with reward 50 gives "A获得50金币".
                switcher.setTag(reward);
                switcher.setText(String.format("%s获得%s金币", reward.getName(), reward.getReward()));
            }
        };
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(GameViewModel.class);
        // Because this activity is the lifecycle owner, LiveData delivers a posted reward, and so
        // opens the dialog, only while the activity is at least started.
        viewModel.getGameRewardLiveData().observe(this, new Observer<RewardResponseBean>() {
            @Override
            public void onChanged(@Nullable RewardResponseBean rewardResponseBean) {
                showRewardDialog(rewardResponseBean);
            }
        });

        // GameRequest receives the same view model this screen observes.
        rewardHelper = new GameRequest(viewModel);
    }


    private void showChallengeInfo(ChallengeInfoResponse challengeInfo) {
        // Worked example: a duration of 30 and gold of 10 render the rule as #每30秒可获10金币#.
        rewardDuration = challengeInfo.getGameRewardDuration();
        rewardSwitcher.setData(challengeInfo.getBountyGameRewardList());
        tvGameRule.setText(String.format("#每%s秒可获%s金币#", rewardDuration, challengeInfo.getGameRewardGold()));
        tvRankRule.setText(challengeInfo.getRankGameTips1());
        tvTimeGameTips.setText(challengeInfo.getTimeGameTips());
        tvTimeGameTitle.setText(challengeInfo.getTimeGameTitle());
    }

    private void loadBountyGames() {
        // Uses list type "2" to fill the three bounty slots. Because onStart calls this, it
        // refetches each time the screen becomes visible.
        LzLittleGame.getInstance().getGameListData(GameActivity.this, "2", new IGameListCallback() {
            @Override
            public void onGameListCallBack(int i, List<GameModel> list, String s) {
                Log.d(TAG, "onGameListCallBack() called with: status = [" + i + "], list = [" + list + "], msg = [" + s + "]");
                // A null list leaves the slots as they were, and this load shows no loading state.
                if (list != null) {
                    bountyGameModels = list;

                    for (int j = 0; j < bountyGameViewList.size(); j++) {
                        BountyGameView gameView = bountyGameViewList.get(j);
                        // Slot j shows game j. With two games the third slot is hidden; games past
                        // the third are never shown.
                        if (j < list.size()) {
                            GameModel game = list.get(j);
                            gameView.setVisibility(View.VISIBLE);
                            gameView.refresh(game);
                            gameView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Login is checked before the statistics event, so a
                                    // logged-out tap sends no event and goes to WeChat login.
                                    if (!User.isLogin()) {
                                        LoginViaWechatActivity.launch(GameActivity.this, "赏金赛");
                                        return;
                                    }
                                    StatisticsHelper.sendStatisticsByPosition("challenge_event", String.format("赏金赛-%s-点击", game.gname));
                                    gameLauncher.startGameRankById(GameActivity.this, game.getGid());
                                }
                            });
                        } else {
                            gameView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });


    }

    private void loadRankGames() {
        // Only status 200 counts as success for the loading state, but a non-null list is still
        // bound whatever the status.
        rankLoadingHelper.showLoading();
        LzLittleGame.getInstance().getGameListData(GameActivity.this, "1", new IGameListCallback() {
            @Override
            public void onGameListCallBack(int i, List<GameModel> list, String s) {
                Log.d(TAG, "onGameListCallBack() called with: status = [" + i + "], list = [" + list + "], msg = [" + s + "]");
                if (i == 200) {
                    rankLoadingHelper.showLoadSuccess();
                } else {
                    rankLoadingHelper.showLoadFailed();
                }

                if (list != null) {
                    gameList = list;
                    DisplayUtils displayUtils = DisplayUtils.getInstance();
                    // Fills at most the four rank slots and skips any extra games. Slots past the
                    // end of a shorter list keep whatever they showed before.
                    for (int j = 0; j < list.size(); j++) {
                        if (j >= tvTitleRankGameList.size()) {
                            break;
                        }
                        GameModel game = list.get(j);
                        tvTitleRankGameList.get(j).setText(game.getGname());
                        // Corners are rounded by 5dp, converted to pixels by DisplayUtils.
                        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(displayUtils.getDPsize(5)));
                        requestManager.load(game.getIcon()).apply(requestOptions).into(ivIconRankGameList.get(j));
                        vgRankGameList.get(j).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The event is sent before the login check, so logged-out taps are
                                // counted too.
                                StatisticsHelper.sendStatisticsByPosition("challenge_event", String.format("冲榜游戏-%s-点击", game.getGname()));
                                if (User.isLogin()) {
                                    // The first rank launch goes through the tip dialog. Once that
                                    // dialog is confirmed, the stored flag lets later taps start
                                    // the game directly.
                                    if (SPUtils.getInstance().getBoolean("key_is_showed_rank_tips", false)) {
                                        gameLauncher.startGameRankById(GameActivity.this, game.getGid());
                                    } else {
                                        showRankTipDialog(game.getGid());
                                    }
                                } else {
                                    LoginViaWechatActivity.launch(GameActivity.this, "挑战冲榜游戏");
                                }
                            }
                        });
                    }
                }
            }
        });

    }

    private void showRankTipDialog(String gid) {
        AdPromptDialog adPromptDialog = new AdPromptDialog(this, R.layout.dialog_rank_game_tip);
        adPromptDialog.setOnItemClickListener(new DialogClickListener() {
            @Override
            public boolean onImageClick(Dialog mBaseDialog) {
                return false;
            }

            @Override
            public boolean onConfirmClick(Dialog mBaseDialog) {
                gameLauncher.startGameRankById(GameActivity.this, gid);
                // The flag is written only on confirm, so if the dialog closes without a confirm
                // the tip appears again on the next rank tap.
                SPUtils.getInstance().put("key_is_showed_rank_tips", true);
                return false;
            }
        });
        adPromptDialog.show();
    }

    private void loadBannerGames() {
        // Uses list type "0"; the status handling is the same as in loadRankGames.
        bannerLoadingHelper.showLoading();
        LzLittleGame.getInstance().getGameListData(GameActivity.this, "0", new IGameListCallback() {
            @Override
            public void onGameListCallBack(int i, List<GameModel> list, String msg) {
                Log.d(TAG, "onGameListCallBack() called with: status = [" + i + "], list = [" + list + "], msg = [" + msg + "]");
                if (i == 200) {
                    bannerLoadingHelper.showLoadSuccess();
                } else {
                    bannerLoadingHelper.showLoadFailed();
                }
                if (list != null) {
                    List<View> views = new ArrayList<>();

                    // Each banner page is a 3-column by 2-row grid of six games, and the page
                    // count rounds up. For example, 8 games give 8/6 = 1 plus 1 for the remainder,
                    // so two pages. An empty list gives zero pages and an empty banner.
                    int mapCount = 3;
                    int mapRow = 2;
                    int oneMapCount = mapCount * mapRow;
                    int size = list.size();
                    int loopCount = size / oneMapCount + (size % oneMapCount == 0 ? 0 : 1);
                    for (int j = 0; j < loopCount; j++) {
                        GridLayout gridLayout = new GridLayout(GameActivity.this);
                        gridLayout.setColumnCount(mapCount);
                        gridLayout.setRowCount(mapRow);
                        int startIndex = j * oneMapCount;
                        int endIndex = startIndex + oneMapCount;
                        // Every page gets all six cells. Indexes past the end of the list pass a
                        // null game, which becomes a blank item, so the last page keeps the same
                        // layout; with 8 games, page two holds games 6 and 7 and four blanks.
                        for (int k = startIndex; k < endIndex; k++) {
                            GameModel game = null;
                            if (k >= list.size()) {
                                game = null;
                            } else {
                                game = list.get(k);
                            }

                            // k - startIndex is the cell's position within the page, from 0 to 5.
                            GridLayout.LayoutParams layoutParams = createRankParams(k - startIndex);
                            View child = createGameItem(gridLayout, game);
                            gridLayout.addView(child, layoutParams);
                        }
                        views.add(gridLayout);
                    }
                    bgaBanner.setData(views);
                }
            }
        });
    }

    private View createGameItem(ViewGroup parent, GameModel game) {

        View itemGame_1 = getLayoutInflater().inflate(R.layout.item_challenge_game, parent, false);
        // A null game returns the bare inflated item, with no text, icon or click, to pad out a
        // banner page.
        if (game == null) {
            return itemGame_1;
        }
        itemGame_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is sent before the login check. A logged-in tap starts the game with
                // startGameById rather than the rank launch used by the other lists.
                StatisticsHelper.sendStatisticsByPosition("challenge_event", String.format("时长游戏-%s-点击", game.getGname()));
                if (User.isLogin()) {
                    gameLauncher.startGameById(GameActivity.this, game.getGid());
                } else {
                    LoginViaWechatActivity.launch(GameActivity.this, "挑战小游戏");
                }
            }
        });
        TextView title = itemGame_1.findViewById(R.id.tv_title);
        title.setText(game.getGname());
        TextView tvText = itemGame_1.findViewById(R.id.tv_text);
        // Strips font tags and keeps their inner text; for example, <font color="red">hot</font>
        // becomes hot.
        String tag = game.getTag().replaceAll("<font.+?>(.+?)</font>", "$1");
        tvText.setText(tag);

        ImageView icon = itemGame_1.findViewById(R.id.iv_icon);
        DisplayUtils displayUtils = DisplayUtils.getInstance();
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(displayUtils.getDPsize(5)));
        // Banner items load the big icon, whereas the rank slots load the regular icon.
        requestManager.load(game.getBigicon()).apply(requestOptions).into(icon);
        return itemGame_1;
    }

    private GridLayout.LayoutParams createRankParams(int index) {
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
        // Zero width and height, with weight 1 on both specs, make every cell share the grid's
        // width and height equally.
        layoutParams.height = 0;
        layoutParams.width = 0;
        // For example, index 4 gives row 1, column 1, and index 2 gives row 0, column 2. The
        // divisor 3 matches mapCount in loadBannerGames.
        int row = (index / 3);
        layoutParams.rowSpec = GridLayout.spec(row, 1f);
        int column = index % 3;
        layoutParams.columnSpec = GridLayout.spec(column, 1f);
        return layoutParams;
    }

    private void showRewardDialog(RewardResponseBean reward) {
        // Shows the gold earned with the double option hidden; confirming offers an extra reward
        // video.
        RewardDialog dialog = RewardDialog.makeDarkRewardVideoDialog(this);
        dialog.setRewardCount(reward.getGold());
        dialog.setDoubleVisibility(View.GONE);
        dialog.setConfirmText("额外赏金");
        dialog.setOnItemClickListener(new DialogClickListener() {
            @Override
            public boolean onImageClick(Dialog mBaseDialog) {
                return false;
            }

            @Override
            public boolean onConfirmClick(Dialog mBaseDialog) {
                VideoBean videoBean = reward.getVideo();
                IRewardVideoAdapter.SimpleRewardVideoListener listener = new IRewardVideoAdapter.SimpleRewardVideoListener() {
                    @Override
                    public boolean onSuccess(int award) {
                        // After the video reports success, a second dialog shows the extra award
                        // amount.
                        RewardDialog dialog = RewardDialog.makeDarkImageDialog(GameActivity.this, true);
                        dialog.setRewardCount(award);
                        dialog.setTitleText("您获得了额外赏金");
                        dialog.show();
                        return true;
                    }
                };
                // reward.getFrom() is passed as both the source and the task id.
                playRewardVideo(videoBean, reward.getFrom(), reward.getFrom(), listener);
                return false;
            }
        });
        dialog.show();
    }

    private void playRewardVideo(VideoBean videoBean, String from, String taskId, IRewardVideoAdapter.SimpleRewardVideoListener listener) {
        VideoBean.DetailsBean details = videoBean.getDetails();
        // Params take the slot id from the video's details, then the task id and the source, in
        // that order; useNewApi and sort are set before the hand-off to ActionDetailsHandler.
        IRewardVideoAdapter.Params params = new IRewardVideoAdapter.Params(details.getSlotId(), taskId, from);
        params.setUseNewApi(true);
        params.setSort(videoBean.getSort());
        ActionDetailsHandler.getInstance().handleActionDetails(this, videoBean, params, listener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The play callback is registered on every start rather than once in onCreate, and this
        // happens before the bounty list is refetched.
        littleGame.setGamePlayCallback(gamePlayCallback);
        loadBountyGames();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so that the reward switcher's rotation follows the activity's resume and
        // pause.
        rewardSwitcher.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        rewardSwitcher.onPause();
    }

    @OnClick({R.id.vg_bounty_game_more})
    void onViewClick(View view) {

        // Only the more button is bound to this handler; it opens the bounty list after a login
        // check.
        if (view.getId() == R.id.vg_bounty_game_more) {
            StatisticsHelper.sendStatisticsByPosition("challenge_event", String.format("赏金赛-更多-点击"));
            if (User.isLogin()) {
                startActivity(new Intent(this, BountyGameListActivity.class));
            } else {
                LoginViaWechatActivity.launch(GameActivity.this, "挑战");
            }
        }
    }
}
