// Stand-in for the LZ little-game SDK play callbacks.
package com.lz.aiwan.littlegame.bean;

public interface IGamePlayCallback {
    void gameClickCallback(String gameid, String gamename);

    void gamePlayTimeCallback(String gameid, String gamename, String gametype, int time);
}
