package com.yt.news.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.example.ace.common.http.HttpClient;
import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.invite.record.InviteRecordActivity;
import com.yt.news.myQRCode.MyQRcodeActivity;
import com.yt.news.person_center.MyTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import server.Store;

/** The invite page, its QR poster and the records of the friends who entered the code. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void invitePageQrCodeAndRecords() {
        Store.Account me = rule.signIn();
        // a friend enters my code on their phone
        Store.Account friend = rule.server.store.forOpenId("friend");
        Map<String, String> form = new HashMap<>();
        form.put("user_id", friend.id);
        form.put("token", friend.token);
        form.put("inviteCode", me.id);
        assertTrue(HttpClient.executePost(HttpClient.getBASE_URL() + "/qpp/app/pass/AddInviteCode", form).success());

        AppHost host = MyTab.open();
        MyTab.tap(host, "邀好友赚现金");
        MyTab.waitForTop(host, InviteActivity.class);
        // what the friend brought in, then the rules, are shown once
        MyTab.waitFor(host, () -> host.find("我知道了") != null);
        assertEquals("1", MyTab.text(host, "tv_num"));
        MyTab.tap(host, "我知道了");
        MyTab.tap(host, "知道了");
        assertEquals(me.id, MyTab.text(host, "tv_invite_code"));
        assertTrue(MyTab.text(host, "tv_invite_details").contains("1人"));

        MyTab.tap(host, "layout_my_qr_code");
        MyTab.waitForTop(host, MyQRcodeActivity.class);
        assertEquals(me.id, MyTab.text(host, "invite_code_tv"));
        MyTab.waitFor(host, () -> ((ImageView) host.find("user_personal_qrcode_iv")).getDrawable() != null);
        host.back();

        MyTab.waitForTop(host, InviteActivity.class);
        MyTab.tap(host, "tv_watch");
        MyTab.waitForTop(host, InviteRecordActivity.class);
        MyTab.waitFor(host, () -> host.find(friend.name) != null);
        assertEquals("1", MyTab.text(host, "tv_invite_friend_num"));
        assertEquals("1.00", MyTab.text(host, "tv_get_amount_num"));
        // the inviter's commission: a tenth of the 500 gold the friend got for the code
        assertEquals("50", MyTab.text(host, "tv_get_gold_num"));
        assertTrue(host.screen().contains("ID:" + friend.id));
    }
}
