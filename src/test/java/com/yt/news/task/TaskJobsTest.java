package com.yt.news.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.example.ace.common.bean.HttpResponseBean;
import com.example.ace.common.highlight.PartTransparentLayout;
import com.example.ace.common.http.HttpClient;
import com.yt.news.AppHost;
import com.yt.news.R;
import com.yt.news.ServerRule;
import com.yt.news.active.share.FriendHelpActivity;
import com.yt.news.maintab.important.ImportantTaskActivity;
import com.yt.news.task.newHand.NewHandTaskActivity;
import com.yt.news.task.sign.SignTaskActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import server.Store;

/** The task tab's jobs, from the app's start, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private AppHost host;

    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** A returning user who saw today's popup of the task tab (its guide) before. */
    private Store.Account signIn() {
        Store.Account account = rule.signIn();
        HashMap<String, String> position = new HashMap<>();
        position.put("position", "task");
        HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/index/activePop", position);
        return account;
    }

    /** Starts the app for the signed-in user and opens the task tab. */
    private void openTaskTab() {
        host = new AppHost().launchApp();
        waitFor("main_tab_task");
        host.tap("main_tab_task");
        waitFor("日常任务");
    }

    private void waitFor(String key) {
        for (int i = 0; i < 60 && host.find(key) == null; i++) {
            host.waitFor(200);
        }
        assertNotNull("no '" + key + "' at:\n" + host.screen(), host.find(key));
    }

    private String text(String key) {
        View view = host.find(key);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** Taps the button of the task row with this title. */
    private void tapTaskButton(String title) {
        View row = host.find(title);
        while (row.findViewById(R.id.vg_task_button) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.vg_task_button).performClick();
        host.settle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the start command's screen, which holds all its buttons
    public void aNewUserPassesTheGuideStepByStep() {
        rule.signIn();
        openTaskTab();
        // each step's button is drawn by the guide: a finger touches it where it is drawn
        PartTransparentLayout guide = (PartTransparentLayout) host.find("layout_highlight");
        int[] at = new int[2];
        guide.getLocationInWindow(at);
        String[][] steps = {{"签到新升级", "下一步"}, {"开宝箱领大量金币", "下一步"}, {"任务更多 奖励更丰富", "开始任务"}};
        for (String[] step : steps) {
            for (int i = 0; i < 50 && tip(guide, step[0]) == null; i++) {
                host.waitFor(200);
            }
            PartTransparentLayout.TipView button = tip(guide, step[1]);
            host.touch(at[0] + (button.getLeft() + button.getRight()) / 2, at[1] + (button.getTop() + button.getBottom()) / 2);
        }
        host.settle();
        assertEquals(View.GONE, guide.getVisibility());
    }

    private static PartTransparentLayout.TipView tip(PartTransparentLayout guide, String text) {
        return guide.tipViews.stream().filter(tip -> text.equals(tip.text)).findFirst().orElse(null);
    }

    @Test
    public void signsInOnceADay() {
        Store.Account account = signIn();
        openTaskTab();
        int before = account.gold;
        host.tap("马上签到");
        waitFor("看一个视频");
        assertEquals(SignTaskActivity.class, host.top().getClass());
        // claimed before its task: the task is pointed out, nothing is paid
        host.tap("领取签到奖励");
        waitFor("tv_task_tip");
        assertEquals(before, account.gold);
        // its task first: the video plays (stand-in) and counts
        host.tap("去观看");
        waitFor("1/1次");
        host.tap("领取签到奖励");
        waitFor("签到成功");
        assertEquals("已连续签到1天，明天奖励", text("tv_content"));
        int reward = Integer.parseInt(text("tv_reward").replace("+", ""));
        assertEquals(100, reward);
        assertEquals(before + reward, account.gold);

        HttpResponseBean again = HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/task/daySign", new HashMap<String, String>());
        assertEquals("今天已经签到过了", again.getMsg());
        assertEquals(before + reward, account.gold);

        host.tap("我知道啦");
        waitFor("今日已签");
    }

    @Test
    public void opensTheTreasureWhenDueThenShowsTheCountdown() {
        Store.Account account = signIn();
        openTaskTab();
        waitFor("点击开启");
        int before = account.gold;
        host.tap("iv_treasure");
        waitFor("您打开了木质宝箱");
        assertEquals("+50", text("tv_reward"));
        assertEquals(before + 50, account.gold);
        host.tap("做任务升级宝箱");
        // the dialog closes and the tab counts down to the next opening
        for (int i = 0; i < 60 && (host.find("tv_open_tips") != null
                || !text("tv_treasure_count_down").matches("\\d\\d:\\d\\d:\\d\\d")); i++) {
            host.waitFor(200);
        }

        host.tap("iv_treasure");
        waitFor("后可再次免费开启宝箱");
        assertTrue(text("tv_count_down"), text("tv_count_down").matches("0[01]:[0-5]\\d:[0-5]\\d"));
        assertEquals(before + 50, account.gold);
    }

    @Test
    public void claimsAFinishedTaskOnce() {
        Store.Account account = signIn();
        openTaskTab();
        TaskCenterActivity tab = (TaskCenterActivity) host.find("vg_category_data").getContext();
        // claimed before its articles are read: refused
        tab.getPresenter().gainNewsReward("0", "read");
        ServerRule.waitUntil(() -> "任务还未完成".equals(ShadowToast.getTextOfLatestToast()));
        // three articles read in the home tab
        for (int i = 0; i < 3; i++) {
            account.addGold(10, "阅读奖励");
        }
        tab.getPresenter().queryTaskInfo();
        waitFor("立即领取");
        int before = account.gold;
        tapTaskButton("阅读3篇文章");
        waitFor("任务完成");
        assertEquals("+150", text("tv_reward"));
        assertEquals(before + 150, account.gold);
        host.tap("btn_close");
        waitFor("已完成");

        tab.getPresenter().gainNewsReward("0", "read");
        ServerRule.waitUntil(() -> "奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 150, account.gold);
    }

    @Test
    public void watchesARewardVideoForItsReward() {
        Store.Account account = signIn();
        openTaskTab();
        int before = account.gold;
        tapTaskButton("看视频赚金币");
        waitFor("任务完成");
        assertEquals("+120", text("tv_reward"));
        assertEquals(before + 120, account.gold);
    }

    @Test
    public void claimsANoviceRewardOnTheNovicePage() {
        Store.Account account = signIn();
        // the phone bound earlier in the "my" tab
        account.phoneNumber = "13800138000";
        openTaskTab();
        int before = account.gold;
        host.tap("iv_assembly");
        waitFor("新人三日礼");
        assertEquals(NewHandTaskActivity.class, host.top().getClass());
        // the first day's gift comes with the first visit
        waitFor("收下啦");
        assertEquals(before + 300, account.gold);
        host.tap("收下啦");
        host.settle();

        tapTaskButton("绑定手机号");
        ServerRule.waitUntil(() -> account.gold == before + 300 + 500);
        waitFor("收下啦");
        host.tap("收下啦");
        waitFor("已完成");
    }

    @Test
    public void opensTheSignInHighRewardAndFriendHelpPages() {
        signIn();
        openTaskTab();
        host.tap("马上签到");
        waitFor("看一个视频");
        assertEquals(SignTaskActivity.class, host.top().getClass());
        host.back();
        waitFor("日常任务");

        tapTaskButton("高额赚");
        waitFor("邀请好友");
        assertEquals(ImportantTaskActivity.class, host.top().getClass());
        host.tap("好友助力赚金币");
        waitFor("每天十分钟，读懂今日要闻");
        assertEquals(FriendHelpActivity.class, host.top().getClass());
    }
}
