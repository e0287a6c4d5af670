// Stand-in for the game SDK manager singleton; the app only keeps a reference to it.
package com.gamesdk.core;

public class GameSdkManager {
    private static final GameSdkManager INSTANCE = new GameSdkManager();

    public static GameSdkManager getInstance() {
        return INSTANCE;
    }
}
