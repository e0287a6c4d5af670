/*
 * Shows a horizontal strip of game icons and names for a time-game task row, where the item class
 * depends on gameType: GameModel for ddzGame and GameInfo for any other type. convert and
 * onItemClick both branch on gameType, so the type set through setGameType must match the list
 * given to the adapter, or the casts throw. A click sends a statistics event and starts the game,
 * through GameLauncher for ddzGame and through the injected BaoquGameLauncher otherwise.
 */
package com.yt.news.task.sign;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.ddz.lib.GameLauncher;
import com.example.ace.common.statistics.StatisticsHelper;
import com.lz.aiwan.littlegame.bean.GameModel;
import com.yt.news.R;

public class TimeGameAdapter extends BaseQuickAdapter implements BaseQuickAdapter.OnItemClickListener {

    private BaoquGameLauncher gameLauncher;
    private RequestManager glideManager;
    private String gameType;

    public TimeGameAdapter(String gameType, RequestManager manager, BaoquGameLauncher launcher) {
        super(R.layout.item_sign_game);
        setGameType(gameType);
        this.glideManager = manager;
        this.gameLauncher = launcher;
        // The adapter is its own item click listener, so onItemClick handles every tap on a game.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        if (TextUtils.equals(gameType, "ddzGame")) {
            GameModel model = (GameModel) item;
            helper.setText(R.id.tv_game_name, model.gname);
            glideManager.load(model.getIcon()).into((ImageView) helper.getView(R.id.iv_game_icon));

        } else {
            GameInfo info = (GameInfo) item;
            helper.setText(R.id.tv_game_name, info.getName());
            glideManager.load(info.getIconUrlSquare()).into((ImageView) helper.getView(R.id.iv_game_icon));
        }
    }

    /**
     * Does not rebind anything; SignTaskAdapter calls it before setNewData so the following
     * converts use the new type.
     */
    public void setGameType(String gameType) {
        this.gameType = gameType;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (TextUtils.equals(gameType, "ddzGame")) {

            // The item at the clicked position must be a GameModel whenever gameType is ddzGame.
            GameModel model = (GameModel) getItem(position);
            GameLauncher.getInstance().startGameById(mContext, model.getGid());
            StatisticsHelper.sendStatisticsByPosition("sign_task_event",
                    String.format("蛋蛋赚时长游戏-%s-点击", model.getGname()));
        } else {
            GameInfo info = (GameInfo) getItem(position);
            gameLauncher.startGame(info.getGameId());

            StatisticsHelper.sendStatisticsByPosition("sign_task_event",
                    String.format("豹趣游戏-%s-点击", info.getName()));
        }
    }
}
