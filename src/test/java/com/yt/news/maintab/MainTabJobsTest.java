package com.yt.news.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.ace.common.bean.User;
import com.yt.news.AppHost;
import com.yt.news.R;
import com.yt.news.ServerRule;
import com.yt.news.maintab.challenge.StepCounter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.Store;

/** A returning user's start (splash ad, main tabs), the four tabs, and the deep links into them. */
@RunWith(RobolectricTestRunner.class)
public class MainTabJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;
    private Store.Account account;

    @Before
    public void returningUser() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        account = rule.signIn();
    }

    private void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            host.waitFor(500);
        }
        assertTrue("timed out at:\n" + host.screen(), condition.getAsBoolean());
    }

    private boolean isTop(String className) {
        return host.top() != null && host.top().getClass().getName().equals(className);
    }

    private void openMainTabs() {
        host = new AppHost().launchApp();
        waitFor(() -> isTop(MainTabActivity.class.getName()));
    }

    /** The page the main tabs show now: its activity's class name, or null for an empty page. */
    private String page() {
        MainTabActivity tabs = (MainTabActivity) host.top();
        ViewGroup container = tabs.findViewById(R.id.main_tab_container);
        Activity page = tabs.getLocalActivityManager().getCurrentActivity();
        boolean shown = page != null && container.getChildAt(0) == page.getWindow().getDecorView();
        return shown ? page.getClass().getName() : null;
    }

    private static boolean built(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Test
    public void aReturningUserSeesTheSplashAdThenTheMainTabs() {
        host = new AppHost().launchApp();
        waitFor(() -> isTop("com.baidu.ad.BaiduSplashActivity") && host.find("广告") != null);
        waitFor(() -> isTop(MainTabActivity.class.getName()));
        assertEquals(account.id, User.getUserId());
    }

    @Test
    public void eachTabShowsItsPage() {
        // the center page binds the phone's step service
        StepCounter.install(0);
        openMainTabs();
        String[][] tabs = {
                {"main_tab_center", "com.yt.news.maintab.challenge.ChallengeActivity"},
                {"main_tab_task", "com.yt.news.task.TaskCenterActivity"},
                {"main_tab_my", "com.yt.news.person_center.PersonCenterActivity"},
                {"main_tab_home", "com.yt.news.home.HomeActivity"}};
        for (String[] tab : tabs) {
            host.tap(tab[0]);
            host.settle();
            // a new user's first task tab highlights the sign-in; the back key closes that guide
            if (host.find("layout_highlight") != null) {
                host.back();
            }
            // a page whose screen is not in the build yet stays empty
            assertEquals(tab[0], built(tab[1]) ? tab[1] : null, page());
            assertTrue(host.find(tab[0].replace("main_tab_", "main_tab_iv_")).isSelected());
        }
    }

    @Test
    public void deepLinksOpenTheirTabAndScreen() {
        openMainTabs();
        host.start("com.yt.news.maintab.MainTabActivity data=bubblenews://main?currentPage=2");
        host.settle();
        assertTrue(host.find("main_tab_iv_task").isSelected());
        // an outside app opens the splash with an entry type: main tabs, then the type's screen
        String help = rule.server.baseUrl() + "/help";
        host.start("com.yt.news.splash.Welcome data=bubblenews://open?type=webview&title=Help&link_url=" + help);
        waitFor(() -> isTop("com.yt.news.webview.MyWebview"));
        assertEquals(help, host.top().getIntent().getStringExtra("url"));
        host.start("com.yt.news.webview.NotTitleWebViewActivity data=bubblenews://web?url=" + help);
        assertEquals(help, shadowOf((WebView) host.top().findViewById(R.id.wv)).getLastLoadedUrl());

        // another site's page is not opened in a page with the app's bridge, from either link
        host.start("com.yt.news.webview.NotTitleWebViewActivity data=bubblenews://web?url=http://example.com/x");
        assertNull(shadowOf((WebView) host.top().findViewById(R.id.wv)).getLastLoadedUrl());
        host.start("com.yt.news.splash.Welcome data=bubblenews://open?type=webview&title=Help&link_url=http://example.com/help");
        waitFor(() -> isTop(MainTabActivity.class.getName()));
        host.settle();
        assertTrue(isTop(MainTabActivity.class.getName()));
    }

    @Test
    public void theTaskTabsRedDotFollowsTheSignInAndTheBroadcasts() {
        openMainTabs();
        MainTabActivity.refreshSignedStatus(false);
        assertEquals(View.VISIBLE, host.find("iv_red_dot").getVisibility());
        app.sendBroadcast(new Intent(MainTabActivity.ACTION_RED_DOT).putExtra("show", false));
        host.settle();
        assertNull(host.find("iv_red_dot"));
        MainTabActivity.refreshSignedStatus(true);
        app.sendBroadcast(new Intent(MainTabActivity.ACTION_HOME));
        host.settle();
        assertTrue(host.find("main_tab_iv_home").isSelected());
    }
}
