// Stand-in for the LZ little-game SDK entry: game lists come from a small list kept here (list
// "0" time games, "1" rank games, "2" bounty games); play time reported through the SDK is added
// up per game and reaches a bounty game's award steps. Nothing is fetched.
package com.lz.aiwan.littlegame.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lz.aiwan.littlegame.bean.AdConfig;
import com.lz.aiwan.littlegame.bean.GameModel;
import com.lz.aiwan.littlegame.bean.IGameListCallback;
import com.lz.aiwan.littlegame.bean.IGamePlayCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LzLittleGame {
    private static final LzLittleGame INSTANCE = new LzLittleGame();
    // gid, name, list, play count
    private static final String[][] GAMES = {
            {"lz1001", "开心消消乐", "0", "1520"},
            {"lz1002", "疯狂赛车", "0", "980"},
            {"lz1003", "水果忍者", "0", "2310"},
            {"lz1004", "跳一跳", "0", "640"},
            {"lz2001", "数独挑战", "1", "420"},
            {"lz2002", "飞刀大师", "1", "1130"},
            {"lz2003", "黄金矿工", "1", "760"},
            {"lz2004", "连连看", "1", "1890"},
            {"lz3001", "弹球达人", "2", "350"},
            {"lz3002", "砖块消除", "2", "510"},
            {"lz3003", "星星爆破", "2", "270"},
    };
    // bounty award steps: seconds played in the game, and the award of each step
    private static final int[] AWARD_SECONDS = {60, 180, 300, 600};
    private static final String[] AWARD_MONEY = {"1", "2", "3", "4"};

    private final AdConfig adConfig = new AdConfig();
    private final Map<String, Integer> secondsPlayed = new HashMap<>();
    private IGamePlayCallback gamePlayCallback;
    private final IGamePlayCallback recorder = new IGamePlayCallback() {
        @Override
        public void gameClickCallback(String gameid, String gamename) {
            if (gamePlayCallback != null) {
                gamePlayCallback.gameClickCallback(gameid, gamename);
            }
        }

        @Override
        public void gamePlayTimeCallback(String gameid, String gamename, String gametype, int time) {
            Integer before = secondsPlayed.get(gameid);
            secondsPlayed.put(gameid, (before == null ? 0 : before) + time);
            if (gamePlayCallback != null) {
                gamePlayCallback.gamePlayTimeCallback(gameid, gamename, gametype, time);
            }
        }
    };

    public static LzLittleGame getInstance() {
        return INSTANCE;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public void setGamePlayCallback(IGamePlayCallback callback) {
        gamePlayCallback = callback;
    }

    public IGamePlayCallback getGamePlayCallback() {
        return gamePlayCallback == null ? null : recorder;
    }

    public void getGameListData(Context context, String type, IGameListCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<GameModel> list = new ArrayList<>();
            for (String[] game : GAMES) {
                if (game[2].equals(type)) {
                    list.add(model(game));
                }
            }
            callback.onGameListCallBack(200, list, "");
        });
    }

    /** The game with this id, or null. */
    public GameModel findGame(String gid) {
        for (String[] game : GAMES) {
            if (game[0].equals(gid)) {
                return model(game);
            }
        }
        return null;
    }

    /** The list of the game with this id ("0", "1" or "2"), which is also its award type. */
    public String getGameType(String gid) {
        for (String[] game : GAMES) {
            if (game[0].equals(gid)) {
                return game[2];
            }
        }
        return null;
    }

    private GameModel model(String[] game) {
        GameModel model = new GameModel(game[0], game[1], game[3], "<font color='#FF1530'>" + game[3] + "</font>人在玩");
        if ("2".equals(game[2])) {
            Integer played = secondsPlayed.get(game[0]);
            for (int i = 0; i < AWARD_SECONDS.length; i++) {
                boolean reached = played != null && played >= AWARD_SECONDS[i];
                model.getAwards().add(new GameModel.Awards(AWARD_MONEY[i], reached ? "1" : "0"));
            }
        }
        return model;
    }
}
