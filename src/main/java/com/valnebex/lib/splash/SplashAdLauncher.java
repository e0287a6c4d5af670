package com.valnebex.lib.splash;

import android.content.Context;

public interface SplashAdLauncher {

    void startSplashAd(Context activity, String from, String slotId);

}
