/*
 * Part of the server stand-in (see Server): the center tab — the challenge page (steps, gold
 * bubbles, step reward button), the walk PK (apply, steps, rank, results), the walk-to-earn page,
 * the free pass-through (three stages of daily gold targets, each paying a WeChat red bag), the
 * mini-game play-time rewards (LZ and Baoqu games) and the novice small withdrawal. Entries,
 * tasks and health news come from data/center.json; what users did is kept here in memory.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CenterApi {
    /** Challenge page: 10 gold per 1000 unconverted steps; the button then waits 30 minutes. */
    static final int STEPS_PER_UNIT = 1000;
    static final int GOLD_PER_UNIT = 10;
    static final long BUTTON_WAIT_MS = 30 * 60_000L;
    /** Free gold bubbles (id, gold), back 20 minutes after both are taken. */
    static final int[][] FREE_BUBBLES = {{21, 20}, {22, 30}};
    static final long FREE_BUBBLE_WAIT_MS = 20 * 60_000L;
    /** Step bubbles (id, steps, gold), once a day each. */
    static final int[][] STEP_BUBBLES = {{13, 3000, 30}, {16, 6000, 60}, {20, 10000, 100}};
    static final int NOVICE_BUBBLE = 3;

    /** Walk PK: the first gear's target, the pool (base + per walker) and yesterday's top three. */
    static final int PK_TARGET = 3000;
    static final int PK_POOL_BASE = 5000;
    static final int PK_POOL_PER_WALKER = 500;
    static final int[] PK_RANK_GOLD = {300, 200, 100};

    /** Walk-to-earn page: stages (id, steps, gold), bubbles (id, name, gold, video slot or null). */
    static final int[][] STEP_STAGES = {{1, 1000, 10}, {2, 3000, 20}, {3, 5000, 30}, {4, 8000, 40}, {5, 10000, 50}};
    static final Object[][] STEP_PAGE_BUBBLES = {{101, "走路奖励", 10, null}, {102, "看视频", 30, "step_bubble"},
            {103, "早起奖励", 15, null}, {104, "看视频", 30, "step_bubble"}};
    static final int GET_NOW_GOLD = 50;
    static final int NEWS_PAGE = 6;

    /** Pass-through stages (days, daily gold target, red bag in yuan). */
    static final int[][] PASS_STAGES = {{1, 300, 1}, {2, 600, 2}, {3, 1000, 5}};

    /** LZ time games: 10 gold per 30 s played, at most 100 a play and 1000 a day. */
    static final int GAME_SECONDS = 30;
    static final int GAME_GOLD = 10;
    static final int GAME_PLAY_CAP = 100;
    static final int GAME_DAY_CAP = 1000;
    /** Baoqu games: red bags at these seconds of play a day (the page's tags), and their gold. */
    static final int[] BAOQU_SECONDS = {300, 600, 1200, 1800};
    static final int[] BAOQU_GOLD = {200, 300, 500, 800};

    /** Novice welfare: login gold of the first three days, and the one small withdrawal. */
    static final int[] NOVICE_LOGIN_GOLD = {100, 200, 300};
    static final String NOVICE_AMOUNT = "0.3";

    static final LocalDate PERIOD_ZERO = LocalDate.of(2020, 1, 1);

    /** One account's walk PK day. */
    static class PkEntry {
        final String accountId;
        final String name;
        final LocalDate day;
        int steps;
        boolean completeShown;
        boolean settled;
        boolean rankRewarded;
        int gold;

        PkEntry(String accountId, String name, LocalDate day) {
            this.accountId = accountId;
            this.name = name;
            this.day = day;
        }

        boolean reached() {
            return steps >= PK_TARGET;
        }
    }

    /** One account's pass-through: the stage it is on and the day within it. */
    static class Pass {
        int checkpoint = 1;
        boolean joined;
        int level;
        LocalDate levelDay;
        long levelStart;
        boolean levelDone;
        boolean openShown;
        boolean failed;
        boolean redBagPending;
        boolean allDone;
        String recordId = "";
        int records;
        int batch;
        long popupSeen = System.currentTimeMillis();
    }

    /** Everything the center tab keeps of one account. */
    static class Player {
        final LocalDate firstDay = LocalDate.now();
        LocalDate day = LocalDate.now();
        int steps;
        int stepsConverted;
        long buttonReadyAt;
        final Set<Integer> freeTaken = new HashSet<>();
        long freeReadyAt;
        final Set<Integer> stepBubblesTaken = new HashSet<>();
        boolean pkGuideShown;
        int stepPaid;
        final Set<Integer> stepPageBubblesTaken = new HashSet<>();
        int stepPageGold;
        int gameGold;
        String gameAccount = "";
        int baoquTime;
        int baoquRedTime;
        int baoquGold;
        final Set<LocalDate> noviceLoginDays = new HashSet<>();
        boolean noviceWithdrawn;
        final Pass pass = new Pass();

        /** A new day starts the daily counts again. */
        void roll() {
            LocalDate today = LocalDate.now();
            if (!today.equals(day)) {
                day = today;
                steps = 0;
                stepsConverted = 0;
                buttonReadyAt = 0;
                freeTaken.clear();
                freeReadyAt = 0;
                stepBubblesTaken.clear();
                stepPaid = 0;
                stepPageBubblesTaken.clear();
                stepPageGold = 0;
                gameGold = 0;
                baoquTime = 0;
                baoquRedTime = 0;
                baoquGold = 0;
            }
        }

        void syncSteps(int walkNum) {
            steps = Math.max(steps, walkNum);
        }
    }

    final JsonObject catalog;
    final Map<String, Player> players = new HashMap<>();
    /** day -> account id -> walk PK entry. */
    final Map<LocalDate, Map<String, PkEntry>> pk = new TreeMap<>();
    /** Recent game-time rewards, pass-through red bags and novice withdrawals of all accounts. */
    final List<Map<String, Object>> gameRewards = new ArrayList<>();
    final List<Map<String, Object>> passWinners = new ArrayList<>();
    /** Sign-ups and red bags of the pass-through, for its ticker. */
    final List<Map<String, Object>> passEvents = new ArrayList<>();
    final List<Map<String, Object>> noviceRoster = new ArrayList<>();

    CenterApi(JsonObject catalog) {
        this.catalog = catalog;
    }

    public static void register(Server server) {
        CenterApi api = new CenterApi(loadCatalog());
        server.route("/activities/Walk/index", api::challengeInfo);
        server.route("/activities/Walk/bubbleReward", api::bubbleReward);
        server.route("/activities/Walk/buttonReward", api::buttonReward);
        server.route("/activities/Walk/isNewUser", api::isNewUser);
        server.route("/activities/Walk/pkInfo", api::pkInfo);
        server.route("/activities/Walk/applyPk", api::applyPk);
        server.route("/activities/Walk/pkReward", api::pkReward);
        server.route("/activities/Walk/pkRank", api::pkRank);
        server.route("/activities/Walk/pkRankReward", api::pkRankReward);
        server.route("/activities/Walk/pkRecord", api::pkRecord);
        server.route("/activities/Walk/stepInfo", api::stepInfo);
        server.route("/activities/Walk/stepReward", api::stepReward);
        server.route("/activities/Walk/stepBubble", api::stepBubble);
        server.route("/activities/Walk/healthNews", api::healthNews);
        server.route("/activities/Walk/healthArticle", api::healthArticle);
        server.route("/activities/Walk/SetUserTimes", api::setUserTimes);
        server.route("/qpp/app/index/GetActivityCenter", api::activityCenter);
        server.route("/activities/recruit/index", api::passIndex);
        server.route("/activities/recruit/TaskChange", api::passTasks);
        server.route("/activities/recruit/join", api::passJoin);
        server.route("/activities/recruit/receiveRedBag", api::passRedBag);
        server.route("/activities/recruit/resurrection", api::passRevive);
        server.route("/activities/recruit/rules", api::passRules);
        server.route("/activities/recruit/global", api::passGlobal);
        server.route("/data/third/UploadGameAccountByBaoQu", api::baoquAccount);
        server.route("/data/third/GameInfoByBaoqu", api::baoquInfo);
        server.route("/data/third/GetRewardByBaoqu", api::baoquReward);
        server.route("/data/third/RedEnvelopeReward", api::baoquRedEnvelope);
        server.route("/qpp/app/activity/SmallAmountIndex", api::noviceIndex);
        server.route("/qpp/app/user/wxpay", api::noviceWithdraw);
    }

    static JsonObject loadCatalog() {
        File file = new File(System.getProperty("user.dir"), "stubs/server/data/center.json");
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    JsonArray list(String name) {
        return catalog.has(name) ? catalog.getAsJsonArray(name) : new JsonArray();
    }

    /** The account's state, its day rolled over; callers hold the lock of this api. */
    Player player(Store.Account account) {
        Player player = players.computeIfAbsent(account.id, k -> new Player());
        player.roll();
        return player;
    }

    static int periods(LocalDate day) {
        return (int) (day.toEpochDay() - PERIOD_ZERO.toEpochDay());
    }

    static long secondsToMidnight() {
        LocalDateTime now = LocalDateTime.now();
        return java.time.Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay()).getSeconds();
    }

    static long startOfToday() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** A reward video as VideoBean reads it: played by the app's own adapter in slot. */
    static Map<String, Object> video(String from) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("type", "own");
        details.put("slotId", from);
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("type", "own");
        video.put("from", from);
        video.put("sort", "1");
        video.put("details", details);
        return video;
    }

    static Map<String, Object> reward(int id, int gold, String from, boolean walk) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        data.put("gold", gold);
        data.put("from", from);
        data.put("walk", walk);
        data.put("video", video(from));
        return data;
    }

    static void checkPasscode(Request request, String name) {
        request.checkPasscode(request.param(name, ""));
    }

    // ---- challenge page

    Object challengeInfo(Request request) {
        Store.Account account = request.account();
        long now = System.currentTimeMillis();
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            Player p = player(account);
            p.syncSteps(request.intParam("walkNum", 0));
            List<Map<String, Object>> bubbles = new ArrayList<>();
            if (!p.noviceWithdrawn) {
                bubbles.add(bubble(NOVICE_BUBBLE, 3, 0, 0));
            }
            if (p.freeTaken.size() == FREE_BUBBLES.length && now >= p.freeReadyAt) {
                p.freeTaken.clear();
            }
            for (int[] free : FREE_BUBBLES) {
                if (!p.freeTaken.contains(free[0])) {
                    bubbles.add(bubble(free[0], 2, free[1], 0));
                } else if (p.freeTaken.size() == FREE_BUBBLES.length) {
                    bubbles.add(bubble(free[0], 2, free[1], (int) ((p.freeReadyAt - now + 999) / 1000)));
                }
            }
            for (int[] step : STEP_BUBBLES) {
                if (p.steps >= step[1] && !p.stepBubblesTaken.contains(step[0])) {
                    bubbles.add(bubble(step[0], 1, step[2], 0));
                }
            }
            int units = (p.steps - p.stepsConverted) / STEPS_PER_UNIT;
            data.put("gold", String.valueOf(account.gold));
            data.put("walkNum", p.steps);
            data.put("button", now < p.buttonReadyAt ? 2 : units > 0 ? 1 : 0);
            data.put("data", bubbles);
            data.put("game", new ArrayList<>());
            data.put("isNew", p.firstDay.equals(LocalDate.now()));
            data.put("isPkWalk", pkEntry(LocalDate.now(), account.id) != null);
            data.put("video", video("walk_speed"));
            data.put("gameRewardDuration", GAME_SECONDS);
            data.put("gameRewardGold", GAME_GOLD);
            data.put("timeGameTitle", "时长游戏");
            data.put("timeGameTips", String.format("今日已赚%s金币，最多%s金币", p.gameGold, GAME_DAY_CAP));
            data.put("rankGameTips1", "冲榜游戏 赢在终点");
            data.put("rankGameTips2", "名次越高奖励越多");
            data.put("bountyGameRewardList", recent(gameRewards, 10));
        }
        List<Map<String, Object>> banners = new ArrayList<>();
        for (JsonElement e : list("banners")) {
            JsonObject banner = e.getAsJsonObject();
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("type", banner.get("type").getAsString());
            entry.put("title", banner.get("title").getAsString());
            entry.put("tips", banner.get("tips").getAsString());
            String card = request.server.baseUrl() + UserApi.STATIC + "card_" + banner.get("type").getAsString() + ".png";
            entry.put("image", card);
            entry.put("image_url", card);
            entry.put("link_url", "");
            banners.add(entry);
        }
        data.put("new_banner", banners);
        return Reply.ok(data);
    }

    static Map<String, Object> bubble(int id, int type, int gold, int countdown) {
        Map<String, Object> bubble = new LinkedHashMap<>();
        bubble.put("id", id);
        bubble.put("type", type);
        bubble.put("gold", gold);
        bubble.put("countdown", countdown);
        return bubble;
    }

    Object bubbleReward(Request request) {
        Store.Account account = request.account();
        checkPasscode(request, "id");
        int id = request.intParam("id", 0);
        long now = System.currentTimeMillis();
        int gold = 0;
        synchronized (this) {
            Player p = player(account);
            for (int[] free : FREE_BUBBLES) {
                if (free[0] == id) {
                    if (p.freeTaken.size() == FREE_BUBBLES.length && now >= p.freeReadyAt) {
                        p.freeTaken.clear();
                    }
                    if (!p.freeTaken.add(id)) {
                        return Reply.fail("400", "金币还没准备好，请稍后再来");
                    }
                    if (p.freeTaken.size() == FREE_BUBBLES.length) {
                        p.freeReadyAt = now + FREE_BUBBLE_WAIT_MS;
                    }
                    gold = free[1];
                }
            }
            for (int[] step : STEP_BUBBLES) {
                if (step[0] == id) {
                    if (p.steps < step[1]) {
                        return Reply.fail("400", String.format("走满%s步才能领取", step[1]));
                    }
                    if (!p.stepBubblesTaken.add(id)) {
                        return Reply.fail("400", "今天已经领过了");
                    }
                    gold = step[2];
                }
            }
        }
        if (gold == 0) {
            return Reply.fail("400", "没有这个奖励");
        }
        account.addGold(gold, "挑战金币气泡");
        return Reply.ok(reward(id, gold, "bubble_" + id, false));
    }

    /** type 1 converts the steps walked into gold; type 2 (after the video) ends the wait. */
    Object buttonReward(Request request) {
        Store.Account account = request.account();
        checkPasscode(request, "type");
        int type = request.intParam("type", 0);
        long now = System.currentTimeMillis();
        int gold;
        synchronized (this) {
            Player p = player(account);
            if (type == 2) {
                if (now >= p.buttonReadyAt) {
                    return Reply.fail("400", "现在就可以领取");
                }
                p.buttonReadyAt = now;
                return Reply.ok(reward(0, 0, "walk_speed", false));
            }
            if (type != 1) {
                return Reply.fail("400", "参数错误");
            }
            if (now < p.buttonReadyAt) {
                return Reply.fail("400", "请稍后再来领取");
            }
            int units = (p.steps - p.stepsConverted) / STEPS_PER_UNIT;
            if (units <= 0) {
                return Reply.fail("400", String.format("再走%s步才能领取", STEPS_PER_UNIT - (p.steps - p.stepsConverted)));
            }
            p.stepsConverted += units * STEPS_PER_UNIT;
            p.buttonReadyAt = now + BUTTON_WAIT_MS;
            gold = units * GOLD_PER_UNIT;
        }
        account.addGold(gold, "步数兑换金币");
        return Reply.ok(reward(0, gold, "walk_button", true));
    }

    Object isNewUser(Request request) {
        Store.Account account = request.account();
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            data.put("is_open", player(account).noviceWithdrawn ? 0 : 1);
        }
        return Reply.ok(data);
    }

    // ---- walk PK

    PkEntry pkEntry(LocalDate day, String accountId) {
        Map<String, PkEntry> entries = pk.get(day);
        return entries == null ? null : entries.get(accountId);
    }

    List<PkEntry> pkDay(LocalDate day) {
        Map<String, PkEntry> entries = pk.get(day);
        List<PkEntry> list = entries == null ? new ArrayList<>() : new ArrayList<>(entries.values());
        list.sort((a, b) -> b.steps != a.steps ? Integer.compare(b.steps, a.steps) : a.accountId.compareTo(b.accountId));
        return list;
    }

    int reachedCount(LocalDate day) {
        int count = 0;
        for (PkEntry entry : pkDay(day)) {
            if (entry.reached()) {
                count++;
            }
        }
        return count;
    }

    int pool(LocalDate day) {
        return PK_POOL_BASE + PK_POOL_PER_WALKER * pkDay(day).size();
    }

    /** Yesterday's place of the account among those who reached, 1-based, or 0. */
    int reachedRank(LocalDate day, String accountId) {
        int rank = 0;
        for (PkEntry entry : pkDay(day)) {
            if (entry.reached()) {
                rank++;
                if (entry.accountId.equals(accountId)) {
                    return rank;
                }
            }
        }
        return 0;
    }

    Object pkInfo(Request request) {
        Store.Account account = request.account();
        LocalDate today = LocalDate.now();
        LocalDate yesterday = today.minusDays(1);
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            Player p = player(account);
            p.syncSteps(request.intParam("walkNum", 0));
            PkEntry entry = pkEntry(today, account.id);
            boolean complete = false;
            if (entry != null) {
                entry.steps = Math.max(entry.steps, p.steps);
                if (entry.reached() && !entry.completeShown) {
                    entry.completeShown = true;
                    complete = true;
                }
            }
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("status", entry == null ? 1 : entry.reached() ? 3 : 2);
            day.put("walkNum", entry == null ? p.steps : entry.steps);
            day.put("people", reachedCount(today));
            day.put("periods", periods(today));
            day.put("total", pool(today));
            day.put("countdown", secondsToMidnight());
            PkEntry last = pkEntry(yesterday, account.id);
            Map<String, Object> before = new LinkedHashMap<>();
            before.put("status", last == null ? 1 : last.reached() ? 3 : 2);
            before.put("walkNum", last == null ? 0 : last.steps);
            before.put("people", reachedCount(yesterday));
            before.put("periods", periods(yesterday));
            before.put("total", pool(yesterday));
            before.put("tips", last != null && !last.settled ? 0 : 1);
            Map<String, Object> gear = new LinkedHashMap<>();
            gear.put("walkNum", PK_TARGET);
            gear.put("today", day);
            gear.put("yesterday", before);
            data.put("firstGear", gear);
            data.put("firstGold", pool(today));
            data.put("rankReward", last != null && !last.rankRewarded && rankOf(yesterday, account.id) > 0);
            data.put("showGuide", entry == null && !p.pkGuideShown);
            p.pkGuideShown = true;
            data.put("showComplete", complete);
        }
        data.put("video", video("walk_pk"));
        data.put("task", list("walkTasks"));
        return Reply.ok(data);
    }

    /** The account's place among yesterday's top walkers who reached the target (1..3), or 0. */
    int rankOf(LocalDate day, String accountId) {
        int rank = reachedRank(day, accountId);
        return rank <= PK_RANK_GOLD.length ? rank : 0;
    }

    Object applyPk(Request request) {
        Store.Account account = request.account();
        LocalDate today = LocalDate.now();
        synchronized (this) {
            Player p = player(account);
            if (pkEntry(today, account.id) != null) {
                return Reply.fail("400", "今天已经报名了");
            }
            PkEntry entry = new PkEntry(account.id, account.name, today);
            entry.steps = p.steps;
            pk.computeIfAbsent(today, k -> new LinkedHashMap<>()).put(account.id, entry);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("periods", periods(today));
        return Reply.ok(data);
    }

    /** Settles yesterday: a walker who reached gets an equal share of the pool. */
    Object pkReward(Request request) {
        Store.Account account = request.account();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        Map<String, Object> data = new LinkedHashMap<>();
        int gold = 0;
        synchronized (this) {
            PkEntry entry = pkEntry(yesterday, account.id);
            if (entry == null || entry.settled) {
                return Reply.fail("400", "没有待公布的成绩");
            }
            entry.settled = true;
            int reached = reachedCount(yesterday);
            if (entry.reached()) {
                gold = pool(yesterday) / reached;
                entry.gold = gold;
            }
            data.put("status", entry.reached() ? 1 : 0);
            data.put("periods", periods(yesterday));
            data.put("gold", gold);
            data.put("num", reached);
        }
        if (gold > 0) {
            account.addGold(gold, "健步赛瓜分奖金");
        }
        return Reply.ok(data);
    }

    Object pkRank(Request request) {
        Store.Account account = request.account();
        LocalDate today = LocalDate.now();
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            Player p = player(account);
            PkEntry own = pkEntry(today, account.id);
            if (own != null) {
                own.steps = Math.max(own.steps, p.steps);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            int rank = 0;
            for (PkEntry entry : pkDay(today)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("rank", ++rank);
                row.put("name", entry.name);
                row.put("walkNum", entry.steps);
                rows.add(row);
                if (entry == own) {
                    data.put("mine", row);
                }
            }
            data.put("periods", periods(today));
            data.put("list", rows);
        }
        return Reply.ok(data);
    }

    Object pkRankReward(Request request) {
        Store.Account account = request.account();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        int rank;
        synchronized (this) {
            PkEntry entry = pkEntry(yesterday, account.id);
            rank = rankOf(yesterday, account.id);
            if (entry == null || rank == 0) {
                return Reply.fail("400", "昨日未进入排行榜前三");
            }
            if (entry.rankRewarded) {
                return Reply.fail("400", "排名奖励已领取");
            }
            entry.rankRewarded = true;
        }
        int gold = PK_RANK_GOLD[rank - 1];
        account.addGold(gold, "健步赛排名奖励");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rank", rank);
        data.put("gold", gold);
        return Reply.ok(data);
    }

    Object pkRecord(Request request) {
        Store.Account account = request.account();
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (this) {
            for (Map<String, PkEntry> day : pk.values()) {
                PkEntry entry = day.get(account.id);
                if (entry == null) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("periods", periods(entry.day));
                row.put("date", entry.day.toString());
                row.put("target", PK_TARGET);
                row.put("walkNum", entry.steps);
                row.put("status", entry.reached() ? 3 : entry.day.equals(LocalDate.now()) ? 2 : 4);
                row.put("gold", entry.gold);
                rows.add(0, row);
            }
        }
        return Reply.ok(rows);
    }

    // ---- walk-to-earn page

    Object stepInfo(Request request) {
        Store.Account account = request.account();
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            Player p = player(account);
            data.put("step", p.stepPaid);
            data.put("get_walking_gold", p.stepPageGold);
            List<Map<String, Object>> stages = new ArrayList<>();
            for (int[] stage : STEP_STAGES) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", stage[0]);
                row.put("step", stage[1]);
                row.put("gold", stage[2]);
                stages.add(row);
            }
            data.put("step_configure", stages);
            List<Map<String, Object>> bubbles = new ArrayList<>();
            for (Object[] b : STEP_PAGE_BUBBLES) {
                if (p.stepPageBubblesTaken.contains((Integer) b[0])) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", b[0]);
                row.put("bubble_name", b[1]);
                row.put("gold", b[2]);
                if (b[3] != null) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("type", "own");
                    entry.put("slotId", b[3]);
                    row.put("entry", entry);
                }
                bubbles.add(row);
            }
            data.put("bubble_configure", bubbles);
        }
        Map<String, Object> getNow = new LinkedHashMap<>();
        getNow.put("type", "own");
        getNow.put("slotId", "step_now");
        data.put("get_now_url", getNow);
        data.put("get_now_gold_rewards", GET_NOW_GOLD);
        Map<String, Object> rule = new LinkedHashMap<>();
        StringBuilder text = new StringBuilder();
        for (int[] stage : STEP_STAGES) {
            text.append(String.format("走满%s步领%s金币\n", stage[1], stage[2]));
        }
        text.append("步数每天0点清零，当天的奖励请当天领取。");
        rule.put("title", "活动规则");
        rule.put("content", text.toString());
        data.put("walk_configure", rule);
        return Reply.ok(data);
    }

    Object stepReward(Request request) {
        Store.Account account = request.account();
        checkPasscode(request, "step");
        int step = request.intParam("step", 0);
        int gold = 0;
        synchronized (this) {
            Player p = player(account);
            p.syncSteps(step);
            for (int[] stage : STEP_STAGES) {
                if (stage[1] > p.stepPaid && stage[1] <= step) {
                    gold += stage[2];
                }
            }
            if (gold == 0) {
                return Reply.fail("400", "还没走到下一个阶段，继续努力");
            }
            p.stepPaid = step;
            p.stepPageGold += gold;
        }
        account.addGold(gold, "走路赚钱");
        return Reply.ok(reward(0, gold, "step_11", false));
    }

    Object stepBubble(Request request) {
        Store.Account account = request.account();
        checkPasscode(request, "id");
        int id = request.intParam("id", 0);
        int gold = 0;
        synchronized (this) {
            Player p = player(account);
            for (Object[] b : STEP_PAGE_BUBBLES) {
                if ((Integer) b[0] == id) {
                    if (!p.stepPageBubblesTaken.add(id)) {
                        return Reply.fail("400", "今天已经领过了");
                    }
                    gold = (Integer) b[2];
                    p.stepPageGold += gold;
                }
            }
        }
        if (gold == 0) {
            return Reply.fail("400", "没有这个气泡");
        }
        account.addGold(gold, "走路赚钱气泡");
        return Reply.ok(reward(id, gold, "step_bubble", false));
    }

    Object healthNews(Request request) {
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray news = list("healthNews");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * NEWS_PAGE; i < Math.min(news.size(), page * NEWS_PAGE); i++) {
            JsonObject item = news.get(i).getAsJsonObject();
            String id = item.get("id").getAsString();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id);
            row.put("title", item.get("title").getAsString());
            row.put("source", item.get("source").getAsString());
            row.put("time", LocalDate.now().toString());
            row.put("target_url", request.server.baseUrl() + "/activities/Walk/healthArticle?id=" + id);
            row.put("shareText", item.get("title").getAsString());
            row.put("shareImage", "");
            row.put("image", new ArrayList<>());
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    Object healthArticle(Request request) {
        String id = request.param("id", "");
        for (JsonElement e : list("healthNews")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("id").getAsString().equals(id)) {
                return "<html><head><meta charset=\"utf-8\"><title>" + item.get("title").getAsString()
                        + "</title></head><body><h2>" + item.get("title").getAsString() + "</h2><p>"
                        + item.get("text").getAsString() + "</p></body></html>";
            }
        }
        return Reply.fail("404", "文章不存在");
    }

    // ---- mini-games

    static List<Map<String, Object>> recent(List<Map<String, Object>> list, int count) {
        synchronized (list) {
            return new ArrayList<>(list.subList(Math.max(0, list.size() - count), list.size()));
        }
    }

    /** A time game played for times seconds (reported when it closes). */
    Object setUserTimes(Request request) {
        Store.Account account = request.account();
        int times = request.intParam("times", 0);
        if (times < GAME_SECONDS) {
            return Reply.fail("400", String.format("试玩%s秒以上才能获得奖励哦", GAME_SECONDS));
        }
        int gold;
        synchronized (this) {
            Player p = player(account);
            gold = Math.min(Math.min(times / GAME_SECONDS * GAME_GOLD, GAME_PLAY_CAP), GAME_DAY_CAP - p.gameGold);
            if (gold <= 0) {
                return Reply.fail("400", "今日游戏奖励已领完，明天再来");
            }
            p.gameGold += gold;
        }
        account.addGold(gold, "试玩游戏奖励");
        Map<String, Object> winner = new LinkedHashMap<>();
        winner.put("name", account.name);
        winner.put("reward", gold);
        synchronized (gameRewards) {
            gameRewards.add(winner);
        }
        return Reply.ok(reward(0, gold, "game_time", false));
    }

    Object activityCenter(Request request) {
        request.account();
        return Reply.ok(UserApi.withBase(list("gamePics"), request));
    }

    Map<String, Object> baoquInfo(Player p) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gameAccount", p.gameAccount);
        data.put("todayGold", p.baoquGold);
        data.put("todayGameTime", p.baoquTime);
        data.put("redEnvelopeTime", p.baoquRedTime);
        data.put("gameRewardDuration", GAME_SECONDS);
        data.put("gameRewardGold", GAME_GOLD);
        return data;
    }

    Object baoquAccount(Request request) {
        Store.Account account = request.account();
        String gameAccount = request.param("gameAccount", "");
        if (gameAccount.isEmpty()) {
            return Reply.fail("400", "缺少游戏账号");
        }
        synchronized (this) {
            player(account).gameAccount = gameAccount;
        }
        return Reply.ok();
    }

    Object baoquInfo(Request request) {
        Store.Account account = request.account();
        synchronized (this) {
            return Reply.ok(baoquInfo(player(account)));
        }
    }

    /** One Baoqu play of gameTime seconds: its gold, and the time towards the day's red bags. */
    Object baoquReward(Request request) {
        Store.Account account = request.account();
        int gameTime = request.intParam("gameTime", 0);
        if (gameTime < GAME_SECONDS) {
            return Reply.fail("400", "需要深度试玩一段时间才能获得奖励哦");
        }
        Map<String, Object> data;
        int gold;
        synchronized (this) {
            Player p = player(account);
            gold = Math.min(gameTime / GAME_SECONDS * GAME_GOLD, GAME_PLAY_CAP);
            p.baoquTime += gameTime;
            p.baoquGold += gold;
            data = baoquInfo(p);
        }
        account.addGold(gold, "逃趣游戏奖励");
        data.put("gold", gold);
        return Reply.ok(data);
    }

    /** Opens every red bag whose play time is reached and not yet opened. */
    Object baoquRedEnvelope(Request request) {
        Store.Account account = request.account();
        Map<String, Object> data;
        int gold = 0;
        synchronized (this) {
            Player p = player(account);
            for (int i = 0; i < BAOQU_SECONDS.length; i++) {
                if (BAOQU_SECONDS[i] > p.baoquRedTime && BAOQU_SECONDS[i] <= p.baoquTime) {
                    gold += BAOQU_GOLD[i];
                }
            }
            if (gold == 0) {
                return Reply.fail("400", "还没有可以领取的红包");
            }
            p.baoquRedTime = p.baoquTime;
            p.baoquGold += gold;
            data = baoquInfo(p);
        }
        account.addGold(gold, "逃趣游戏红包");
        data.put("gold", gold);
        return Reply.ok(data);
    }

    // ---- pass-through

    /** Gold the account earned since from (its ledger's gold income). */
    static int goldSince(Store.Account account, long from) {
        int gold = 0;
        synchronized (account) {
            for (Store.Entry entry : account.ledger) {
                if ("gold".equals(entry.kind) && entry.amount > 0 && entry.time >= from) {
                    gold += entry.amount;
                }
            }
        }
        return gold;
    }

    /**
     * Moves the pass on with the clock and the gold earned: a met day ends (the stage with its last
     * day, which makes the red bag claimable), a passed day not met fails, a new day begins.
     */
    void evaluate(Store.Account account, Pass pass) {
        if (!pass.joined || pass.failed) {
            return;
        }
        LocalDate today = LocalDate.now();
        int[] stage = PASS_STAGES[pass.checkpoint - 1];
        if (pass.levelDay.isBefore(today)) {
            if (!pass.levelDone) {
                pass.failed = true;
                return;
            }
            pass.level++;
            pass.levelDay = today;
            pass.levelStart = startOfToday();
            pass.levelDone = false;
            pass.openShown = false;
        }
        if (!pass.levelDone && goldSince(account, pass.levelStart) >= stage[1]) {
            pass.levelDone = true;
            if (pass.level >= stage[0]) {
                pass.joined = false;
                pass.redBagPending = true;
            }
        }
    }

    Object passIndex(Request request) {
        Store.Account account = request.account();
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            Pass pass = player(account).pass;
            evaluate(account, pass);
            int[] stage = PASS_STAGES[pass.checkpoint - 1];
            boolean running = pass.joined && !pass.failed && pass.levelDay.equals(LocalDate.now());
            int money = running ? goldSince(account, pass.levelStart) : 0;
            data.put("id", pass.recordId);
            data.put("date", LocalDate.now().toString());
            data.put("type", 0);
            data.put("checkpoint", pass.checkpoint);
            data.put("level", pass.joined ? pass.level : Math.max(pass.level, 1));
            data.put("money", pass.levelDone ? Math.max(money, stage[1]) : money);
            data.put("reward", stage[1]);
            data.put("tx_money", stage[2]);
            data.put("status", pass.joined ? 1 : 0);
            data.put("day", pass.levelDone ? pass.level : pass.level - 1);
            data.put("is_status", pass.failed ? 2 : 1);
            data.put("is_join", pass.joined ? 1 : 0);
            data.put("receive", pass.redBagPending ? 0 : 1);
            data.put("residual_day", pass.joined ? stage[0] - pass.level + 1 : stage[0]);
            boolean open = pass.joined && pass.levelDone && !pass.openShown;
            if (open) {
                pass.openShown = true;
            }
            data.put("is_open", open ? 1 : 0);
            data.put("next_checkpoint", pass.allDone ? PASS_STAGES.length + 1 : pass.checkpoint + 1);
            data.put("task_bonus", "0.1");
            List<Map<String, Object>> lunbo = new ArrayList<>();
            for (Map<String, Object> event : recent(passEvents, 10)) {
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("nickname", event.get("nickname"));
                line.put("headimgurl", "");
                line.put("desc", event.get("desc"));
                lunbo.add(line);
            }
            data.put("lunbo", lunbo);
        }
        return Reply.ok(data);
    }

    /** Three tasks to earn the day's gold; type 1 turns to the next three. */
    Object passTasks(Request request) {
        Store.Account account = request.account();
        JsonArray tasks = list("passTasks");
        int batch;
        synchronized (this) {
            Pass pass = player(account).pass;
            if ("1".equals(request.param("type"))) {
                pass.batch++;
            }
            batch = pass.batch;
        }
        JsonArray page = new JsonArray();
        for (int i = 0; i < Math.min(3, tasks.size()); i++) {
            JsonObject task = tasks.get((batch * 3 + i) % tasks.size()).getAsJsonObject().deepCopy();
            task.addProperty("state", 0);
            task.addProperty("btnText", "去完成");
            page.add(task);
        }
        return Reply.ok(page);
    }

    Object passJoin(Request request) {
        Store.Account account = request.account();
        synchronized (this) {
            Pass pass = player(account).pass;
            evaluate(account, pass);
            if (pass.allDone) {
                return Reply.fail("400", "你已完成全部关卡");
            }
            if (pass.joined) {
                return Reply.fail("400", "你已经在挑战中了");
            }
            if (pass.redBagPending) {
                return Reply.fail("400", "请先领取本关红包");
            }
            if (request.intParam("checkpoint", 0) != pass.checkpoint) {
                return Reply.fail("400", "关卡已变化，请刷新");
            }
            pass.joined = true;
            pass.failed = false;
            pass.level = 1;
            pass.levelDay = LocalDate.now();
            pass.levelStart = System.currentTimeMillis();
            pass.levelDone = false;
            pass.openShown = false;
            pass.recordId = account.id + "-" + (++pass.records);
        }
        passEvent(account, String.format("报名了第%s关挑战", request.intParam("checkpoint", 0)));
        return Reply.ok();
    }

    /** The red bag of a finished stage; refused until the stage's last day is met. */
    Object passRedBag(Request request) {
        Store.Account account = request.account();
        int yuan;
        int checkpoint;
        synchronized (this) {
            Pass pass = player(account).pass;
            evaluate(account, pass);
            if (!pass.redBagPending || !pass.recordId.equals(request.param("id", ""))) {
                return Reply.fail("400", "本关挑战还没完成，完成后才能领取红包");
            }
            checkpoint = pass.checkpoint;
            yuan = PASS_STAGES[checkpoint - 1][2];
            pass.redBagPending = false;
            pass.level = 0;
            if (pass.checkpoint < PASS_STAGES.length) {
                pass.checkpoint++;
            } else {
                pass.allDone = true;
            }
        }
        account.addMoney(yuan * 100L, "闯关红包");
        Map<String, Object> winner = new LinkedHashMap<>();
        winner.put("user_id", account.id);
        winner.put("nickname", account.name);
        winner.put("desc", String.format("闯过第%s关，领取%s元微信红包", checkpoint, yuan));
        winner.put("time", System.currentTimeMillis());
        synchronized (passWinners) {
            passWinners.add(winner);
        }
        passEvent(account, (String) winner.get("desc"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tx_money", yuan);
        return Reply.ok(data);
    }

    void passEvent(Store.Account account, String desc) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("nickname", account.name);
        event.put("desc", desc);
        synchronized (passEvents) {
            passEvents.add(event);
        }
    }

    /** A failed day is taken again from now. */
    Object passRevive(Request request) {
        Store.Account account = request.account();
        synchronized (this) {
            Pass pass = player(account).pass;
            evaluate(account, pass);
            if (!pass.failed || !pass.recordId.equals(request.param("id", ""))) {
                return Reply.fail("400", "当前不需要复活");
            }
            pass.failed = false;
            pass.levelDay = LocalDate.now();
            pass.levelStart = System.currentTimeMillis();
            pass.levelDone = false;
            pass.openShown = false;
        }
        return Reply.ok();
    }

    Object passRules(Request request) {
        StringBuilder pass = new StringBuilder("1.报名后当天起闯关，每关需连续若干天完成当天的金币目标");
        String[] names = {"一", "二", "三"};
        for (int i = 0; i < PASS_STAGES.length; i++) {
            pass.append(String.format("|%s.第%s关：连续%s天，每天赚满%s金币，过关得%s元微信红包",
                    i + 2, names[i], PASS_STAGES[i][0], PASS_STAGES[i][1], PASS_STAGES[i][2]));
        }
        pass.append(String.format("|%s.某一天没有完成目标即闯关失败，可免费复活后重新挑战当天", PASS_STAGES.length + 2));
        pass.append(String.format("|%s.过关后领取红包，再报名下一关", PASS_STAGES.length + 3));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("time", "每日00:00-24:00");
        data.put("pass", pass.toString());
        return Reply.ok(data);
    }

    /** The winners of other accounts since this account last looked, shown as the top popup. */
    Object passGlobal(Request request) {
        Store.Account account = request.account();
        List<Map<String, Object>> popup = new ArrayList<>();
        long seen;
        synchronized (this) {
            Pass pass = player(account).pass;
            seen = pass.popupSeen;
            pass.popupSeen = System.currentTimeMillis();
        }
        for (Map<String, Object> winner : recent(passWinners, 20)) {
            if ((Long) winner.get("time") > seen && !account.id.equals(winner.get("user_id"))) {
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("user_id", winner.get("user_id"));
                line.put("title", winner.get("nickname") + " 闯关成功");
                line.put("desc", winner.get("desc"));
                popup.add(line);
            }
        }
        Map<String, Object> vain = new LinkedHashMap<>();
        vain.put("tx_money", PASS_STAGES[PASS_STAGES.length - 1][2]);
        int days = 0;
        for (int[] stage : PASS_STAGES) {
            days += stage[0];
        }
        vain.put("day", days);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("vain", vain);
        data.put("popup", popup);
        return Reply.ok(data);
    }

    // ---- novice welfare

    /**
     * The novice page: the first three days' login gold (today's is paid on the first look), the
     * one small withdrawal, and the roster of those who took it.
     */
    Object noviceIndex(Request request) {
        Store.Account account = request.account();
        Map<String, Object> data = new LinkedHashMap<>();
        int loginGold = 0;
        synchronized (this) {
            Player p = player(account);
            LocalDate today = LocalDate.now();
            int dayIndex = (int) (today.toEpochDay() - p.firstDay.toEpochDay());
            if (dayIndex < NOVICE_LOGIN_GOLD.length && p.noviceLoginDays.add(today)) {
                loginGold = NOVICE_LOGIN_GOLD[dayIndex];
            }
            List<Map<String, Object>> days = new ArrayList<>();
            for (int i = 0; i < NOVICE_LOGIN_GOLD.length; i++) {
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("login_golds", NOVICE_LOGIN_GOLD[i]);
                day.put("is_receive_award", p.noviceLoginDays.contains(p.firstDay.plusDays(i)));
                days.add(day);
            }
            data.put("welfareDayList", days);
            data.put("noviceDays", Math.min(dayIndex + 1, NOVICE_LOGIN_GOLD.length));
            data.put("isWithdrawToday", p.noviceWithdrawn);
        }
        if (loginGold > 0) {
            account.addGold(loginGold, "新手福利登录金币");
        }
        // As on the withdraw pages, the balance is the account's money, shown as gold; the novice
        // amount itself is the welfare, so it asks for no balance (gold 0).
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("amount", NOVICE_AMOUNT);
        item.put("amount_show", NOVICE_AMOUNT + "元");
        item.put("subTitle", "新人专享，无门槛提现到微信");
        item.put("gold", 0);
        item.put("id", "novice");
        data.put("smallWithdrawInfo", item);
        data.put("gold", account.moneyCents * WithdrawApi.GOLD_PER_YUAN / 100);
        data.put("money_rmb", Store.Account.yuan(account.moneyCents));
        data.put("nickName", account.name);
        List<Map<String, Object>> roster = recent(noviceRoster, 20);
        data.put("reservationNum", roster.size());
        data.put("withdrawPeopleList", roster);
        return Reply.ok(data);
    }

    /** The novice small withdrawal: once per account; the welfare pays the amount, which goes out to WeChat. */
    Object noviceWithdraw(Request request) {
        Store.Account account = request.account();
        String amount = request.param("amount", "");
        if (!NOVICE_AMOUNT.equals(amount)) {
            return Reply.fail("400", "提现金额不正确");
        }
        long cents = Math.round(Double.parseDouble(amount) * 100);
        synchronized (this) {
            Player p = player(account);
            if (p.noviceWithdrawn) {
                return Reply.fail("400", "新手提现仅限一次，已经提现过了");
            }
            p.noviceWithdrawn = true;
        }
        synchronized (account) {
            account.addMoney(cents, "新手福利");
            account.addMoney(-cents, "新手提现" + amount + "元");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("nickName", account.name);
        row.put("limit", amount);
        row.put("time", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        synchronized (noviceRoster) {
            noviceRoster.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", amount);
        data.put("money", Store.Account.yuan(account.moneyCents));
        return Reply.ok(data);
    }
}
