package com.yt.news.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.example.ace.common.bean.User;
import com.yt.news.ServerRule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** An article read to the end pays once; every fifth paid read asks for a captcha. */
@RunWith(RobolectricTestRunner.class)
public class NewsReportApiTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    /** The last outcome: the reward and captcha flag, or the failure message. */
    static class Outcome implements NewsReportApi.ReportCallback {
        String reward;
        boolean captcha;
        String failure;
        boolean done;

        @Override
        public void onSuccess(String reward, boolean needCaptcha, JSONObject data) {
            this.reward = reward;
            this.captcha = needCaptcha;
            done = true;
        }

        @Override
        public void onFail(String msg) {
            failure = msg;
            done = true;
        }
    }

    private Outcome read(String id) {
        Outcome outcome = new Outcome();
        NewsReportApi.sendReadReport(id, false, outcome);
        ServerRule.waitUntil(() -> outcome.done);
        return outcome;
    }

    @After
    public void logOut() {
        User.setInstance(null);
    }

    @Test
    public void readingPaysOncePerArticle() {
        Store.Account account = serverRule.server.store.forOpenId("reader");
        User user = new User();
        user.userId = account.id;
        user.token = account.token;
        User.setInstance(user);

        Outcome first = read("a1");
        assertEquals("10", first.reward);
        assertFalse(first.captcha);
        assertEquals(10, account.gold);

        Outcome again = read("a1");
        assertEquals("该内容的阅读奖励已领取", again.failure);
        assertEquals(10, account.gold);

        for (int i = 2; i <= 4; i++) {
            read("a" + i);
        }
        assertEquals(true, read("a5").captcha);
        assertEquals(50, account.gold);
    }
}
