/*
 * Singleton holder that builds one SDKDataHelper_ and binds its preferences to the application
 * context.
 */
package com.alnorix.reader.utils.helper.data;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SDKDataHelper_ extends SDKDataHelper {

    private Context context;
    /**
     * Shared by every caller and created on the first getInstance_ call.
     */
    private static SDKDataHelper_ instance;

    private SDKDataHelper_(Context context) {
        this.context = context;
    }

    public static SDKDataHelper_ getInstance_(Context context) {
        if (instance == null) {
            // The current view notifier is swapped out during construction and restored afterward.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept rather than the caller's, so the singleton does not
            // hold on to the caller.
            instance = new SDKDataHelper_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
        mPrefs = new SDKDataPrefs_(context);
    }

}
