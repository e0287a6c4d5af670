/*
 * Part of the server stand-in (see Server): withdrawals. The options are priced from the account's
 * money (shown to the app as gold, GOLD_PER_YUAN to the yuan) and their conditions from its
 * ledger (sign-in days, reads today, active days); a withdrawal to WeChat or a goods exchange
 * takes the money into a pending record. Also the small withdrawal with its task steps, the
 * real-name check (ID number), the identity check (ID card photos) and the SMS verification of
 * the bound phone that larger amounts need. The SMS gateway is a line on the server's output.
 */
package server;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

public class WithdrawApi {
    static final int GOLD_PER_YUAN = 10000;
    /** Cash amounts from here up need the identity check with ID card photos. */
    static final long PHOTO_CHECK_CENTS = 50000;
    /** Cash amounts from here up need the bound phone verified by SMS. */
    static final long PHONE_CHECK_CENTS = 5000;
    /** A pending withdrawal reaches the WeChat wallet after this long. */
    static final long PAYOUT_MS = 2 * 3600_000L;
    static final long CODE_TTL_MS = 5 * 60_000L;
    static final long CODE_GAP_MS = 60_000L;
    static final String SMALL_AMOUNT = "0.3";
    static final int SMALL_READS = 3;

    /** A cash option: its conditions are sign-in days in a row, reads today and active days. */
    static class Option {
        final String amount;
        final String label;
        final int signDays;
        final int reads;
        final int activeDays;
        final boolean once;

        Option(String amount, String label, int signDays, int reads, int activeDays, boolean once) {
            this.amount = amount;
            this.label = label;
            this.signDays = signDays;
            this.reads = reads;
            this.activeDays = activeDays;
            this.once = once;
        }

        long cents() {
            return new BigDecimal(amount).movePointRight(2).longValueExact();
        }
    }

    static final Option[] ACTIVE = {
            new Option("0.3", "新人专享", 1, 0, 0, true),
            new Option("1", "", 3, 10, 0, false),
            new Option("5", "", 0, 0, 7, false),
    };
    static final Option[] NO_THRESHOLD = {
            new Option("10", "", 0, 0, 0, false),
            new Option("20", "", 0, 0, 0, false),
            new Option("50", "", 0, 0, 0, false),
            new Option("100", "", 0, 0, 0, false),
            new Option("200", "", 0, 0, 0, false),
            new Option("500", "需身份验证", 0, 0, 0, false),
    };

    static class Goods {
        final String id;
        final String title;
        final String platformName;
        final long cents;
        int left;
        int bought;

        Goods(String id, String title, String platformName, long cents, int left) {
            this.id = id;
            this.title = title;
            this.platformName = platformName;
            this.cents = cents;
            this.left = left;
        }
    }

    static class Record {
        final String title;
        final String subTitle;
        final long time = System.currentTimeMillis();

        Record(String title, String subTitle) {
            this.title = title;
            this.subTitle = subTitle;
        }
    }

    /** What the server keeps for one account. */
    static class Holder {
        final String contractNo;
        int realNameAuth;
        String idNumber;
        String idName;
        /** 0 none, 1 under review, 2 refused, 3 passed. */
        int identity;
        String reason;
        final List<Record> records = new ArrayList<>();
        /** Phones verified by SMS for withdrawing. */
        final Set<String> verifiedPhones = new HashSet<>();
        final Set<String> taken = new HashSet<>();
        final Set<String> goodsTaken = new HashSet<>();
        LocalDate lastWithdrawal;
        LocalDate lastSmall;
        String code;
        String codePhone;
        long codeSent;

        Holder(String accountId) {
            contractNo = "QPP" + accountId + Long.toString(System.nanoTime() % 1_000_000, 36).toUpperCase();
        }
    }

    final Map<String, Holder> holders = new HashMap<>();
    final Map<String, Goods> goods = new LinkedHashMap<>();
    /** Uploaded pictures by name, and the account that sent each. */
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> uploaders = new HashMap<>();
    final Map<LocalDate, Integer> smallCount = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    WithdrawApi() {
        for (Goods g : new Goods[]{
                new Goods("phone10", "10元话费", "手机号", 1000, 50),
                new Goods("phone30", "30元话费", "手机号", 3000, 20),
                new Goods("video_vip", "视频会员月卡", "手机号", 2000, 30)}) {
            goods.put(g.id, g);
        }
    }

