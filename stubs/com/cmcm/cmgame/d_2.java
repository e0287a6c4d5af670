// Stand-in for the CM game SDK account callback (obfuscated name kept).
package com.cmcm.cmgame;

public interface d_2 {
    void onGameAccount(String loginInfo);
}
