package com.yt.news;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/**
 * Host shim: the tab host is an ActivityGroup; its shadow must be the child shim's kind so that
 * getParent() on the host works, and its own getCurrentActivity() stays the real one.
 */
@Implements(ActivityGroup.class)
public class ShadowHostActivityGroup extends ShadowChildActivity {
}
