// Stand-in for the CM game SDK facade: a few games from a small list; starting one reports the
// click at once and, after a simulated session of one minute, its play time. The account is a
// guest account made here unless one is restored. Nothing is fetched.
package com.cmcm.cmgame;

import android.os.Handler;
import android.os.Looper;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class CmGameSdk {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int SESSION_SECONDS = 60;
    static final List<GameInfo> GAMES = Arrays.asList(
            new GameInfo("cm_2048", "2048"),
            new GameInfo("cm_tetris", "俄罗斯方块"),
            new GameInfo("cm_snake", "贪吃蛇"),
            new GameInfo("cm_bubble", "泡泡龙"));

    static f clickCallback;
    static h playTimeCallback;
    static d_2 accountCallback;
    static String account;

    public static boolean hasGame(String gameId) {
        return find(gameId) != null;
    }

    public static void setGamePlayTimeCallback(IGamePlayTimeCallback callback) {
        playTimeCallback = callback == null ? null : callback::gamePlayTimeCallback;
    }

    public static void startH5Game(String gameId) {
        GameInfo game = find(gameId);
        if (game == null) {
            return;
        }
        MAIN.post(() -> {
            if (clickCallback != null) {
                clickCallback.gameClickCallback(game.getName(), game.getGameId());
            }
        });
        MAIN.postDelayed(() -> {
            if (playTimeCallback != null) {
                playTimeCallback.gamePlayTimeCallback(game.getGameId(), SESSION_SECONDS);
            }
        }, SESSION_SECONDS * 1000L);
    }

    static GameInfo find(String gameId) {
        for (GameInfo game : GAMES) {
            if (game.getGameId().equals(gameId)) {
                return game;
            }
        }
        return null;
    }

    static String account() {
        if (account == null) {
            account = "cm_guest_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        }
        return account;
    }
}
