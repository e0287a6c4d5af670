// Stand-in for the CM game SDK in-game ad callback (obfuscated name kept); the stand-in games
// show no ads, so it is never called.
package com.cmcm.cmgame;

public interface e_2 {
    void onGameAdAction(String gameId, int adType, int action);
}
