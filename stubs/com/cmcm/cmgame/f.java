// Stand-in for the CM game SDK game-click callback (obfuscated name kept).
package com.cmcm.cmgame;

public interface f {
    void gameClickCallback(String gameName, String gameId);
}
