package com.yt.news.userinfo;

import static org.junit.Assert.assertEquals;

import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.person_center.MyTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** Sex and birthday set in the profile are kept by the server and shown when it reopens. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void sexAndBirthdayShowAfterReopening() {
        Store.Account me = rule.signIn();
        AppHost host = MyTab.open();
        MyTab.tap(host, "iv_avatar");
        MyTab.waitForTop(host, UserInfoActivity.class);
        assertEquals("请选择", MyTab.text(host, "tv_sex"));

        // the pickers start at 男 and 1990-01-01; the user confirms them
        MyTab.tap(host, "layout_sex");
        MyTab.tap(host, "set");
        MyTab.tap(host, "layout_birth_day");
        MyTab.tap(host, "set");
        ServerRule.waitUntil(() -> "男".equals(me.sex) && "1990-01-01".equals(me.birthday));

        host.back();
        MyTab.waitForTop(host, com.yt.news.maintab.MainTabActivity.class);
        MyTab.tap(host, "iv_avatar");
        MyTab.waitForTop(host, UserInfoActivity.class);
        assertEquals("男", MyTab.text(host, "tv_sex"));
        assertEquals("1990-01-01", MyTab.text(host, "tv_birth_day"));
    }
}
