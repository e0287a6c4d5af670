/*
 * Part of the server stand-in (see Server): the "my" tab — the account's assets, profile, phone
 * binding by SMS code, account cancellation, feedback, messages, the income ledger, invites linked
 * by code and the ban appeal. The SMS gateway is not rebuilt: an issued code is written to the
 * server's log (as the user's phone would show it) and kept for the check.
 */
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

public class MyApi {
    /** Gold worth one cent. */
    static final int GOLD_PER_CENT = 100;
    static final long SMS_VALID_MS = 10 * 60 * 1000L;
    /** Paid to the inviter when a friend enters the code; the friend gets gold. */
    static final long INVITE_REWARD_CENTS = 100;
    static final int INVITEE_GOLD = 500;
    /** The inviter earns this share of a friend's gold, up to the cap per friend. */
    static final int COMMISSION_PERCENT = 10;
    static final int COMMISSION_CAP = 5000;
    static final int VIP_INVITES = 10;
    static final int PAGE_SIZE = 10;

    static class SmsCode {
        final String accountId;
        final String code;
        final long time = System.currentTimeMillis();

        SmsCode(String accountId, String code) {
            this.accountId = accountId;
            this.code = code;
        }
    }

    static class Invite {
        final String inviterId;
        final String inviteeId;
        final long time = System.currentTimeMillis();
        int commissionPaid;
        boolean reported;

        Invite(String inviterId, String inviteeId) {
            this.inviterId = inviterId;
            this.inviteeId = inviteeId;
        }
    }

    private static final Map<Server, MyApi> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    final Server server;
    final SecureRandom random = new SecureRandom();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** phone number -> account id it is bound to */
    final Map<String, String> boundPhones = new HashMap<>();
    final Map<String, String> cancelled = new HashMap<>();
    final Map<String, List<Map<String, Object>>> feedback = new HashMap<>();
    final Map<String, List<Map<String, Object>>> messages = new HashMap<>();
    final List<Invite> invites = new ArrayList<>();
    final Map<String, Boolean> inviteRulesSeen = new HashMap<>();
    final Map<String, Map<String, Object>> appeals = new HashMap<>();

    MyApi(Server server) {
        this.server = server;
    }

    /** The "my" area of a running server (tests read the SMS codes through it). */
    public static MyApi of(Server server) {
        return INSTANCES.get(server);
    }

    public static void register(Server server) {
        MyApi api = new MyApi(server);
        INSTANCES.put(server, api);
        server.route("/qpp/app/user/assets", api::assets);
        server.route("/qpp/app/user/shareInfo", api::shareInfo);
        server.route("/qpp/app/user/MyConfigure", api::configure);
        server.route("/qpp/app/user/modifySex", r -> api.modify(r, "sex"));
        server.route("/qpp/app/user/modifyJob", r -> api.modify(r, "job"));
        server.route("/qpp/app/user/modifyBirthday", r -> api.modify(r, "birthday"));
        server.route("/qpp/app/pass/vercode", api::verifyCode);
        server.route("/qpp/app/pass/bindPhone", api::bindPhone);
        server.route("/qpp/app/user/cancelUser", api::cancelUser);
        server.route("/qpp/app/user/question", api::question);
        server.route("/qpp/app/user/MyFeedBack", api::myFeedback);
        server.route("/qpp/app/user/MyMessage", api::myMessages);
        server.route("/qpp/app/user/incomeDetail", api::incomeDetail);
        server.route("/qpp/app/user/inviteInfo", api::inviteInfo);
        server.route("/qpp/app/user/inviteRule", api::inviteRule);
        server.route("/qpp/app/user/userInvite", api::userInvite);
        server.route("/qpp/app/pass/AddInviteCode", api::addInviteCode);
        // the code taken from the clipboard comes with the marker the invite text carries ("marker:code")
        server.route("/qpp/app/pass/AddInviteCodeByNoCode", r -> api.addInviteCode(r, r.param("inviteCode", "").replaceFirst("^[^:]*:", "")));
        server.route("/qpp/app/user/appeal", api::appeal);
        server.route("/qpp/app/user/poster", api::poster);
    }

