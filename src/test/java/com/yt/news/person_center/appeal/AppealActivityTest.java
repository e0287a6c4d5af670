package com.yt.news.person_center.appeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.preference.PreferenceManager;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.login.LoginViaWechatActivity;
import com.yt.news.person_center.MyTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.MyApi;
import server.Store;

/** A banned user files an appeal with the pictures of each evidence group. */
@RunWith(RobolectricTestRunner.class)
public class AppealActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private void pick(AppHost host, String slot, String picture) {
        MyTab.tap(host, slot);
        MyTab.waitForTop(host, ImageSelectorActivity.class);
        MyTab.tap(host, picture);
        MyTab.waitFor(host, () -> !(host.top() instanceof ImageSelectorActivity));
    }

    @Test
    public void appealWithPicturesIsFiled() {
        Store.Account banned = rule.server.store.forOpenId("banned");

        // the banned user, past the first-run guide, can't sign in: the app stops at the login screen
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("guided", true).commit();
        AppHost host = new AppHost().launchApp();
        MyTab.waitForTop(host, LoginViaWechatActivity.class);
        // the appeal link the banned user got
        host.start("com.yt.news.person_center.appeal.AppealActivity user_id=" + banned.id);
        MyTab.waitForTop(host, AppealActivity.class);

        MyTab.tap(host, "vg_certify_app");
        pick(host, "iv_choose_ban_page", "photo1.png");
        MyTab.tap(host, "完成");
        MyTab.tap(host, "vg_certify_id_card");
        pick(host, "iv_choose_idcard_positive", "photo1.png");
        pick(host, "iv_choose_idcard_negative", "photo2.png");
        pick(host, "iv_choose_idcard_handheld", "photo3.png");
        MyTab.tap(host, "完成");
        MyTab.tap(host, "vg_certify_phone");
        pick(host, "iv_choose_phone_model", "photo1.png");
        pick(host, "iv_choose_phone_info", "photo2.png");
        pick(host, "上传桌面截图", "photo3.png");
        MyTab.tap(host, "完成");
        MyTab.tap(host, "vg_certify_wechat");
        pick(host, "iv_choose_wechat_real_name", "photo1.png");
        pick(host, "iv_choose_wechat_time_line", "photo4.png");
        MyTab.tap(host, "完成");
        MyTab.waitForTop(host, AppealActivity.class);
        assertEquals("已完成", MyTab.text(host, "tv_certify_wechat_status"));

        host.type("et_phone", "13900139000");
        host.type("et_reason", "我没有作弊，请解封");
        MyTab.tap(host, "btn_submit");
        MyTab.tap(host, "确认提交");
        MyTab.waitFor(host, () -> host.find("提交成功") != null);

        Map<String, Object> appeal = MyApi.of(rule.server).appealOf(banned.id);
        assertNotNull(appeal);
        assertEquals("13900139000", appeal.get("phone"));
        assertEquals("{closeImg=1, IDCard=3, phoneImg=3, weChatImg=2}", String.valueOf(appeal.get("pictures")));
    }
}
