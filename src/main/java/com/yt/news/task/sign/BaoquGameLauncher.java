/*
 * Makes sure the current user has a game account before launching a game, then opens either an H5
 * game through CmGameSdk or BaoQuGameActivity. The constructor connects BaoquViewModel's LiveData
 * to BaoquPresenter: whenever game info shows no account, the presenter uploads the user id.
 * checkGameAccount starts a query when no info is cached. checkGameAccount, startGame and
 * isLogined all read the same game-info LiveData, so a startGame call made before any info is set
 * returns without launching anything.
 */
package com.yt.news.task.sign;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.IGamePlayTimeCallback;
import com.example.ace.common.bean.User;
import com.example.ace.common.util.ToastUtils;
import com.gamesdk.core.GameSdkManager;
import com.yt.news.active.baoqu.BaoQuGameActivity;
import com.yt.news.active.baoqu.BaoquPresenter;
import com.yt.news.active.baoqu.BaoquViewModel;
import com.yt.news.active.baoqu.GameInfoBean;

public class BaoquGameLauncher {
    public static final String TAG = BaoquGameLauncher.class.getSimpleName();
    private final FragmentActivity activity;
    private final GameSdkManager cmGameSdk;
    private final BaoquViewModel viewModel;
    private final BaoquPresenter accountManager;


    protected BaoquGameLauncher(FragmentActivity activity) {
        this.activity = activity;
        cmGameSdk = GameSdkManager.getInstance();
        viewModel = new BaoquViewModel();
        accountManager = new BaoquPresenter(viewModel);

        // Both observers are bound to the activity's lifecycle. This one only logs.
        viewModel.getRewardLiveData().observe(activity, new Observer<GameInfoBean>() {
            @Override
            public void onChanged(@Nullable GameInfoBean gameInfoBean) {
                Log.d(TAG, "onChanged() called with: gameInfoBean = [" + gameInfoBean + "]");
                //没有处理
            }
        });

        // Runs whenever the game-info LiveData changes. A null bean or an empty account triggers
        // an upload of the current user id.
        viewModel.getGameInfoLiveData().observe(activity, new Observer<GameInfoBean>() {
            @Override
            public void onChanged(@Nullable GameInfoBean gameInfoBean) {
                if (gameInfoBean == null || TextUtils.isEmpty(gameInfoBean.getGameAccount())) {
                    accountManager.uploadGameAccount(User.getUserId());
                }
            }
        });

        // Starts the query or upload as soon as the launcher is built; the boolean result is
        // ignored here.
        checkGameAccount();
    }

    /**
     * 游戏账号已就绪时返回true，否则先查询游戏信息或上传游戏账号
     */
    protected boolean checkGameAccount() {
        GameInfoBean value = viewModel.getGameInfoLiveData().getValue();
        // getValue only reflects what has already been set, so this branch returns false whatever
        // the query later yields.
        if (value == null) {
            accountManager.queryGameInfo();
            return false;
        }
        if (TextUtils.isEmpty(value.getGameAccount())) {
            accountManager.uploadGameAccount(User.getUserId());
            return false;
        }
        return true;
    }

    protected void startGame(String gameid) {
        if (!checkGameAccount()) {
            return;
        }
        // Registered before launching so this session's play time is reported. The activity opens
        // with the play time even below 30. For example, a playtime of 20 shows the toast and then
        // starts BaoQuGameActivity with EXTRA_PALY_TIME = 20.
        CmGameSdk.setGamePlayTimeCallback(new IGamePlayTimeCallback() {
            @Override
            public void gamePlayTimeCallback(String gameid, int playtime) {
                if (playtime < 30) {
                    ToastUtils.showShortMsg("\u9700\u8981\u6df1\u5ea6\u8bd5\u73a9\u4e00\u6bb5\u65f6\u95f4\u624d\u80fd\u83b7\u5f97\u5956\u52b1\u54e6");
                }

                Intent intent = new Intent(activity, BaoQuGameActivity.class);
                intent.putExtra("EXTRA_PALY_TIME", playtime);
                activity.startActivity(intent);
            }
        });

        // An empty gameid, or one that CmGameSdk.hasGame does not know, falls through to
        // BaoQuGameActivity.
        if (!TextUtils.isEmpty(gameid) && CmGameSdk.hasGame(gameid)) {
            //传入gameid时直接启动H5游戏页面
            CmGameSdk.startH5Game(gameid);
        } else {
            //否则打开宝趣游戏页面
            Intent intent = new Intent(activity, BaoQuGameActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * True only when the stored account equals the current user id exactly; null info gives false.
     */
    public boolean isLogined() {
        GameInfoBean value = viewModel.getGameInfoLiveData().getValue();
        return value != null && TextUtils.equals(value.getGameAccount(), User.getUserId());
    }
}