    private static final Map<Server, WithdrawApi> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** The withdraw area of a running server (the "my" tab shows its small-withdrawal card). */
    static WithdrawApi of(Server server) {
        return INSTANCES.get(server);
    }

    public static void register(Server server) {
        WithdrawApi api = new WithdrawApi();
        INSTANCES.put(server, api);
        server.route("/qpp/app/user/withdrawInfo", api::info);
        server.route("/qpp/app/user/withdraw", api::withdraw);
        server.route("/qpp/app/user/exchangeShop", api::exchange);
        server.route("/qpp/app/user/withdrawRecord", api::records);
        server.route("/qpp/app/user/smallWithdrawInfo", api::smallInfo);
        server.route("/qpp/app/user/smallWithdraw", api::smallWithdraw);
        server.route("/qpp/app/user/withdrawVercode", api::sendCode);
        server.route("/qpp/app/user/verifyPhone", api::verifyPhone);
        server.route("/qpp/app/user/MachineAudit", api::machineAudit);
        server.route("/qpp/app/user/HumanReview", api::humanReview);
        server.route("/qpp/app/user/Upload", api::upload);
        server.route("/qpp/app/user/uploaded", api::uploaded);
    }

    private synchronized Holder holder(Store.Account account) {
        return holders.computeIfAbsent(account.id, Holder::new);
    }

    // ---- what the ledger tells

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static Set<LocalDate> days(Store.Account account, String reasonPart, boolean earnedOnly) {
        Set<LocalDate> days = new TreeSet<>();
        synchronized (account) {
            for (Store.Entry entry : account.ledger) {
                if ("gold".equals(entry.kind) && (reasonPart == null || entry.reason.contains(reasonPart))
                        && (!earnedOnly || entry.amount > 0)) {
                    days.add(day(entry.time));
                }
            }
        }
        return days;
    }

    /** Sign-in days in a row, up to today (or yesterday when today's is still to come). */
    static int signStreak(Store.Account account) {
        Set<LocalDate> signed = days(account, "签到", true);
        LocalDate at = LocalDate.now();
        if (!signed.contains(at)) {
            at = at.minusDays(1);
        }
        int streak = 0;
        while (signed.contains(at)) {
            streak++;
            at = at.minusDays(1);
        }
        return streak;
    }

    static int readsToday(Store.Account account) {
        int reads = 0;
        LocalDate today = LocalDate.now();
        synchronized (account) {
            for (Store.Entry entry : account.ledger) {
                if (("阅读奖励".equals(entry.reason) || "看视频奖励".equals(entry.reason)) && day(entry.time).equals(today)) {
                    reads++;
                }
            }
        }
        return reads;
    }

    // ---- the options

