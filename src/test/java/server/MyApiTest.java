package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The rules of the "my" area's server paths that the jobs rest on. */
public class MyApiTest {
    private Server server;
    private MyApi api;

    @Before
    public void start() throws Exception {
        server = Server.start(0);
        api = MyApi.of(server);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A form POST as the account's app sends it; the reply's code. */
    private JsonObject post(Store.Account as, String path, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder("user_id=" + as.id + "&token=" + as.token);
        for (int i = 0; i < pairs.length; i += 2) {
            form.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
        }
    }

    private String code(Store.Account as, String path, String... pairs) throws Exception {
        return post(as, path, pairs).get("code").getAsString();
    }

    @Test
    public void aPhoneIsBoundOnlyByTheAccountTheCodeWasSentFor() throws Exception {
        Store.Account a = server.store.forOpenId("a");
        Store.Account b = server.store.forOpenId("b");
        assertEquals("200", code(a, "/qpp/app/pass/vercode", "phoneNumber", "13700137000", "type", "bind_phone"));
        String sms = api.lastSms("13700137000");
        assertEquals("400", code(b, "/qpp/app/pass/bindPhone", "phoneNumber", "13700137000", "verifyCode", sms));
        assertEquals("200", code(a, "/qpp/app/pass/bindPhone", "phoneNumber", "13700137000", "verifyCode", sms));
        // a code is used once, and a bound number is not sent to another account
        assertEquals("400", code(a, "/qpp/app/pass/bindPhone", "phoneNumber", "13700137000", "verifyCode", sms));
        assertEquals("400", code(b, "/qpp/app/pass/vercode", "phoneNumber", "13700137000", "type", "bind_phone"));
        assertEquals("400", code(b, "/qpp/app/pass/vercode", "phoneNumber", "1370013700", "type", "bind_phone"));
    }

    @Test
    public void anInviteCodeIsEnteredOnceAndPaysTheInviterACommission() throws Exception {
        Store.Account inviter = server.store.forOpenId("inviter");
        Store.Account friend = server.store.forOpenId("friend");
        assertEquals("400", code(inviter, "/qpp/app/pass/AddInviteCode", "inviteCode", inviter.id));
        assertEquals("200", code(friend, "/qpp/app/pass/AddInviteCode", "inviteCode", inviter.id));
        assertEquals("400", code(friend, "/qpp/app/pass/AddInviteCode", "inviteCode", inviter.id));
        assertEquals(MyApi.INVITE_REWARD_CENTS, inviter.moneyCents);
        assertEquals(MyApi.INVITEE_GOLD, friend.gold);

        friend.addGold(1000, "阅读奖励");
        JsonObject records = post(inviter, "/qpp/app/user/userInvite", "pageIndex", "1").getAsJsonObject("data");
        int commission = (MyApi.INVITEE_GOLD + 1000) * MyApi.COMMISSION_PERCENT / 100;
        assertEquals(String.valueOf(commission), records.get("gold").getAsString());
        assertEquals(commission, inviter.gold);
        // settled once: asking again pays nothing more
        post(inviter, "/qpp/app/user/userInvite", "pageIndex", "1");
        assertEquals(commission, inviter.gold);
    }

    @Test
    public void aCodeFromTheClipboardLinksTheInviterWithoutItsMarker() throws Exception {
        Store.Account inviter = server.store.forOpenId("inviter");
        Store.Account friend = server.store.forOpenId("friend");
        assertEquals("200", code(friend, "/qpp/app/pass/AddInviteCodeByNoCode", "inviteCode", "paopaoreadOpg:" + inviter.id));
        assertEquals(inviter.id, friend.inviterId);
    }

    @Test
    public void theProfileRefusesWhatNoUserCanBe() throws Exception {
        Store.Account a = server.store.forOpenId("a");
        assertEquals("400", code(a, "/qpp/app/user/modifyBirthday", "birthday", "2999-01-01"));
        assertEquals("400", code(a, "/qpp/app/user/modifyBirthday", "birthday", "1990-13-01"));
        assertEquals("400", code(a, "/qpp/app/user/modifySex", "sex", "x"));
        assertEquals("200", code(a, "/qpp/app/user/modifyJob", "job", "学生"));
        assertEquals("学生", a.job);
    }

    @Test
    public void aCancelledAccountIsRefused() throws Exception {
        Store.Account a = server.store.forOpenId("a");
        assertEquals("200", code(a, "/qpp/app/user/cancelUser", "remark", "其他"));
        assertEquals("401", code(a, "/qpp/app/user/assets"));
        assertEquals("401", code(a, "/qpp/app/user/question", "content", "x", "email", "y"));
    }

    @Test
    public void anAppealWithoutItsPicturesIsRefused() throws Exception {
        Store.Account a = server.store.forOpenId("a");
        assertEquals("400", code(a, "/qpp/app/user/appeal", "phone", "13900139000", "reason", "请解封"));
        assertNull(api.appealOf(a.id));
    }
}
