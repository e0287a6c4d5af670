// Stand-in for the LZ little-game SDK game list callback (status 200 = success).
package com.lz.aiwan.littlegame.bean;

import java.util.List;

public interface IGameListCallback {
    void onGameListCallBack(int status, List<GameModel> list, String msg);
}
