/*
 * Static init hook that TDSDK.initSdk calls as its final step, passing the application.
 */
package com.example.taodousdk;

import android.app.Application;

public class AppInitializer {
    public static void init(Application application) {
    }
}
