package com.yt.news.maintab.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yt.news.AppHost;
import com.yt.news.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** The center tab shows its entries with the account's figures, and pays the steps walked. */
@RunWith(RobolectricTestRunner.class)
public class CenterTabJobTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Opens the center tab from the app's start, for a returning user (its steps installed before). */
    public static AppHost openCenterTab() {
        // the user allows what the splash screen asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        AppHost host = new AppHost().launchApp();
        for (int i = 0; i < 40 && host.find("挑战") == null; i++) {
            host.waitFor(500);
        }
        host.tap("挑战");
        ServerRule.waitUntil(() -> host.find("新手福利") != null);
        return host;
    }

    /** Taps the center tab's entry at position (its banner list). */
    public static void tapEntry(AppHost host, int position) {
        RecyclerView entries = (RecyclerView) host.find("recyclerView");
        entries.findViewHolderForAdapterPosition(position).itemView.performClick();
        host.settle();
    }

    static String text(AppHost host, String key) {
        View view = host.find(key);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    @Test
    public void showsTheEntriesWithTheAccountsFiguresAndPaysTheSteps() {
        Store.Account account = rule.signIn();
        account.addGold(1200, "阅读奖励");
        StepCounter.install(4200);
        AppHost host = openCenterTab();

        assertEquals("1200", text(host, "tv_gold_num"));
        assertEquals("4200", text(host, "tv_today_walk"));
        host.walk(300);
        assertEquals("4500", text(host, "tv_today_walk"));
        // novice welfare, two free gold bubbles, the 3000-step bubble; the button pays 4000 steps
        assertNotNull(host.find("新手福利"));
        assertNotNull(host.find("免费金币"));
        // the tab's first two queries (0 steps, then the counted steps) may answer in either order: a refresh settles it
        ((ChallengeActivity) host.find("recyclerView").getContext()).queryInfo(false);
        ServerRule.waitUntil(() -> host.find("步数转化") != null);
        assertEquals("领取奖励", text(host, "btn_walk_reward"));
        assertEquals(4, ((RecyclerView) host.find("recyclerView")).getAdapter().getItemCount());

        host.tap("btn_walk_reward");
        ServerRule.waitUntil(() -> text(host, "tv_reward").equals("40"));
        assertEquals(1240, account.gold);
        host.tap("免费瓜分亿万金币");
        host.settle();
        assertTrue(host.top() instanceof com.yt.news.active.walk.WalkActivity);
    }
}
