// Stand-in for the LZ little-game SDK holder of the Pangle ad manager (the Pangle stand-in).
package com.lz.aiwan.littlegame.utils;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class TTAdManagerHolder {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager get() {
        return MANAGER;
    }
}
