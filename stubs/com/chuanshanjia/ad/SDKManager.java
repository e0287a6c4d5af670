// Stand-in for the app-side CSJ (Pangle) SDK holder: one ad manager of the Pangle stand-in.
package com.chuanshanjia.ad;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class SDKManager {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager get() {
        return MANAGER;
    }
}
