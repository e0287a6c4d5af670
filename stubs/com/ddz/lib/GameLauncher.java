// Stand-in for the app-side launcher of the LZ little games: opens the SDK's game screen
// (H5GameActivity) for a game id; a rank game opens the same way, its award type comes with the
// game's info.
package com.ddz.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lz.aiwan.littlegame.utils.LzLittleGame;

public class GameLauncher {
    private static final GameLauncher INSTANCE = new GameLauncher();
    private static final String GAME_SCREEN = "com.lz.aiwan.littlegame.activity.H5GameActivity";

    public static GameLauncher getInstance() {
        return INSTANCE;
    }

    public LzLittleGame getLzLittleGame() {
        return LzLittleGame.getInstance();
    }

    public void startGameById(Context context, String gid) {
        Intent intent = new Intent().setClassName(context, GAME_SCREEN).putExtra("gid", gid);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startGameRankById(Context context, String gid) {
        startGameById(context, gid);
    }
}