    /** The last code sent to this phone number, or null. */
    public synchronized String lastSms(String phoneNumber) {
        SmsCode code = smsCodes.get(phoneNumber);
        return code == null ? null : code.code;
    }

    public synchronized Map<String, Object> appealOf(String accountId) {
        return appeals.get(accountId);
    }

    public synchronized boolean isCancelled(String accountId) {
        return cancelled.containsKey(accountId);
    }

    /** The signed-in account; a cancelled one is refused. */
    Store.Account me(Request request) {
        Store.Account account = request.account();
        synchronized (this) {
            if (cancelled.containsKey(account.id)) {
                throw Reply.refuse("401", "账号已注销");
            }
        }
        return account;
    }

    static String time(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static String worth(Store.Account a) {
        return Store.Account.yuan(a.moneyCents + a.gold / GOLD_PER_CENT);
    }

    void addMessage(String accountId, int type, String content) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("type", type);
        msg.put("content", content);
        msg.put("date", time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        msg.put("isNew", 1);
        messages.computeIfAbsent(accountId, k -> new ArrayList<>()).add(0, msg);
    }

    // ---- person center

    Object assets(Request request) {
        Store.Account a = me(request);
        settleCommissions(a.id);
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (a) {
            data.put("inviterId", "0".equals(a.inviterId) ? "" : a.inviterId);
            data.put("gold", String.valueOf(a.gold));
            data.put("money", Store.Account.yuan(a.moneyCents));
            data.put("money_total", Store.Account.yuan(a.moneyTotalCents));
            data.put("money_rmb", worth(a));
        }
        data.put("channel", "official");
        int unread = 0;
        synchronized (this) {
            for (Map<String, Object> msg : messages.getOrDefault(a.id, Collections.emptyList())) {
                unread += (Integer) msg.get("isNew");
            }
        }
        data.put("unreadMsg", unread);
        // is_read 0 marks the help entry: a reply to the user's feedback not seen yet
        data.put("is_read", 1);
        data.put("is_p_auth", 0);
        return Reply.ok(data);
    }

    Object shareInfo(Request request) {
        return Reply.ok(shareData(me(request)));
    }

    Map<String, Object> shareData(Store.Account a) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shareUrlTitle", a.name + "邀请你一起看新闻赚零花钱");
        data.put("shareUrlSubtitle", "填写邀请码" + a.id + "领取新人奖励");
        data.put("shareUrlTarget", server.baseUrl() + "/share/invite?code=" + a.id);
        data.put("shareUrlImage", server.baseUrl() + "/qpp/app/user/poster?size=small");
        data.put("shareWatermarkImage", server.baseUrl() + "/qpp/app/user/poster");
        data.put("shareWatermarkImageQR", server.baseUrl() + "/qpp/app/user/poster?qr=1");
        return data;
    }

