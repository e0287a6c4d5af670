package com.yt.news.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import com.example.ace.common.bean.User;
import com.yt.news.AppHost;
import com.yt.news.R;
import com.yt.news.ServerRule;
import com.yt.news.guide.GuideActivity;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.maintab.MainTabActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.Store;

/** The start chain from the launcher: guide, WeChat sign-in (the WeChat stand-in answers), main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;

    @Before
    public void allowPermissions() {
        // the user allows what the splash screens ask for
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            host.waitFor(500);
        }
        assertTrue("timed out at:\n" + host.screen(), condition.getAsBoolean());
    }

    private boolean isTop(Class<? extends Activity> type) {
        return host.top() != null && host.top().getClass() == type;
    }

    /** A second start: the guide was seen, nobody signed in; it reaches the login screen. */
    private void openLogin() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("guided", true).commit();
        host = new AppHost().launchApp();
        waitFor(() -> isTop(LoginViaWechatActivity.class));
        host.tap("微信一键登录");
        waitFor(() -> host.find("取消") != null);
    }

    @Test
    public void firstStartShowsTheGuideAndItsLastPageOpensTheLogin() {
        host = new AppHost().launchApp();
        waitFor(() -> isTop(GuideActivity.class));
        // the agreement, shown as the guide opens
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.btn_confirm).performClick();
        assertFalse(agreement.isShowing());
        // the user swipes to the last of the four pages
        ((ViewPager) host.find("vp")).setCurrentItem(3);
        host.settle();
        host.tap("立即体验");
        waitFor(() -> isTop(LoginViaWechatActivity.class));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("guided", false));
    }

    @Test
    public void weChatLoginLandsOnTheMainTabsAsTheServersAccount() {
        openLogin();
        host.tap("同意");
        waitFor(() -> isTop(MainTabActivity.class));
        String openId = app.getSharedPreferences("wx_standin", Context.MODE_PRIVATE).getString("openid", null);
        Store.Account account = rule.server.store.forOpenId(openId);
        assertEquals(account.id, User.getUserId());
        assertEquals(account.token, User.getToken());
    }

    @Test
    public void aCancelledLoginStaysOnTheLoginScreen() {
        openLogin();
        host.tap("取消");
        host.waitFor(500);
        assertTrue(isTop(LoginViaWechatActivity.class));
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
        assertFalse(User.isLogin());
    }

    @Test
    public void aMovedAccountIsToldWhereItWent() {
        // this WeChat user's account moved to another app (the server's settings)
        app.getSharedPreferences("wx_standin", Context.MODE_PRIVATE).edit().putString("openid", "oMovedAccount").commit();
        openLogin();
        host.tap("同意");
        waitFor(() -> host.find("您的账号已迁移") != null);
        assertTrue(host.screen().contains("资讯极速版"));
        assertTrue(isTop(LoginViaWechatActivity.class));
        assertFalse(User.isLogin());
    }
}
