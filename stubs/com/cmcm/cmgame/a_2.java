// Stand-in for the CM game SDK facade under its obfuscated name: registers the callbacks of the
// CmGameSdk stand-in; registering an account callback reports the SDK account.
package com.cmcm.cmgame;

import android.view.View;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

public class a_2 {

    public static void setGameClickCallback(f callback) {
        CmGameSdk.clickCallback = callback;
    }

    public static void removeGameClickCallback() {
        CmGameSdk.clickCallback = null;
    }

    public static void setGamePlayTimeCallback(h callback) {
        CmGameSdk.playTimeCallback = callback;
    }

    public static void removeGamePlayTimeCallback() {
        CmGameSdk.playTimeCallback = null;
    }

    public static void setGameAdCallback(e_2 callback) {
        // the stand-in games show no ads, so the ad callback is never called
    }

    public static void removeGameAdCallback() {
        // the stand-in games show no ads, so no ad callback is ever kept
    }

    public static void setGameAccountCallback(d_2 callback) {
        CmGameSdk.accountCallback = callback;
        CmGameSdk.MAIN.post(() -> {
            if (CmGameSdk.accountCallback != null) {
                CmGameSdk.accountCallback.onGameAccount(CmGameSdk.account());
            }
        });
    }

    public static void removeGameAccountCallback() {
        CmGameSdk.accountCallback = null;
    }

    public static void restoreCmGameAccount(String account) {
        CmGameSdk.account = account;
    }

    public static GameInfo getGameInfoByGameId(String gameId) {
        return CmGameSdk.find(gameId);
    }

    public static void setMoveView(View view) {
    }
}