    static Map<String, Object> entry(String type, String title, String describe) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", type);
        item.put("title", title);
        item.put("describe", describe);
        item.put("link_url", "");
        return item;
    }

    /** The tab's task row and activity center; the profile tasks show while they are undone. */
    Object configure(Request request) {
        Store.Account a = me(request);
        List<Map<String, Object>> tasks = new ArrayList<>();
        tasks.add(entry("sign", "每日签到", ""));
        tasks.add(entry("read", "阅读赚钱", ""));
        if (a.phoneNumber.isEmpty()) {
            tasks.add(entry("bindPhone", "绑定手机", ""));
        }
        if (a.sex.isEmpty() || a.birthday.isEmpty() || a.job.isEmpty()) {
            tasks.add(entry("personalInform", "完善资料", ""));
        }
        List<Map<String, Object>> activities = new ArrayList<>();
        activities.add(entry("invite", "邀好友赚现金", "每邀1人得" + Store.Account.yuan(INVITE_REWARD_CENTS) + "元"));
        activities.add(entry("scratchCard", "刮刮卡", "刮开赢金币"));
        activities.add(entry("amusement_task", "铜板乐园", "铜板兑好礼"));
        activities.add(entry("novel", "免费小说", "看小说赚金币"));
        int n = 0;
        for (List<Map<String, Object>> list : Arrays.asList(tasks, activities)) {
            for (Map<String, Object> item : list) {
                item.put("image_url", UserApi.pic(server, n++));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("task_center", tasks);
        data.put("activity_center", activities);
        data.put("smallWithdrawInfo", WithdrawApi.of(server).smallCard(a));
        return Reply.ok(data);
    }

    // ---- profile

    Object modify(Request request, String field) {
        Store.Account a = me(request);
        String value = request.param(field, "").trim();
        switch (field) {
            case "sex":
                if (!value.equals("男") && !value.equals("女")) {
                    return Reply.fail("400", "性别无效");
                }
                a.sex = value;
                break;
            case "birthday":
                LocalDate day;
                try {
                    day = LocalDate.parse(value, DateTimeFormatter.ISO_LOCAL_DATE);
                } catch (RuntimeException e) {
                    return Reply.fail("400", "生日格式无效");
                }
                if (day.isAfter(LocalDate.now())) {
                    return Reply.fail("400", "生日不能晚于今天");
                }
                a.birthday = value;
                break;
            default:
                if (value.isEmpty()) {
                    return Reply.fail("400", "职业不能为空");
                }
                a.job = value;
        }
        return Reply.ok();
    }

    // ---- phone binding

    static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    Object verifyCode(Request request) {
        Store.Account a = me(request);
        String phone = request.param("phoneNumber", "");
        if (!isMobile(phone)) {
            return Reply.fail("400", "请输入正确的手机号码");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (this) {
            String owner = boundPhones.get(phone);
            if (owner != null && !owner.equals(a.id)) {
                return Reply.fail("400", "该手机号已绑定其他账号");
            }
            smsCodes.put(phone, new SmsCode(a.id, code));
        }
        System.out.println("[sms] " + phone + ": 您的验证码是" + code + "，10分钟内有效");
        return Reply.ok();
    }

    Object bindPhone(Request request) {
        Store.Account a = me(request);
        String phone = request.param("phoneNumber", "");
        String code = request.param("verifyCode", "");
        synchronized (this) {
            SmsCode sent = smsCodes.get(phone);
            if (sent == null || !sent.accountId.equals(a.id) || !sent.code.equals(code)
                    || System.currentTimeMillis() - sent.time > SMS_VALID_MS) {
                return Reply.fail("400", "验证码错误");
            }
            String owner = boundPhones.get(phone);
            if (owner != null && !owner.equals(a.id)) {
                return Reply.fail("400", "该手机号已绑定其他账号");
            }
            smsCodes.remove(phone);
            boundPhones.remove(a.phoneNumber);
            boundPhones.put(phone, a.id);
            a.phoneNumber = phone;
            addMessage(a.id, 3, "您已成功绑定手机号" + phone.substring(0, 3) + "****" + phone.substring(7));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward", "0");
        data.put("inviteCode", a.id);
        return Reply.ok(data);
    }

    Object cancelUser(Request request) {
        Store.Account a = me(request);
        synchronized (this) {
            cancelled.put(a.id, request.param("remark", ""));
        }
        return Reply.ok();
    }

    // ---- feedback and messages

    Object question(Request request) {
        Store.Account a = me(request);
        String content = request.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.fail("400", "请输入反馈内容");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("question", content);
        item.put("email", request.param("email", ""));
        item.put("create_time", time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        item.put("answer_content", "");
        synchronized (this) {
            feedback.computeIfAbsent(a.id, k -> new ArrayList<>()).add(0, item);
            addMessage(a.id, 3, "我们已收到您的反馈，客服会尽快回复");
        }
        return Reply.ok();
    }

    synchronized Object myFeedback(Request request) {
        Store.Account a = me(request);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", new ArrayList<>(feedback.getOrDefault(a.id, Collections.emptyList())));
        return Reply.ok(data);
    }

    /** The account's messages, newest first; reading them marks them read. */
    synchronized Object myMessages(Request request) {
        Store.Account a = me(request);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> msg : messages.getOrDefault(a.id, Collections.emptyList())) {
            list.add(new LinkedHashMap<>(msg));
            msg.put("isNew", 0);
        }
        return Reply.ok(list);
    }

    // ---- income ledger

    static Map<String, Object> ledgerLine(Store.Entry e) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("title", e.reason);
        boolean gold = e.kind.equals("gold");
        String amount = gold ? String.valueOf(e.amount) : Store.Account.yuan(e.amount);
        line.put("subTitle", (e.amount > 0 ? "+" : "") + amount + (gold ? "金币" : "元"));
        line.put("time", time(e.time, "yyyy-MM-dd HH:mm"));
        return line;
    }

    Object incomeDetail(Request request) {
        Store.Account a = me(request);
        settleCommissions(a.id);
        List<Object> gold = new ArrayList<>();
        List<Object> money = new ArrayList<>();
        List<Object> today = new ArrayList<>();
        LocalDate now = LocalDate.now();
        long[] week = new long[7];
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (a) {
            for (int i = a.ledger.size() - 1; i >= 0; i--) {
                Store.Entry e = a.ledger.get(i);
                if (e.kind.equals("gold")) {
                    gold.add(ledgerLine(e));
                    LocalDate day = new Date(e.time).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
                    long ago = now.toEpochDay() - day.toEpochDay();
                    if (e.amount > 0 && ago >= 0 && ago < 7) {
                        week[(int) ago] += e.amount;
                        if (ago == 0) {
                            today.add(ledgerLine(e));
                        }
                    }
                } else {
                    money.add(ledgerLine(e));
                }
            }
            data.put("gold", String.valueOf(a.gold));
            data.put("money", Store.Account.yuan(a.moneyCents));
            data.put("money_rmb", worth(a));
            data.put("money_total", Store.Account.yuan(a.moneyTotalCents));
            data.put("gold_total", String.valueOf(a.totalGold));
        }
        List<Object> weekly = new ArrayList<>();
        for (int ago = 6; ago >= 0; ago--) {
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("time", now.minusDays(ago).format(DateTimeFormatter.ofPattern("MM-dd")));
            point.put("income", week[ago]);
            weekly.add(point);
        }
        data.put("list_gold", gold);
        data.put("list_money", money);
        data.put("todayEarningsDetails", today);
        data.put("weeklyEarnings", weekly);
        data.put("exchangeRateYesterday", (GOLD_PER_CENT * 100) + "金币=1元");
        return Reply.ok(data);
    }

    // ---- invites

    /** Pays the inviter the commission due on each friend's gold so far. */
    void settleCommissions(String inviterId) {
        synchronized (this) {
            for (Invite invite : invites) {
                if (!invite.inviterId.equals(inviterId)) {
                    continue;
                }
                Store.Account friend = server.store.byId(invite.inviteeId);
                int due = Math.min(COMMISSION_CAP, friend.totalGold * COMMISSION_PERCENT / 100) - invite.commissionPaid;
                if (due > 0) {
                    server.store.byId(inviterId).addGold(due, "好友" + friend.id + "阅读提成");
                    invite.commissionPaid += due;
                }
            }
        }
    }

    synchronized List<Invite> invitesOf(String inviterId) {
        List<Invite> list = new ArrayList<>();
        for (int i = invites.size() - 1; i >= 0; i--) {
            if (invites.get(i).inviterId.equals(inviterId)) {
                list.add(invites.get(i));
            }
        }
        return list;
    }

    /** The inviter's code (param inviteCode) entered by the signed-in user. */
    Object addInviteCode(Request request) {
        return addInviteCode(request, request.param("inviteCode", ""));
    }

    Object addInviteCode(Request request, String inviteCode) {
        Store.Account a = me(request);
        String code = inviteCode.trim();
        Store.Account inviter = server.store.byId(code);
        if (inviter == null) {
            inviter = server.store.byInviteCode(code);
        }
        if (inviter == null) {
            return Reply.fail("400", "邀请码不存在");
        }
        if (inviter == a) {
            return Reply.fail("400", "不能填写自己的邀请码");
        }
        synchronized (this) {
            if (!"0".equals(a.inviterId) && !a.inviterId.isEmpty()) {
                return Reply.fail("400", "您已填写过邀请码");
            }
            a.inviterId = inviter.id;
            invites.add(new Invite(inviter.id, a.id));
        }
        inviter.addMoney(INVITE_REWARD_CENTS, "邀请好友" + a.id + "奖励");
        a.addGold(INVITEE_GOLD, "填写邀请码奖励");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward", String.valueOf(INVITEE_GOLD));
        data.put("gold", String.valueOf(a.gold));
        return Reply.ok(data);
    }

    Object inviteInfo(Request request) {
        Store.Account a = me(request);
        settleCommissions(a.id);
        List<Invite> mine = invitesOf(a.id);
        List<String> avatars = new ArrayList<>();
        int fresh = 0;
        int freshCommission = 0;
        synchronized (this) {
            for (Invite invite : mine) {
                avatars.add(server.store.byId(invite.inviteeId).avatar);
                if (!invite.reported) {
                    invite.reported = true;
                    fresh++;
                    freshCommission += invite.commissionPaid;
                }
            }
        }
        Map<String, Object> data = shareData(a);
        data.put("inviteCode", a.id);
        data.put("inviteReward", (int) (INVITE_REWARD_CENTS / 100));
        data.put("firstInviteExtraMoney", Store.Account.yuan(INVITE_REWARD_CENTS));
        data.put("firstInviteExtraCondition", "好友填写邀请码");
        data.put("invitePerson", mine.size());
        data.put("income_invite", Store.Account.yuan(INVITE_REWARD_CENTS * mine.size()));
        data.put("avatar", avatars);
        if (mine.size() < VIP_INVITES) {
            data.put("vipRequirement", "邀请" + VIP_INVITES + "位好友即可成为VIP，当前已邀请" + mine.size() + "位");
            data.put("vip_contact_qq", "800800800");
        }
        synchronized (this) {
            data.put("is_invite", inviteRulesSeen.containsKey(a.id) ? 1 : 0);
            inviteRulesSeen.put(a.id, true);
        }
        if (fresh > 0) {
            Map<String, Object> earnings = new LinkedHashMap<>();
            earnings.put("increase_person", fresh);
            earnings.put("invite_reward", (int) (INVITE_REWARD_CENTS * fresh / 100));
            earnings.put("commission", freshCommission);
            earnings.put("tips", "新邀请" + fresh + "位好友");
            data.put("earnings_details", earnings);
        }
        data.put("ruleImageList", new ArrayList<>());
        return Reply.ok(data);
    }

    Object inviteRule(Request request) {
        me(request);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("text1", "每邀请1位好友得<font color='#FF1530'>" + Store.Account.yuan(INVITE_REWARD_CENTS) + "元</font>");
        data.put("text2", "好友阅读，你得<font color='#FF1530'>" + COMMISSION_PERCENT + "%</font>金币提成");
        data.put("text3", "邀请" + VIP_INVITES + "位好友成为VIP");
        List<Object> rules = new ArrayList<>();
        rules.add(rule("好友填写你的邀请码", "你立得" + Store.Account.yuan(INVITE_REWARD_CENTS) + "元，好友得" + INVITEE_GOLD + "金币"));
        rules.add(rule("好友每天阅读", "你得好友所赚金币的" + COMMISSION_PERCENT + "%，每位好友最多" + COMMISSION_CAP + "金币"));
        data.put("rule_data", rules);
        return Reply.ok(data);
    }

    static Map<String, Object> rule(String title, String subTitle) {
        Map<String, Object> rule = new LinkedHashMap<>();
        rule.put("title", title);
        rule.put("subTitle", subTitle);
        return rule;
    }

    Object userInvite(Request request) {
        Store.Account a = me(request);
        settleCommissions(a.id);
        List<Invite> mine = invitesOf(a.id);
        int page = Math.max(1, request.intParam("pageIndex", 1));
        List<Object> list = new ArrayList<>();
        int gold = 0;
        synchronized (this) {
            for (Invite invite : mine) {
                gold += invite.commissionPaid;
            }
            for (int i = (page - 1) * PAGE_SIZE; i < mine.size() && i < page * PAGE_SIZE; i++) {
                Invite invite = mine.get(i);
                Store.Account friend = server.store.byId(invite.inviteeId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("nickname", friend.name);
                item.put("avatar", friend.avatar);
                item.put("be_invite", "ID:" + friend.id);
                item.put("date", time(invite.time, "yyyy-MM-dd"));
                item.put("money", Store.Account.yuan(INVITE_REWARD_CENTS));
                item.put("gold", String.valueOf(invite.commissionPaid));
                item.put("s_gold", COMMISSION_CAP - invite.commissionPaid);
                item.put("is_new", 1);
                list.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("inviteCode", a.id);
        data.put("invitePerson", String.valueOf(mine.size()));
        data.put("income_invite", Store.Account.yuan(INVITE_REWARD_CENTS * mine.size()));
        data.put("gold", String.valueOf(gold));
        data.put("list", list);
        return Reply.ok(data);
    }

    /** The share poster's background (qr=1: with the space where the app draws the QR code). */
    Object poster(Request request) throws Exception {
        boolean small = "small".equals(request.param("size"));
        BufferedImage image = new BufferedImage(small ? 120 : 720, small ? 120 : 1280, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xFF5A3C));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        if ("1".equals(request.param("qr"))) {
            g.setColor(Color.WHITE);
            g.fillRect(200, 771, 320, 320);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- appeal

    /** The ban appeal: the evidence pictures as numbered file parts; one appeal per account. */
    Object appeal(Request request) {
        Store.Account a = server.store.byId(request.param("user_id"));
        if (a == null) {
            return Reply.fail("400", "账号不存在");
        }
        String phone = request.param("phone", "");
        String reason = request.param("reason", "").trim();
        if (!isMobile(phone) || reason.isEmpty()) {
            return Reply.fail("400", "请填写手机号和申诉理由");
        }
        Map<String, Integer> needed = new LinkedHashMap<>();
        needed.put("closeImg", 1);
        needed.put("IDCard", 3);
        needed.put("phoneImg", 3);
        needed.put("weChatImg", 2);
        Map<String, Integer> pictures = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> group : needed.entrySet()) {
            int n = 0;
            while (request.files.containsKey(group.getKey() + n) && request.files.get(group.getKey() + n).length > 0) {
                n++;
            }
            if (n < group.getValue()) {
                return Reply.fail("400", "申诉材料不完整");
            }
            pictures.put(group.getKey(), n);
        }
        Map<String, Object> appeal = new LinkedHashMap<>();
        appeal.put("phone", phone);
        appeal.put("reason", reason);
        appeal.put("pictures", pictures);
        appeal.put("time", time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        appeal.put("status", "审核中");
        synchronized (this) {
            if (appeals.containsKey(a.id)) {
                return Reply.fail("400", "您已提交过申诉");
            }
            appeals.put(a.id, appeal);
        }
        return Reply.ok();
    }
}
