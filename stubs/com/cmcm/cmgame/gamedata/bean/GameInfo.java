// Stand-in for the CM game SDK game description (also read from the app server's JSON by Gson).
package com.cmcm.cmgame.gamedata.bean;

public class GameInfo {
    private String gameId;
    private String name;
    private String iconUrlSquare;

    public GameInfo() {
    }

    public GameInfo(String gameId, String name) {
        this.gameId = gameId;
        this.name = name;
    }

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrlSquare() {
        return iconUrlSquare;
    }
}
