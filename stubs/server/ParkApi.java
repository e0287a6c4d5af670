/*
 * Part of the server stand-in (see Server): the copper park. Copper is bought with gold (1 gold =
 * 11.5 copper) and spent on PK and treasure rounds, which draw a winner among their lottery codes
 * once full, on the prize shop (card codes read with an extract password) and on lucky-number
 * notes. The games and shop come from data/park.json; players, rounds and records are in memory.
 * Other players' entries are simulated: each new round starts with the game's "seed" entries.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ParkApi {
    static final String COPPER_SHORT = "1004";
    static final String GOLD_SHORT = "1005";
    static final int NOTE_COPPER = 1000;
    static final int LUCKY_ODDS = 3;

    /** One player's copper, ledger, sign, extract password, lucky-number round and unseen wins. */
    static class Player {
        long copper;
        final List<Map<String, Object>> ledger = new ArrayList<>();
        boolean giftTaken;
        LocalDate lastSign;
        int signDay;
        String extractPwd;
        boolean unreadExchange;
        final List<Map<String, Object>> unseenWins = new ArrayList<>();
        final Map<LocalDate, Integer> phoneBills = new HashMap<>();
        int luckyRound;
        String luckyPeriods;
        int luckyNumber;
        int[] luckyCards;

        void addCopper(long amount, String desc) {
            copper += amount;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("desc", desc);
            entry.put("income", String.valueOf(amount));
            entry.put("c_time", time(System.currentTimeMillis()));
            ledger.add(0, entry);
        }
    }

    /** A kind of round: a PK (type 1) or treasure (type 2) game, with its running round. */
    static class Game {
        int type;
        String title;
        long copper;
        int num;
        int peopleNum;
        int seed;
        int rewardType;
        long reward;
        String rule;
        int periods;
        Round current;
        final List<Round> drawn = new ArrayList<>();
    }

    static class Entry {
        final String userId;
        final String nickname;
        final String avatar;
        final String code;

        Entry(String userId, String nickname, String avatar, String code) {
            this.userId = userId;
            this.nickname = nickname;
            this.avatar = avatar;
            this.code = code;
        }
    }

    static class Round {
        int id;
        Game game;
        String periods;
        int status = 1;
        final List<Entry> entries = new ArrayList<>();
        Entry winner;
        long drawTime;
        Pay prize;
    }

    /** A shop exchange or a prize won in a round; card codes are read with the extract password. */
    static class Pay {
        String id;
        String userId;
        String title;
        String icon = "";
        long copper;
        int type;
        String rule;
        String camilo;
        int status;
        long time;
        Round round;
        int rewardType;
    }

    final Server server;
    final JsonObject catalog;
    final SecureRandom random = new SecureRandom();
    final Map<String, Player> players = new HashMap<>();
    final List<Game> games = new ArrayList<>();
    final Map<String, Round> rounds = new HashMap<>();
    final List<Round> drawn = new ArrayList<>();
    final Map<String, JsonObject> shop = new LinkedHashMap<>();
    final Map<String, Integer> sold = new HashMap<>();
    final Map<String, Pay> pays = new LinkedHashMap<>();
    int nextId = 1;

    ParkApi(Server server, JsonObject catalog) {
        this.server = server;
        this.catalog = catalog;
        for (JsonElement e : catalog.getAsJsonArray("games")) {
            JsonObject g = e.getAsJsonObject();
            Game game = new Game();
            game.type = g.get("type").getAsInt();
            game.title = g.get("title").getAsString();
            game.copper = g.get("copper").getAsLong();
            game.num = g.get("num").getAsInt();
            game.peopleNum = g.get("peopleNum").getAsInt();
            game.seed = g.get("seed").getAsInt();
            game.rewardType = g.get("reward_type").getAsInt();
            game.reward = g.get("reward").getAsLong();
            game.rule = g.has("rule") ? g.get("rule").getAsString() : "";
            games.add(game);
            newRound(game);
        }
        for (JsonElement e : catalog.getAsJsonArray("shop")) {
            shop.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
    }

    public static void register(Server server) {
        ParkApi api = new ParkApi(server, loadCatalog());
        String a = "/activities/amusement/";
        server.route(a + "index", r -> api.sync(() -> api.index(r)));
        server.route(a + "NewUserCopper", r -> api.sync(() -> api.newUserCopper(r)));
        server.route(a + "PlaySign", r -> api.sync(() -> api.playSign(r)));
        server.route(a + "ExchangeCopper", r -> api.sync(() -> api.exchangeCopper(r)));
        server.route(a + "WinPrize", r -> api.sync(() -> api.winPrize(r)));
        server.route(a + "CopperDetail", r -> api.sync(() -> api.copperDetail(r)));
        server.route(a + "PeriodsDetail", r -> api.sync(() -> api.periodsDetail(r)));
        server.route(a + "JoinPeriods", r -> api.sync(() -> api.joinPeriods(r)));
        server.route(a + "NextPeriods", r -> api.sync(() -> api.nextPeriods(r)));
        server.route(a + "NewList", r -> api.sync(() -> api.newList(r)));
        server.route(a + "GetParkLog", r -> api.sync(() -> api.parkLog(r)));
        server.route(a + "MyPrize", r -> api.sync(() -> api.myPrize(r)));
        server.route(a + "PayOpen", r -> api.sync(() -> api.payOpen(r)));
        server.route(a + "CheckWxLimit", r -> api.sync(() -> api.checkWxLimit(r)));
        server.route(a + "ExchangeShop", r -> api.sync(() -> api.exchangeShop(r)));
        server.route(a + "MyExchange", r -> api.sync(() -> api.myExchange(r)));
        server.route(a + "PayInfo", r -> api.sync(() -> api.payInfo(r)));
        server.route(a + "ChangeRequest", r -> api.sync(() -> api.changeRequest(r)));
        server.route(a + "SetExtractPwd", r -> api.sync(() -> api.setExtractPwd(r)));
        server.route(a + "CheckVercode", r -> api.sync(() -> api.checkVercode(r)));
        server.route(a + "ReadCamilo", r -> api.sync(() -> api.readCamilo(r)));
        String l = "/activities/LuckyNumbers/";
        server.route(l + "index", r -> api.sync(() -> api.luckyIndex(r)));
        server.route(l + "rules", r -> Reply.ok(Collections.singletonMap("rules", api.catalog.get("lucky_rules").getAsString())));
        server.route(l + "drawPrize", r -> api.sync(() -> api.drawPrize(r)));
        server.route(l + "exchangeOpen", r -> api.sync(() -> api.exchangeOpen(r)));
        server.route(l + "exchangeCopper", r -> api.sync(() -> api.luckyExchange(r)));
    }

    interface Body {
        Object run() throws Exception;
    }

    /** The park's state is changed by one request at a time. */
    synchronized Object sync(Body body) throws Exception {
        return body.run();
    }

    static JsonObject loadCatalog() {
        File file = new File(System.getProperty("user.dir"), "stubs/server/data/park.json");
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    Player player(Store.Account account) {
        return players.computeIfAbsent(account.id, id -> new Player());
    }

    /** The signed-in account, or null for a visitor (pages that show without sign-in). */
    static Store.Account visitor(Request request) {
        Store.Account account = request.server.store.byId(request.param("user_id"));
        return account != null && account.token.equals(request.param("token")) ? account : null;
    }

    static Map<String, Object> copperOf(Player p) {
        return Collections.singletonMap("copper", String.valueOf(p.copper));
    }

    // ---- the park's page, gift, sign and the gold-to-copper exchange

    Object index(Request request) {
        Store.Account account = visitor(request);
        Map<String, Object> data = new LinkedHashMap<>();
        String type = request.param("type", "0");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Game game : games) {
            if ("0".equals(type) || type.equals(String.valueOf(game.type))) {
                Round r = game.current;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", String.valueOf(r.id));
                item.put("type", game.type);
                item.put("title", game.title);
                item.put("img", "");
                item.put("copper", String.valueOf(game.copper));
                item.put("num", game.num);
                item.put("haveNum", r.entries.size());
                item.put("peopleNum", game.peopleNum);
                list.add(item);
            }
        }
        data.put("list", list);
        List<String> lunbo = new ArrayList<>();
        for (int i = drawn.size() - 1; i >= 0 && lunbo.size() < 10; i--) {
            Round r = drawn.get(i);
            lunbo.add("恭喜" + r.winner.nickname + "在" + r.game.title + "中奖");
        }
        if (!lunbo.isEmpty()) {
            data.put("lunbo", lunbo);
        }
        JsonArray signRule = catalog.getAsJsonArray("sign");
        List<Map<String, Object>> dayRule = new ArrayList<>();
        for (int i = 0; i < signRule.size(); i++) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("day", i + 1);
            day.put("copper", signRule.get(i).getAsLong());
            dayRule.add(day);
        }
        data.put("day_rule", dayRule);
        if (account != null) {
            Player p = player(account);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("copper", String.valueOf(p.copper));
            user.put("gold", String.valueOf(account.gold));
            data.put("user", user);
            data.put("is_open", p.giftTaken ? 0 : 1);
            boolean signed = LocalDate.now().equals(p.lastSign);
            data.put("is_sign_open", signed ? 0 : 1);
            data.put("day", signed ? p.signDay : nextSignDay(p));
        }
        return Reply.ok(data);
    }

    static int nextSignDay(Player p) {
        return LocalDate.now().minusDays(1).equals(p.lastSign) ? p.signDay % 7 + 1 : 1;
    }

    Object newUserCopper(Request request) {
        Player p = player(request.account());
        if (p.giftTaken) {
            return Reply.fail("400", "新人铜板已领取");
        }
        p.giftTaken = true;
        p.addCopper(catalog.get("gift").getAsLong(), "新人福利");
        return Reply.ok(copperOf(p));
    }

    Object playSign(Request request) {
        Player p = player(request.account());
        if (LocalDate.now().equals(p.lastSign)) {
            return Reply.fail("400", "今天已经签到过了");
        }
        p.signDay = nextSignDay(p);
        p.lastSign = LocalDate.now();
        p.addCopper(catalog.getAsJsonArray("sign").get(p.signDay - 1).getAsLong(), "游乐园签到第" + p.signDay + "天");
        return Reply.ok(copperOf(p));
    }

    /** Gold for copper; the copper asked must be a whole number of gold (2 gold = 23 copper). */
    Object exchangeCopper(Request request) {
        Store.Account account = request.account();
        long copper;
        try {
            copper = Long.parseLong(request.param("copper", ""));
        } catch (NumberFormatException e) {
            copper = 0;
        }
        if (copper <= 0 || copper * 2 % 23 != 0) {
            return Reply.fail("400", "兑换数量不正确");
        }
        Reply shortage = exchange(account, copper * 2 / 23);
        return shortage != null ? shortage : Reply.ok(copperOf(player(account)));
    }

    Reply exchange(Store.Account account, long gold) {
        if (account.gold < gold) {
            return Reply.fail(GOLD_SHORT, "金币不足");
        }
        account.addGold((int) -gold, "兑换铜板");
        player(account).addCopper(gold * 23 / 2, "金币兑换铜板");
        return null;
    }

    Object copperDetail(Request request) {
        Player p = player(request.account());
        long in = 0;
        long out = 0;
        for (Map<String, Object> entry : p.ledger) {
            long amount = Long.parseLong((String) entry.get("income"));
            if (amount > 0) {
                in += amount;
            } else {
                out += amount;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("in_come_num", String.valueOf(in));
        data.put("out_come_num", String.valueOf(out));
        data.put("list", p.ledger);
        return Reply.ok(data);
    }

    /** The prizes won since the last call. */
    Object winPrize(Request request) {
        Player p = player(request.account());
        List<Map<String, Object>> wins = new ArrayList<>(p.unseenWins);
        p.unseenWins.clear();
        return Reply.ok(wins);
    }

    // ---- rounds: join, draw, next round, detail, lists

    void newRound(Game game) {
        Round r = new Round();
        r.id = nextId++;
        r.game = game;
        r.periods = String.format("%s%03d", LocalDate.now().toString().replace("-", ""), ++game.periods);
        game.current = r;
        rounds.put(String.valueOf(r.id), r);
        JsonArray names = catalog.getAsJsonArray("players");
        for (int i = 0; i < game.seed; i++) {
            r.entries.add(new Entry(null, names.get(random.nextInt(names.size())).getAsString(), "", code(r)));
        }
    }

    static String code(Round r) {
        return String.valueOf(10000001 + r.entries.size());
    }

    /** A full round draws one code at random; its holder gets the prize and a new round starts. */
    void draw(Round r) {
        r.status = 2;
        r.drawTime = System.currentTimeMillis();
        r.winner = r.entries.get(random.nextInt(r.entries.size()));
        drawn.add(r);
        r.game.drawn.add(r);
        newRound(r.game);
        if (r.winner.userId == null) {
            return;
        }
        Game game = r.game;
        Player p = players.get(r.winner.userId);
        Pay prize = new Pay();
        prize.id = String.valueOf(nextId++);
        prize.userId = r.winner.userId;
        prize.title = game.title;
        prize.type = game.type;
        prize.rewardType = game.rewardType;
        prize.rule = game.rule;
        prize.time = r.drawTime;
        prize.round = r;
        r.prize = prize;
        pays.put(prize.id, prize);
        if (game.rewardType == 1) {
            p.addCopper(game.reward, game.title + "中奖");
            prize.status = 1;
        } else if (game.rewardType == 2) {
            Store.Account account = server.store.byId(r.winner.userId);
            if (account != null) {
                account.addGold((int) game.reward, game.title + "中奖");
            }
            prize.status = 1;
        }
        Map<String, Object> win = new LinkedHashMap<>();
        win.put("img", "");
        win.put("title", game.title);
        p.unseenWins.add(win);
    }

    Object joinPeriods(Request request) {
        Store.Account account = request.account();
        Player p = player(account);
        Round r = rounds.get(request.param("id", ""));
        if (r == null) {
            return Reply.fail("400", "场次不存在");
        }
        if (r.status != 1) {
            return Reply.fail("400", "本期已开奖，请参与新一期");
        }
        int num = request.intParam("num", 1);
        int mine = mine(r, account.id).size();
        if (num < 1 || mine + num > r.game.peopleNum) {
            return Reply.fail("400", "每人限购" + r.game.peopleNum + "次");
        }
        if (r.entries.size() + num > r.game.num) {
            return Reply.fail("400", "本期剩余人次不足");
        }
        long cost = r.game.copper * num;
        if (p.copper < cost) {
            return Reply.fail(COPPER_SHORT, "铜板不足");
        }
        p.addCopper(-cost, "参与" + r.game.title);
        List<Long> codes = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            Entry e = new Entry(account.id, account.name, account.avatar, code(r));
            r.entries.add(e);
            codes.add(Long.parseLong(e.code));
        }
        if (r.entries.size() >= r.game.num) {
            draw(r);
        }
        return Reply.ok(codes);
    }

    static List<String> mine(Round r, String userId) {
        List<String> codes = new ArrayList<>();
        for (Entry e : r.entries) {
            if (userId.equals(e.userId)) {
                codes.add(e.code);
            }
        }
        return codes;
    }

    Object nextPeriods(Request request) {
        Round r = rounds.get(request.param("id", ""));
        return Reply.ok(Collections.singletonMap("id", r == null ? 0 : r.game.current.id));
    }

    static Map<String, Object> winOf(Round r) {
        Map<String, Object> win = new LinkedHashMap<>();
        win.put("nickname", r.winner.nickname);
        win.put("avatar", r.winner.avatar);
        win.put("code", r.winner.code);
        win.put("periods", r.periods);
        return win;
    }

    Object periodsDetail(Request request) {
        Store.Account account = visitor(request);
        Round r = rounds.get(request.param("id", ""));
        if (r == null) {
            return Reply.fail("400", "场次不存在");
        }
        Game game = r.game;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", String.valueOf(r.id));
        data.put("type", game.type);
        data.put("title", game.title);
        data.put("img", "");
        data.put("periods", r.periods);
        data.put("copper", String.valueOf(game.copper));
        data.put("num", game.num);
        data.put("haveNum", r.entries.size());
        data.put("peopleNum", game.peopleNum);
        data.put("status", r.status);
        List<String> codes = account == null ? new ArrayList<>() : mine(r, account.id);
        data.put("userList", codes);
        int userstatus = 3;
        if (!codes.isEmpty()) {
            userstatus = r.status == 1 ? 0 : account.id.equals(r.winner.userId) ? 1 : 2;
        }
        data.put("userstatus", userstatus);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Entry e : r.entries) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("avatar", e.avatar);
            item.put("nickname", e.nickname);
            list.add(item);
        }
        data.put("list", list);
        if (r.winner != null) {
            data.put("win", winOf(r));
        }
        List<Map<String, Object>> last = new ArrayList<>();
        List<Map<String, Object>> lunbo = new ArrayList<>();
        for (int i = game.drawn.size() - 1; i >= 0 && last.size() < 10; i--) {
            Round old = game.drawn.get(i);
            last.add(winOf(old));
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("headimgurl", old.winner.avatar);
            line.put("str", "恭喜" + old.winner.nickname + "获得" + game.title);
            lunbo.add(line);
        }
        data.put("last", last);
        if (!lunbo.isEmpty()) {
            data.put("lunbo", lunbo);
        }
        if (userstatus == 1 && r.prize != null) {
            data.put("reward_id", r.prize.id);
            data.put("reward_type", game.rewardType);
            data.put("reward_tatus", r.prize.camilo != null ? 2 : 0);
        }
        return Reply.ok(data);
    }

    static Map<String, Object> drawnItem(Round r) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", String.valueOf(r.id));
        item.put("type", r.game.type);
        item.put("title", r.game.title);
        item.put("img", "");
        item.put("periods", r.periods);
        item.put("time", time(r.drawTime));
        item.put("win", winOf(r));
        return item;
    }

    Object newList(Request request) {
        String type = request.param("type", "0");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = drawn.size() - 1; i >= 0 && list.size() < 30; i--) {
            Round r = drawn.get(i);
            if ("0".equals(type) || type.equals(String.valueOf(r.game.type))) {
                list.add(drawnItem(r));
            }
        }
        return Reply.ok(list);
    }

    /** The rounds the user joined; status 0 running, 1 won, 2 not won, 3 all. */
    Object parkLog(Request request) {
        Store.Account account = request.account();
        String status = request.param("status", "3");
        List<Round> joined = new ArrayList<>();
        for (Round r : rounds.values()) {
            if (!mine(r, account.id).isEmpty()) {
                joined.add(r);
            }
        }
        joined.sort((x, y) -> y.id - x.id);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Round r : joined) {
            int mineCount = mine(r, account.id).size();
            int state = r.status == 1 ? 0 : account.id.equals(r.winner.userId) ? 1 : 2;
            if (!"3".equals(status) && !status.equals(String.valueOf(state))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", String.valueOf(r.id));
            item.put("type", r.game.type);
            item.put("title", r.game.title);
            item.put("img", "");
            item.put("periods", r.periods);
            item.put("status", state);
            item.put("pk_status", r.status);
            item.put("can_join", r.status == 1
                    ? Math.min(r.game.peopleNum - mineCount, r.game.num - r.entries.size()) : 0);
            item.put("u_time", r.status == 2 ? time(r.drawTime) : "");
            item.put("rewardType", r.game.rewardType);
            item.put("reward_tatus", r.prize != null && r.prize.camilo != null ? 2 : 0);
            list.add(item);
        }
        return Reply.ok(Collections.singletonMap("list", list));
    }

    Object myPrize(Request request) {
        Store.Account account = request.account();
        List<Map<String, Object>> list = new ArrayList<>();
        List<Pay> all = new ArrayList<>(pays.values());
        Collections.reverse(all);
        for (Pay pay : all) {
            if (pay.round != null && account.id.equals(pay.userId)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", pay.id);
                item.put("periods_id", String.valueOf(pay.round.id));
                item.put("title", pay.title);
                item.put("shopIcon", pay.icon);
                item.put("time", time(pay.time));
                item.put("status", pay.status);
                list.add(item);
            }
        }
        return Reply.ok(list);
    }

    // ---- the prize shop, the extract password and card codes

    Object payOpen(Request request) {
        Store.Account account = request.account();
        Player p = player(account);
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject item : shop.values()) {
            String id = item.get("id").getAsString();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("type", item.get("type").getAsInt());
            m.put("title", item.get("title").getAsString());
            m.put("copper", item.get("copper").getAsString());
            m.put("shopIcon", "");
            m.put("buy_count", sold.getOrDefault(id, 0));
            m.put("left_count", item.get("stock").getAsInt());
            m.put("has_change", sold.getOrDefault(id, 0));
            if (item.get("type").getAsInt() == 1) {
                // phone bills top up the bound phone unless another number is typed
                m.put("platformName", "充值手机号");
                m.put("account", account.phoneNumber);
            }
            items.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_read", p.unreadExchange ? 1 : 0);
        data.put("user", copperOf(p));
        data.put("shop", items);
        return Reply.ok(data);
    }

    /** Phone bills: one exchange a day. */
    Object checkWxLimit(Request request) {
        Player p = player(request.account());
        return Reply.ok(Collections.singletonMap("ct", p.phoneBills.getOrDefault(LocalDate.now(), 0)));
    }

    Pay buy(Store.Account account, JsonObject item) {
        Player p = player(account);
        String id = item.get("id").getAsString();
        long price = item.get("copper").getAsLong();
        p.addCopper(-price, "兑换" + item.get("title").getAsString());
        sold.merge(id, 1, Integer::sum);
        Pay pay = new Pay();
        pay.id = String.valueOf(nextId++);
        pay.userId = account.id;
        pay.title = item.get("title").getAsString();
        pay.copper = price;
        pay.type = item.get("type").getAsInt();
        pay.rule = item.has("rule") ? item.get("rule").getAsString() : "";
        pay.status = 1;
        pay.time = System.currentTimeMillis();
        pays.put(pay.id, pay);
        p.unreadExchange = true;
        return pay;
    }

    /** Refuses when the item can't be bought; null when it can. */
    Reply checkBuy(Store.Account account, JsonObject item) {
        if (item == null) {
            return Reply.fail("400", "商品不存在");
        }
        if (sold.getOrDefault(item.get("id").getAsString(), 0) >= item.get("stock").getAsInt()) {
            return Reply.fail("400", "已抢光");
        }
        if (player(account).copper < item.get("copper").getAsLong()) {
            return Reply.fail(COPPER_SHORT, "铜板余额不足");
        }
        return null;
    }

    Object exchangeShop(Request request) {
        Store.Account account = request.account();
        JsonObject item = shop.get(request.param("id", ""));
        String phone = request.param("account", "");
        if (item == null || item.get("type").getAsInt() != 1) {
            return Reply.fail("400", "商品不存在");
        }
        if (!phone.matches("1[3-9]\\d{9}")) {
            return Reply.fail("400", "请输入正确的手机号码");
        }
        Player p = player(account);
        if (p.phoneBills.getOrDefault(LocalDate.now(), 0) > 0) {
            return Reply.fail("400", "今日兑换次数已达上限");
        }
        Reply refused = checkBuy(account, item);
        if (refused != null) {
            return refused;
        }
        Pay pay = buy(account, item);
        pay.rule = "充值号码：" + phone;
        p.phoneBills.merge(LocalDate.now(), 1, Integer::sum);
        return Reply.ok();
    }

    static Map<String, Object> detailOf(Pay pay, boolean withCard) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", pay.id);
        m.put("title", pay.title);
        m.put("copper", pay.copper);
        m.put("shop_icon", pay.icon);
        m.put("time", time(pay.time));
        m.put("status", pay.status);
        m.put("rule", pay.rule);
        m.put("type", pay.type);
        if (withCard) {
            m.put("camilo", pay.camilo);
        }
        return m;
    }

    Object myExchange(Request request) {
        Store.Account account = request.account();
        player(account).unreadExchange = false;
        List<Map<String, Object>> list = new ArrayList<>();
        List<Pay> all = new ArrayList<>(pays.values());
        Collections.reverse(all);
        for (Pay pay : all) {
            if (pay.round == null && account.id.equals(pay.userId)) {
                list.add(detailOf(pay, false));
            }
        }
        return Reply.ok(list);
    }

    Object payInfo(Request request) {
        JsonObject item = shop.get(request.param("id", ""));
        if (item == null) {
            return Reply.fail("400", "商品不存在");
        }
        String id = item.get("id").getAsString();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", item.get("title").getAsString());
        m.put("copper", item.get("copper").getAsLong());
        m.put("shop_icon", "");
        m.put("has_change", sold.getOrDefault(id, 0));
        m.put("rule", item.has("rule") ? item.get("rule").getAsString() : "");
        m.put("type", item.get("type").getAsInt());
        return Reply.ok(m);
    }

    static String cardCode(SecureRandom random) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            code.append((char) ('0' + random.nextInt(10)));
            if (i % 4 == 3 && i < 15) {
                code.append('-');
            }
        }
        return code.toString();
    }

    /** Type 1 buys a card from the shop, type 2 claims a card prize; both need a phone and an extract password. */
    Object changeRequest(Request request) {
        Store.Account account = request.account();
        Player p = player(account);
        if (account.phoneNumber == null || account.phoneNumber.isEmpty()) {
            return Reply.fail("1001", "请先绑定手机号");
        }
        if (p.extractPwd == null) {
            return Reply.fail("1002", "请先设置提取密码");
        }
        Pay pay;
        if ("2".equals(request.param("type"))) {
            pay = pays.get(request.param("id", ""));
            if (pay == null || pay.round == null || !account.id.equals(pay.userId) || pay.rewardType != 3) {
                return Reply.fail("400", "奖品不存在");
            }
            if (pay.camilo != null) {
                return Reply.fail("400", "奖品已领取");
            }
            pay.status = 1;
        } else {
            JsonObject item = shop.get(request.param("id", ""));
            Reply refused = checkBuy(account, item);
            if (refused != null) {
                return refused;
            }
            pay = buy(account, item);
        }
        pay.camilo = cardCode(random);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", pay.id);
        data.put("time", time(pay.time));
        return Reply.ok(data);
    }

    Object setExtractPwd(Request request) {
        Player p = player(request.account());
        String pwd = request.param("extract_pwd", "");
        if (!pwd.matches("\\d{6}")) {
            return Reply.fail("400", "提取密码需为6位数字");
        }
        p.extractPwd = pwd;
        return Reply.ok();
    }

    /** The SMS code the "my" area sent to the bound phone (type extract_forget) lets the password be set again. */
    Object checkVercode(Request request) {
        Store.Account account = request.account();
        MyApi sms = MyApi.of(request.server);
        String sent = sms == null ? null : sms.lastSms(account.phoneNumber);
        if (sent == null || !sent.equals(request.param("verify_code", ""))) {
            return Reply.fail("400", "验证码错误");
        }
        return Reply.ok();
    }

    Object readCamilo(Request request) {
        Store.Account account = request.account();
        Player p = player(account);
        if (p.extractPwd == null) {
            return Reply.fail("1002", "请先设置提取密码");
        }
        if (!p.extractPwd.equals(request.param("extract_pwd", ""))) {
            return Reply.fail("403", "提取密码错误");
        }
        Pay pay = pays.get(request.param("id", ""));
        if (pay == null || !account.id.equals(pay.userId) || pay.camilo == null) {
            return Reply.fail("400", "没有可查看的卡密");
        }
        return Reply.ok(detailOf(pay, true));
    }

    // ---- lucky numbers: four cards, one holds today's number; notes of 1000 copper on a card

    void newLuckyRound(Player p) {
        p.luckyRound++;
        p.luckyPeriods = String.format("%s%02d", LocalDate.now().toString().replace("-", ""), p.luckyRound);
        List<Integer> numbers = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            numbers.add(i);
        }
        Collections.shuffle(numbers, random);
        p.luckyCards = new int[]{numbers.get(0), numbers.get(1), numbers.get(2), numbers.get(3)};
        p.luckyNumber = p.luckyCards[random.nextInt(4)];
    }

    Object luckyIndex(Request request) {
        Player p = player(request.account());
        if (p.luckyCards == null) {
            newLuckyRound(p);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("periods", p.luckyPeriods);
        data.put("luck_number", p.luckyNumber);
        List<Integer> cards = new ArrayList<>();
        for (int c : p.luckyCards) {
            cards.add(c);
        }
        data.put("luck_data", cards);
        return Reply.ok(data);
    }

    /** luck_data {"0": notes, ... "3": notes}: the cards are shuffled, and the notes on the lucky card pay 3 times. */
    Object drawPrize(Request request) {
        Player p = player(request.account());
        if (p.luckyCards == null) {
            newLuckyRound(p);
        }
        int[] notes = new int[4];
        int total = 0;
        try {
            JsonObject bets = JsonParser.parseString(request.param("luck_data", "{}")).getAsJsonObject();
            for (int i = 0; i < 4; i++) {
                notes[i] = bets.has(String.valueOf(i)) ? bets.get(String.valueOf(i)).getAsInt() : 0;
                if (notes[i] < 0) {
                    return Reply.fail("400", "押注不正确");
                }
                total += notes[i];
            }
        } catch (RuntimeException e) {
            return Reply.fail("400", "押注不正确");
        }
        if (total < 1 || total > 10) {
            return Reply.fail("400", "每期押注1到10注");
        }
        long cost = (long) total * NOTE_COPPER;
        if (p.copper < cost) {
            return Reply.fail(COPPER_SHORT, "铜板不足");
        }
        p.addCopper(-cost, "幸运数字第" + p.luckyPeriods + "期押注");
        List<Integer> cards = new ArrayList<>();
        for (int c : p.luckyCards) {
            cards.add(c);
        }
        Collections.shuffle(cards, random);
        int winKey = cards.indexOf(p.luckyNumber);
        long won = (long) notes[winKey] * NOTE_COPPER * LUCKY_ODDS;
        if (won > 0) {
            p.addCopper(won, "幸运数字第" + p.luckyPeriods + "期猜中");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Map<String, Object> note = new LinkedHashMap<>();
            note.put("num", cards.get(i));
            note.put("wager_num", notes[i]);
            data.add(note);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", won > 0 ? 1 : 2);
        result.put("in_money", won);
        result.put("win_key", winKey);
        result.put("copper", p.copper);
        result.put("data", data);
        newLuckyRound(p);
        return Reply.ok(result);
    }

    /** What covering total_copper takes: the gold to exchange, in hundreds. */
    Object exchangeOpen(Request request) {
        Store.Account account = request.account();
        Player p = player(account);
        long need = Math.max(0, request.intParam("total_copper", 0) - p.copper);
        long gold = Math.max(100, (need * 2 + 22) / 23);
        gold = (gold + 99) / 100 * 100;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gold", account.gold);
        data.put("copper", p.copper);
        data.put("need_gold", gold);
        data.put("billie", "100金币=1150铜板");
        return Reply.ok(data);
    }

    Object luckyExchange(Request request) {
        Store.Account account = request.account();
        long gold = request.intParam("need_gold", 0);
        if (gold <= 0 || gold % 2 != 0) {
            return Reply.fail("400", "兑换数量不正确");
        }
        Reply shortage = exchange(account, gold);
        return shortage != null ? shortage : Reply.ok("1");
    }
}