    private Map<String, Object> item(Store.Account account, Holder holder, Option option, boolean active) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", 0);
        item.put("amount", option.amount);
        item.put("amount_show", option.amount + "元");
        item.put("gold", option.cents() * GOLD_PER_YUAN / 100);
        item.put("label", option.label);
        item.put("subTitle", option.label);
        List<String> conditions = new ArrayList<>();
        if (option.signDays > 0) {
            item.put("progressSign", Math.min(signStreak(account), option.signDays));
            item.put("progressSignTotal", option.signDays);
            item.put("signedToday", days(account, "签到", true).contains(LocalDate.now()));
            conditions.add("连续签到<font color='#FF341E'>" + option.signDays + "</font>天");
        }
        if (option.reads > 0) {
            item.put("progressRead", Math.min(readsToday(account), option.reads));
            item.put("progressReadTotal", option.reads);
            conditions.add("今日阅读<font color='#FF341E'>" + option.reads + "</font>篇");
        }
        if (option.activeDays > 0) {
            item.put("progressActive", Math.min(days(account, null, true).size(), option.activeDays));
            item.put("progressActiveTotal", option.activeDays);
            conditions.add("累计活跃<font color='#FF341E'>" + option.activeDays + "</font>天");
        }
        if (option.signDays > 0) {
            item.put("status", option.reads > 0 ? 1 : 2);
        } else if (!active) {
            item.put("status", 0);
        }
        item.put("activateCondition", conditions.isEmpty()
                ? "满" + option.amount + "元即可提现，每天限提1次" : String.join("，", conditions) + "即可提现");
        item.put("activateDetail", item.get("activateCondition"));
        if (option.cents() >= PHOTO_CHECK_CENTS && holder.identity != 3) {
            item.put("tips", "提现" + option.amount + "元及以上需上传身份证照片完成身份验证");
        }
        return item;
    }

    /** Why the option can't be withdrawn now, or null. */
    private String unmet(Store.Account account, Option option) {
        if (option.signDays > 0 && signStreak(account) < option.signDays) {
            return "需连续签到" + option.signDays + "天才能提现，当前" + signStreak(account) + "天";
        }
        if (option.reads > 0 && readsToday(account) < option.reads) {
            return "今日需阅读" + option.reads + "篇才能提现，当前" + readsToday(account) + "篇";
        }
        if (option.activeDays > 0 && days(account, null, true).size() < option.activeDays) {
            return "需累计活跃" + option.activeDays + "天才能提现";
        }
        return null;
    }

    private static Map<String, Object> goodsItem(Goods g, Holder holder) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", 1);
        item.put("id", g.id);
        item.put("title", g.title);
        item.put("amount", new BigDecimal(g.cents).movePointLeft(2).stripTrailingZeros().toPlainString());
        item.put("amount_show", g.title);
        item.put("platformName", g.platformName);
        item.put("gold", g.cents * GOLD_PER_YUAN / 100);
        item.put("shopIcon", "");
        item.put("left_count", g.left);
        item.put("buy_count", g.bought);
        item.put("has_change", holder.goodsTaken.contains(g.id) ? 1 : 0);
        item.put("activateCondition", g.title + "，消耗" + g.cents * GOLD_PER_YUAN / 100 + "金币");
        return item;
    }

    private static void putMoney(Map<String, Object> data, Store.Account account) {
        long gold = account.moneyCents * GOLD_PER_YUAN / 100;
        data.put("money", String.valueOf(gold));
        data.put("moneyShow", String.valueOf(gold));
        data.put("money_rmb", Store.Account.yuan(account.moneyCents));
    }

    Object info(Request request) {
        Store.Account account = request.account();
        Holder holder = holder(account);
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            data.put("nickName", account.name);
            data.put("avatar", account.avatar);
            data.put("phoneNumber", account.phoneNumber);
            data.put("realName", account.realName);
            putMoney(data, account);
            data.put("withdrawn_today", LocalDate.now().equals(holder.lastWithdrawal));
            data.put("is_r_auth", holder.realNameAuth);
            data.put("is_p_auth", holder.identity);
            data.put("reason", holder.reason);
            data.put("contract_no", holder.contractNo);
            List<Object> active = new ArrayList<>();
            for (Option option : ACTIVE) {
                if (!(option.once && holder.taken.contains(option.amount))) {
                    active.add(item(account, holder, option, true));
                }
            }
            List<Object> noThreshold = new ArrayList<>();
            for (Option option : NO_THRESHOLD) {
                noThreshold.add(item(account, holder, option, false));
            }
            List<Object> shop = new ArrayList<>();
            for (Goods g : goods.values()) {
                shop.add(goodsItem(g, holder));
            }
            data.put("data", active);
            data.put("dataA", noThreshold);
            data.put("shopData", shop);
        }
        return Reply.ok(data);
    }

    private Option option(String amount) {
        for (Option[] list : new Option[][]{ACTIVE, NO_THRESHOLD}) {
            for (Option option : list) {
                if (amount != null && !amount.isEmpty() && new BigDecimal(option.amount).compareTo(new BigDecimal(amount)) == 0) {
                    return option;
                }
            }
        }
        return null;
    }

    private static String masked(String name) {
        return name.charAt(0) + "*".repeat(Math.max(1, name.length() - 1));
    }

    Object withdraw(Request request) {
        Store.Account account = request.account();
        Holder holder = holder(account);
        Option option;
        try {
            option = option(request.param("amount"));
        } catch (NumberFormatException e) {
            option = null;
        }
        if (option == null) {
            return Reply.fail("400", "提现金额有误");
        }
        String realName = request.param("realName", "").trim();
        synchronized (this) {
            boolean active = Arrays.asList(ACTIVE).contains(option);
            if (account.phoneNumber == null || account.phoneNumber.isEmpty()) {
                return Reply.fail("400", "请先绑定手机号");
            }
            if (LocalDate.now().equals(holder.lastWithdrawal)) {
                return Reply.fail("400", "今天已提现/兑换，每天限提1次");
            }
            if (option.once && holder.taken.contains(option.amount)) {
                return Reply.fail("400", "该额度仅限提现1次");
            }
            String unmet = unmet(account, option);
            if (unmet != null) {
                return Reply.fail("400", unmet);
            }
            if (!active) {
                if (option.cents() >= PHOTO_CHECK_CENTS ? holder.identity != 3 : holder.realNameAuth != 1 && holder.identity != 3) {
                    return Reply.fail("400", "请先完成身份验证再提现");
                }
            }
            if (realName.isEmpty()) {
                return Reply.fail("400", "请输入真实姓名");
            }
            String known = holder.idName != null ? holder.idName : account.realName;
            if (known != null && !known.isEmpty() && !known.equals(realName)) {
                return Reply.fail("400", "实名信息不一致|提现姓名需与认证姓名<font color='#FF341E'>"
                        + masked(known) + "</font>一致，请重新输入|重新认证");
            }
            if (option.cents() >= PHONE_CHECK_CENTS && !holder.verifiedPhones.contains(account.phoneNumber)) {
                return Reply.fail("901", "提现" + PHONE_CHECK_CENTS / 100 + "元及以上需验证手机号" + maskedPhone(account.phoneNumber));
            }
            if (account.moneyCents < option.cents()) {
                return Reply.fail("400", "余额不足，当前可提现" + Store.Account.yuan(account.moneyCents) + "元");
            }
            account.addMoney(-option.cents(), "提现" + option.amount + "元");
            account.realName = realName;
            holder.lastWithdrawal = LocalDate.now();
            if (option.once) {
                holder.taken.add(option.amount);
            }
            holder.records.add(new Record("提现" + option.amount + "元", "微信钱包"));
        }
        return Reply.ok();
    }

    private static String maskedPhone(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    Object exchange(Request request) {
        Store.Account account = request.account();
        Holder holder = holder(account);
        String target = request.param("account", "").trim();
        synchronized (this) {
            Goods g = goods.get(request.param("id", ""));
            if (g == null) {
                return Reply.fail("400", "商品不存在");
            }
            if (!target.matches("1\\d{10}")) {
                return Reply.fail("400", "请输入正确的手机号");
            }
            if (LocalDate.now().equals(holder.lastWithdrawal)) {
                return Reply.fail("400", "今天已提现/兑换，每天限提1次");
            }
            if (g.left <= 0) {
                return Reply.fail("400", "该商品已兑完");
            }
            if (account.moneyCents < g.cents) {
                return Reply.fail("400", "金币不足，兑换" + g.title + "需" + g.cents * GOLD_PER_YUAN / 100 + "金币");
            }
            account.addMoney(-g.cents, "兑换" + g.title);
            g.left--;
            g.bought++;
            holder.goodsTaken.add(g.id);
            holder.lastWithdrawal = LocalDate.now();
            holder.records.add(new Record("兑换" + g.title, "充值至" + target));
            Map<String, Object> item = goodsItem(g, holder);
            item.put("account", target);
            return Reply.ok(item);
        }
    }

    Object records(Request request) {
        Store.Account account = request.account();
        Holder holder = holder(account);
        List<Map<String, String>> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long now = System.currentTimeMillis();
        synchronized (this) {
            for (int i = holder.records.size() - 1; i >= 0; i--) {
                Record record = holder.records.get(i);
                Map<String, String> row = new LinkedHashMap<>();
                row.put("title", record.title);
                row.put("subTitle", record.subTitle);
                row.put("status", now - record.time >= PAYOUT_MS ? "已到账" : "处理中");
                row.put("time", format.format(new Date(record.time)));
                list.add(row);
            }
        }
        return Reply.ok(list);
    }

    // ---- the small withdrawal

    /** The "my" tab's card: today's amount, whether it's taken, and how many took it today. */
    synchronized Map<String, Object> smallCard(Store.Account account) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("isWithdrawToday", LocalDate.now().equals(holder(account).lastSmall));
        card.put("amount", SMALL_AMOUNT);
        card.put("withdrawPeopleNum", smallCount.getOrDefault(LocalDate.now(), 0));
        card.put("peopleAvatar", new ArrayList<>());
        return card;
    }

    Object smallInfo(Request request) {
        Store.Account account = request.account();
        Holder holder = holder(account);
        Option small = new Option(SMALL_AMOUNT, "小额提现", 1, SMALL_READS, 0, false);
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            putMoney(data, account);
            data.put("moneyShow", data.get("money"));
            data.put("nickName", account.name);
            data.put("realName", account.realName);
            data.put("tx_notice", "小额提现每天限1次，完成今日签到和阅读即可提现" + SMALL_AMOUNT + "元到微信");
            data.put("reservationNum", smallCount.getOrDefault(LocalDate.now(), 0));
            data.put("isWithdrawToday", LocalDate.now().equals(holder.lastSmall));
            boolean signed = days(account, "签到", true).contains(LocalDate.now());
            int reads = Math.min(readsToday(account), SMALL_READS);
            // The steps are today's: a sign-in yesterday doesn't count here.
            Map<String, Object> item = item(account, holder, small, true);
            item.put("progressSign", signed ? 1 : 0);
            item.put("subTitle", "完成下方任务即可提现");
            item.put("activateCondition", "完成今日签到和阅读" + SMALL_READS + "篇新闻即可提现");
            List<Object> items = new ArrayList<>();
            items.add(item);
            data.put("withdrawList", items);
            data.put("progressGoldTotal", item.get("gold"));
            List<Object> steps = new ArrayList<>();
            steps.add(step("今日签到", signed ? "已签到" : "去任务页签到", signed));
            steps.add(step("今日阅读" + SMALL_READS + "篇新闻", "已读" + reads + "/" + SMALL_READS + "篇", reads >= SMALL_READS));
            data.put("normalTaskList", steps);
        }
        return Reply.ok(data);
    }

    private static Map<String, Object> step(String title, String des, boolean done) {
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("title", title);
        step.put("des", des);
        step.put("status", done ? 1 : 0);
        return step;
    }

    Object smallWithdraw(Request request) {
        Store.Account account = request.account();
        Holder holder = holder(account);
        if (!SMALL_AMOUNT.equals(request.param("amount"))) {
            return Reply.fail("400", "提现金额有误");
        }
        synchronized (this) {
            LocalDate today = LocalDate.now();
            if (today.equals(holder.lastSmall)) {
                return Reply.fail("400", "今天已提现，明天再来吧");
            }
            if (!days(account, "签到", true).contains(today)) {
                return Reply.fail("400", "请先完成今日签到");
            }
            if (readsToday(account) < SMALL_READS) {
                return Reply.fail("400", "今日还需阅读" + (SMALL_READS - readsToday(account)) + "篇新闻");
            }
            long cents = new BigDecimal(SMALL_AMOUNT).movePointRight(2).longValueExact();
            if (account.moneyCents < cents) {
                return Reply.fail("400", "余额不足，当前可提现" + Store.Account.yuan(account.moneyCents) + "元");
            }
            account.addMoney(-cents, "小额提现" + SMALL_AMOUNT + "元");
            holder.lastSmall = today;
            smallCount.merge(today, 1, Integer::sum);
            holder.records.add(new Record("小额提现" + SMALL_AMOUNT + "元", "微信钱包"));
        }
        return Reply.ok();
    }

    // ---- SMS verification of the bound phone

    Object sendCode(Request request) {
        Store.Account account = request.account();
        Holder holder = holder(account);
        String phone = request.param("phoneNumber", "");
        if (account.phoneNumber == null || account.phoneNumber.isEmpty() || !account.phoneNumber.equals(phone)) {
            return Reply.fail("400", "请使用绑定的手机号验证");
        }
        String code;
        synchronized (this) {
            long now = System.currentTimeMillis();
            if (holder.code != null && now - holder.codeSent < CODE_GAP_MS) {
                return Reply.fail("400", "验证码已发送，请稍后再试");
            }
            code = String.format("%06d", random.nextInt(1_000_000));
            holder.code = code;
            holder.codePhone = phone;
            holder.codeSent = now;
        }
        System.out.println("[sms] " + phone + ": 您的提现验证码是" + code + "，5分钟内有效");
        return Reply.ok();
    }

    Object verifyPhone(Request request) {
        Store.Account account = request.account();
        Holder holder = holder(account);
        synchronized (this) {
            if (holder.code == null || System.currentTimeMillis() - holder.codeSent > CODE_TTL_MS) {
                return Reply.fail("400", "验证码已失效，请重新获取");
            }
            if (!holder.code.equals(request.param("verifyCode", "").trim()) || !holder.codePhone.equals(account.phoneNumber)) {
                return Reply.fail("400", "验证码错误");
            }
            holder.code = null;
            holder.verifiedPhones.add(account.phoneNumber);
        }
        return Reply.ok();
    }

    // ---- real-name and identity checks

    /** An 18-digit resident ID: a real birth date and the GB 11643 check digit. */
    static boolean validIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        try {
            LocalDate born = LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
            if (born.isAfter(LocalDate.now()) || born.getYear() < 1900) {
                return false;
            }
        } catch (RuntimeException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static String checkedName(Request request, Store.Account account) {
        String name = request.param("real_name", account.realName == null ? "" : account.realName).trim();
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
            throw Reply.refuse("400", "请输入正确的真实姓名");
        }
        return name;
    }

    Object machineAudit(Request request) {
        Store.Account account = request.account();
        Holder holder = holder(account);
        String name = checkedName(request, account);
        String id = request.param("id_number", "").trim().toUpperCase();
        synchronized (this) {
            if (!holder.contractNo.equals(request.param("contract_no"))) {
                return Reply.fail("400", "协议号有误，请刷新后重试");
            }
            if (!validIdNumber(id)) {
                return Reply.fail("400", "身份证号码有误，请核对后重新输入");
            }
            for (Map.Entry<String, Holder> other : holders.entrySet()) {
                if (!other.getKey().equals(account.id) && id.equals(other.getValue().idNumber)) {
                    return Reply.fail("400", "该身份证已被其他账号认证");
                }
            }
            holder.realNameAuth = 1;
            holder.idNumber = id;
            holder.idName = name;
            account.realName = name;
        }
        return Reply.ok();
    }

    /** The review is done at once: both pictures must be this account's uploads and images. */
    Object humanReview(Request request) {
        Store.Account account = request.account();
        Holder holder = holder(account);
        String name = checkedName(request, account);
        synchronized (this) {
            if (!holder.contractNo.equals(request.param("contract_no"))) {
                return Reply.fail("400", "协议号有误，请刷新后重试");
            }
            String front = uploadName(request.param("pic1"));
            String back = uploadName(request.param("pic2"));
            if (front == null || back == null || !account.id.equals(uploaders.get(front)) || !account.id.equals(uploaders.get(back))) {
                return Reply.fail("400", "请上传身份证正反面照片");
            }
            if (front.equals(back)) {
                holder.identity = 2;
                holder.reason = "身份证正反面照片相同，请重新上传";
            } else if (holder.idName != null && !holder.idName.equals(name)) {
                holder.identity = 2;
                holder.reason = "姓名与实名认证信息不一致，请重新提交";
            } else {
                holder.identity = 3;
                holder.reason = null;
                account.realName = name;
            }
        }
        return Reply.ok();
    }

    private static String uploadName(String url) {
        if (url == null) {
            return null;
        }
        int at = url.indexOf("name=");
        return at < 0 ? null : url.substring(at + 5);
    }

    Object upload(Request request) throws Exception {
        Store.Account account = request.account();
        byte[] file = request.files.get("attach");
        if (file == null || file.length == 0) {
            return Reply.fail("400", "请选择图片");
        }
        if (ImageIO.read(new ByteArrayInputStream(file)) == null) {
            return Reply.fail("400", "请上传图片文件");
        }
        String name = Request.md5(account.id + ":" + Request.md5(new String(file, java.nio.charset.StandardCharsets.ISO_8859_1)));
        synchronized (this) {
            uploads.put(name, file);
            uploaders.put(name, account.id);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("img", request.server.baseUrl() + "/qpp/app/user/uploaded?name=" + name);
        return Reply.ok(data);
    }

    synchronized Object uploaded(Request request) {
        byte[] file = uploads.get(request.param("name", ""));
        return file != null ? file : Reply.fail("404", "图片不存在");
    }
}
