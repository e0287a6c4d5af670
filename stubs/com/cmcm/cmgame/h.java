// Stand-in for the CM game SDK play-time callback under its obfuscated name.
package com.cmcm.cmgame;

public interface h {
    void gamePlayTimeCallback(String gameId, int playTimeInSeconds);
}
