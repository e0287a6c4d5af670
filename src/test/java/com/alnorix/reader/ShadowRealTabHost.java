package com.alnorix.reader;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host shim: Robolectric's own TabHost shadow looks the TabWidget up in the activity, so a TabHost
 * built before it is added to a window has none, and its TabSpec shadow drops the indicators.
 * These shadows let the real TabHost and TabSpec run.
 */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class ShadowRealTabSpec {
    }
}
