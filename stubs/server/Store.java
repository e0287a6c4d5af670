/* Part of the server stand-in (see Server): the accounts, their gold, money and ledger, in memory. */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    public static class Account {
        public final String id;
        public final String token;
        public final String openId;
        public String name;
        public String avatar = "";
        public String inviteCode;
        public String inviterId = "0";
        public String phoneNumber = "";
        public String sex = "";
        public String birthday = "";
        public String job = "";
        public String realName = "";
        /** Gold to spend, and all gold ever earned. */
        public int gold;
        public int totalGold;
        /** Money in cents. */
        public long moneyCents;
        public long moneyTotalCents;
        public final List<Entry> ledger = new ArrayList<>();
        /** What the next reward video of a task pays, where the area offering it says (a card's double). */
        public final Map<String, Integer> videoRewards = new HashMap<>();

        Account(String id, String openId) {
            this.id = id;
            this.openId = openId;
            this.token = UUID.randomUUID().toString().replace("-", "");
            this.name = "用户" + id;
            this.inviteCode = "C" + id;
        }

        /** Adds (or, negative, takes) gold and writes the ledger line. */
        public synchronized void addGold(int amount, String reason) {
            gold += amount;
            if (amount > 0) {
                totalGold += amount;
            }
            ledger.add(new Entry("gold", amount, reason));
        }

        /** Adds (or, negative, takes) money in cents and writes the ledger line. */
        public synchronized void addMoney(long cents, String reason) {
            moneyCents += cents;
            if (cents > 0) {
                moneyTotalCents += cents;
            }
            ledger.add(new Entry("money", cents, reason));
        }

        public static String yuan(long cents) {
            return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
        }

        /** The user object as the app's User class reads it. */
        public Map<String, Object> toUser() {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userId", id);
            user.put("token", token);
            user.put("name", name);
            user.put("avatar", avatar);
            user.put("gold", String.valueOf(gold));
            user.put("balanceGold", gold);
            user.put("totalGold", totalGold);
            user.put("money", yuan(moneyCents));
            user.put("money_total", yuan(moneyTotalCents));
            user.put("phoneNumber", phoneNumber);
            user.put("sex", sex);
            user.put("birthday", birthday);
            user.put("job", job);
            user.put("realname", realName);
            user.put("inviterId", inviterId);
            user.put("invite_code", inviterId);
            return user;
        }
    }

    public static class Entry {
        public final String kind;
        public final long amount;
        public final String reason;
        public final long time = System.currentTimeMillis();

        Entry(String kind, long amount, String reason) {
            this.kind = kind;
            this.amount = amount;
            this.reason = reason;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private int nextId = 10001;
    private final Server server;

    Store(Server server) {
        this.server = server;
    }

    public synchronized Account byId(String id) {
        return id == null ? null : accounts.get(id);
    }

    /** The account of a WeChat user, made on first sign-in with its head picture. */
    public synchronized Account forOpenId(String openId) {
        for (Account account : accounts.values()) {
            if (account.openId.equals(openId)) {
                return account;
            }
        }
        Account account = new Account(String.valueOf(nextId++), openId);
        account.avatar = UserApi.pic(server, Integer.parseInt(account.id));
        accounts.put(account.id, account);
        return account;
    }

    public synchronized Account byInviteCode(String code) {
        for (Account account : accounts.values()) {
            if (account.inviteCode.equalsIgnoreCase(code)) {
                return account;
            }
        }
        return null;
    }
}
