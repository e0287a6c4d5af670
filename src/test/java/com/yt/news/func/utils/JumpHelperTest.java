package com.yt.news.func.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.yt.news.maintab.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Entry types to screens: known types open their screen with the entry's link, others are refused. */
@RunWith(RobolectricTestRunner.class)
public class JumpHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void typesOpenTheirScreens() {
        Intent read = JumpHelper.getLaunchIntent(app, "read", null, null);
        assertEquals(MainTabActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(MainTabActivity.TAB_HOME, read.getIntExtra(MainTabActivity.EXTRA_TAB, -1));
        assertTrue((read.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JumpHelper.jump(activity, "webview", "帮助", "http://127.0.0.1/help");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yt.news.webview.MyWebview", web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/help", web.getStringExtra("url"));
        assertEquals("normaltype", web.getStringExtra("type"));
    }

    @Test
    public void anUnknownTypeIsNotSupported() {
        assertFalse(JumpHelper.isSupport("no_such_type"));
        assertFalse(JumpHelper.isSupport(null));
        assertNull(JumpHelper.getLaunchIntent(app, "no_such_type", null, null));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JumpHelper.jump(activity, "no_such_type");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("当前版本暂不支持，请升级到最新版本", ShadowToast.getTextOfLatestToast());
    }
}
