/*
 * Part of the server stand-in (see Server): the games — scratch cards (dealt in
 * waves, each paid once), the lottery ticket sessions (tickets, draws at a time or when full, the
 * lucky bag of a drawn period), the hot tiger slot machine (daily draws, shares, boxes opened at
 * draw counts) and the farm (seed, watering, stages, sign-in, hourly water, tasks, harvest).
 *
 * Reward videos are paid by AdApi, which keeps no record a game can ask for; a game learns that
 * its video was watched from the account's ledger line "看视频奖励" and its amount (the tiger's
 * extra draws pay 5, its chance 3, its double card 1; the lucky bag pays AdApi's default).
 */
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

public class GamesApi {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    /** A timed period is numbered by its day. */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final String VIDEO_REASON = "看视频奖励";
    /** The other players the stand-in's world has. */
    static final String[] NAMES = {"小鱼儿", "快乐星球", "阿强", "月光", "木子", "大橙子", "阿花", "晴天", "老王",
            "糖糖", "风铃", "小七", "阿杰", "果果", "大熊"};

    // ---- scratch cards
    /** Cards come in waves, one every this many hours. */
    static final int WAVE_HOURS = 4;
    /** The cash (yuan) all six icons pay, one card each of a wave. */
    static final String[] CARD_CASH = {"0.3", "0.5", "1", "2", "3", "5"};
    /** Gold for 5, 4, 3, 2 and 1 matching icons. */
    static final int[] CARD_GOLD = {300, 200, 100, 50, 20};
    static final int LUCKY_PER_DAY = 5;

    // ---- lottery tickets
    static final int MAX_TICKETS = 3;

    // ---- hot tiger
    static final int TIGER_DAILY = 30;
    static final int TIGER_SHARES = 5;
    static final int TIGER_VIDEOS = 10;
    static final int[] BOXES = {5, 20, 40, 60};
    static final int[] BOX_GOLD = {50, 100, 150, 200};
    /** Video amounts of the tiger's rewards that are not gold (see the head comment). */
    static final int VIDEO_DRAWS = 5;
    static final int VIDEO_CHANCE = 3;
    static final int VIDEO_CARD = 1;

    // ---- farm
    static final String[] STAGES = {"种子", "发芽", "开花", "成熟"};
    /** Growth each stage needs to reach the next; the last stage is ripe. */
    static final int[] STAGE_NEED = {30, 30, 40};
    static final int WATER_COST = 10;
    static final int SEED_WATER = 80;
    static final int[] SIGN_WATER = {20, 30, 40, 50, 60, 70, 100};
    static final int HOUR_WATER = 10;
    static final int TASK_WATER = 20;
    static final int MELON_GOLD = 3000;
    /** type (what the task's screen tells the farm), JumpHelper type, title, text. */
    static final String[][] FARM_TASKS = {
            {"ShopCard", "scratchCard", "刮一张刮刮卡", "刮刮卡100%中奖"},
            {"DrawXGLog", "luck_draw_task", "领一张抽奖券", "天天抽奖，参与必得福袋"}};

    /** One account's games. */
    static class Player {
        // scratch: the wave dealt, its cards, the lucky cards of the day
        long wave = -1;
        final List<Card> cards = new ArrayList<>();
        String luckyDate = "";
        int luckyUsed;
        Card lucky;
        String scratchDate = "";
        // lottery
        final Set<String> sessionsEntered = new HashSet<>();
        String ticketDate = "";
        final Set<Store.Entry> videosUsed = new HashSet<>();
        final Set<String> bagsOpened = new HashSet<>();
        // tiger
        String tigerDate = "";
        int draws;
        int shares;
        long lastShare;
        int cardsUsed;
        final Map<Integer, Integer> boxes = new HashMap<>();
        // farm
        boolean seed;
        int level;
        int growth;
        int water;
        int melons;
        int signDays;
        String lastSign = "";
        long lastHourWater;
        final Set<String> tasksClaimed = new HashSet<>();
    }

    static class Card {
        final String id;
        final int type;
        final String cash;
        final boolean needAction;
        boolean opened;
        boolean paid;
        Map<String, Object> result;

        Card(String id, int type, String cash, boolean needAction) {
            this.id = id;
            this.type = type;
            this.cash = cash;
            this.needAction = needAction;
        }
    }

    static class Session {
        final String id;
        final String title;
        final String label;
        final String des;
        final int drawType;
        final String drawTime;
        final int prizeType;
        final String prizeName;
        final int rewardCount;
        final int limit;
        /** Places of a session drawn when full (each ticket takes one). */
        final int totalPerson;
        final int others;
        Period current;
        int periods;

        Session(String id, String title, String label, String des, int drawType, String drawTime, int prizeType,
                String prizeName, int rewardCount, int limit, int totalPerson, int others) {
            this.id = id;
            this.title = title;
            this.label = label;
            this.des = des;
            this.drawType = drawType;
            this.drawTime = drawTime;
            this.prizeType = prizeType;
            this.prizeName = prizeName;
            this.rewardCount = rewardCount;
            this.limit = limit;
            this.totalPerson = totalPerson;
            this.others = others;
        }
    }

    static class Period {
        final String id;
        final String num;
        final Session session;
        /** When a timed session draws; 0 for one drawn when full. */
        final long drawAt;
        final List<Ticket> tickets = new ArrayList<>();
        final List<String> winCodes = new ArrayList<>();
        long drawnAt;

        Period(String id, String num, Session session, long drawAt) {
            this.id = id;
            this.num = num;
            this.session = session;
            this.drawAt = drawAt;
        }

        boolean drawn() {
            return drawnAt > 0;
        }
    }

    static class Ticket {
        final String owner;
        final String name;
        final String code;

        Ticket(String owner, String name, String code) {
            this.owner = owner;
            this.name = name;
            this.code = code;
        }
    }

    final Random random = new Random();
    final Map<String, Player> players = new HashMap<>();
    final List<Session> sessions = new ArrayList<>();
    final List<Period> drawn = new ArrayList<>();
    final Server server;

    GamesApi(Server server) {
        this.server = server;
        sessions.add(new Session("1", "金币场", "热门", "每天22:00开奖，中奖得10000金币", 0, "22:00", 0,
                "10000金币", 10000, 5, 0, 40));
        sessions.add(new Session("2", "人满开奖场", "新", "10个名额，满员立即开奖", 1, "", 1,
                "蓝牙耳机", 0, 1, 10, 10 - MAX_TICKETS));
    }

    public static void register(Server server) {
        GamesApi api = new GamesApi(server);
        server.route("/activities/games/img", api::image);
        server.route("/activities/ActScratchCard/CardList", api::cardList);
        server.route("/activities/ActScratchCard/CardResult", api::cardResult);
        server.route("/activities/ActScratchCard/CardReward", api::cardReward);
        server.route("/activities/ActLuckDraw/Index", api::lotteryIndex);
        server.route("/activities/ActLuckDraw/Details", api::lotteryDetails);
        server.route("/activities/ActLuckDraw/GetTicket", api::getTicket);
        server.route("/activities/ActLuckDraw/PeriodDetails", api::periodDetails);
        server.route("/qpp/app/activity/HotTigerInfo", api::tigerInfo);
        server.route("/qpp/app/activity/HotTigerLottery", api::tigerLottery);
        server.route("/qpp/app/activity/SharePoster", api::sharePoster);
        server.route("/qpp/app/activity/OpenBox", api::openBox);
        server.route("/activities/farm/Entrance", api::farmEntrance);
        server.route("/activities/farm/Index", api::farmIndex);
        server.route("/activities/farm/ReceiveSeed", api::receiveSeed);
        server.route("/activities/farm/Water", api::water);
        server.route("/activities/farm/Sign", api::farmSign);
        server.route("/activities/farm/HourWater", api::hourWater);
        server.route("/activities/farm/TaskReward", api::farmTaskReward);
        server.route("/activities/farm/Harvest", api::harvest);
        server.route("/activities/farm/Exchange", api::exchange);
        server.route("/activities/farm/TaskNotice", api::taskNotice);
    }

    Player player(Store.Account account) {
        return players.computeIfAbsent(account.id, id -> new Player());
    }

    static String today() {
        return LocalDate.now(ZONE).toString();
    }

    static String img(Request request, String name) {
        return request.server.baseUrl() + "/activities/games/img?name=" + name;
    }

    /** A picture for a game's symbol, prize or player: one colour from its name. */
    Object image(Request request) throws IOException {
        String name = request.param("name", "");
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.95f);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The reward videos the account watched since from (AdApi's ledger lines) of that amount, not yet used. */
    static List<Store.Entry> videos(Store.Account account, long from, long amount, Set<Store.Entry> used) {
        List<Store.Entry> found = new ArrayList<>();
        synchronized (account) {
            for (Store.Entry entry : account.ledger) {
                if (entry.time >= from && entry.amount == amount && VIDEO_REASON.equals(entry.reason)
                        && (used == null || !used.contains(entry))) {
                    found.add(entry);
                }
            }
        }
        return found;
    }

    static long startOfToday() {
        return LocalDate.now(ZONE).atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    static Map<String, Object> video(String taskId, String from, String slotId, String tips) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("type", "");
        details.put("slotId", slotId);
        details.put("videoTips", tips);
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("type", "rewardVideo");
        video.put("task_id", taskId);
        video.put("from", from);
        video.put("sort", "1");
        video.put("details", details);
        return video;
    }

    // ---- scratch cards

    /** Deals a new wave when the clock passed into one: a card of each cash, the first free of a video. */
    void deal(Player p) {
        long wave = System.currentTimeMillis() / (WAVE_HOURS * 3600_000L);
        if (p.wave != wave) {
            p.wave = wave;
            p.cards.clear();
            for (int i = 0; i < CARD_CASH.length; i++) {
                p.cards.add(new Card(wave + "-" + i, 0, CARD_CASH[CARD_CASH.length - 1 - i], i > 0));
            }
        }
        if (!today().equals(p.luckyDate)) {
            p.luckyDate = today();
            p.luckyUsed = 0;
            p.lucky = null;
        }
        if (p.lucky == null || p.lucky.paid) {
            p.lucky = new Card("lucky-" + p.luckyDate + "-" + p.luckyUsed, 1, "1", false);
        }
    }

    Map<String, Object> cardInfo(Request request, Player p, Card card) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", card.id);
        info.put("reawrdCount", card.cash);
        info.put("type", card.type);
        info.put("needAction", card.needAction && !card.opened);
        info.put("actionDetails", video(null, "scratch_card", "scratch", "看完视频就能刮卡了"));
        info.put("surplusNum", card.type == 1 ? LUCKY_PER_DAY - p.luckyUsed : 0);
        info.put("winImag", img(request, "win"));
        info.put("bannerImag", img(request, "card" + card.type));
        info.put("label", card.type == 0 && "5".equals(card.cash) ? "最高¥5" : "");
        List<String> noWin = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            noWin.add(img(request, "icon" + i));
        }
        info.put("noWinImageList", noWin);
        return info;
    }

    Object cardList(Request request) {
        Store.Account account = request.account();
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            Player p = player(account);
            deal(p);
            List<Map<String, Object>> list = new ArrayList<>();
            int surplus = 0;
            for (Card card : p.cards) {
                if (!card.paid) {
                    list.add(cardInfo(request, p, card));
                    surplus++;
                }
            }
            if (surplus == 0) {
                Card empty = new Card("empty", 2, "?", false);
                list.add(cardInfo(request, p, empty));
            }
            list.add(cardInfo(request, p, p.lucky));
            data.put("scratchCardList", list);
            data.put("surplusCount", surplus);
        }
        data.put("todayGold", account.gold);
        data.put("showGuide", false);
        long waveMs = WAVE_HOURS * 3600_000L;
        data.put("countDownTime", (waveMs - System.currentTimeMillis() % waveMs) / 1000);
        List<Map<String, Object>> winners = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("username", NAMES[(i * 4 + (int) (System.currentTimeMillis() / 60000)) % NAMES.length]);
            w.put("reward", i % 2 == 0 ? CARD_GOLD[i] + "金币" : "¥" + CARD_CASH[i]);
            w.put("avatar", "");
            winners.add(w);
        }
        data.put("rewardInfoList", winners);
        return Reply.ok(data);
    }

    Card findCard(Player p, Request request) {
        deal(p);
        String id = request.param("id", "");
        if (p.lucky.id.equals(id)) {
            if (p.luckyUsed >= LUCKY_PER_DAY) {
                throw Reply.refuse("400", "今天的幸运卡已经刮完了");
            }
            return p.lucky;
        }
        for (Card card : p.cards) {
            if (card.id.equals(id)) {
                return card;
            }
        }
        throw Reply.refuse("404", "这张卡已经过期了");
    }

    /** The icons under a card: drawn once when it is first opened, then the same until it is paid. */
    Object cardResult(Request request) {
        Store.Account account = request.account();
        synchronized (this) {
            Player p = player(account);
            Card card = findCard(p, request);
            if (card.paid) {
                return Reply.fail("400", "这张卡已经刮过了");
            }
            if (card.result == null) {
                int roll = random.nextInt(100);
                int icons = roll < 5 ? 6 : roll < 15 ? 5 : roll < 35 ? 4 : roll < 60 ? 3 : roll < 85 ? 2 : 1;
                int reward = icons == 6 ? (int) (Double.parseDouble(card.cash) * WithdrawApi.GOLD_PER_YUAN)
                        : CARD_GOLD[5 - icons];
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("needAction", card.type == 1);
                result.put("canDouble", card.type == 0);
                result.put("rewardCount", reward);
                result.put("iconCount", icons);
                result.put("actionDetails", video(null, "scratch_card", "scratch", "看完视频领取奖励"));
                List<Integer> basic = new ArrayList<>();
                for (int gold : CARD_GOLD) {
                    basic.add(gold);
                }
                result.put("basicRewardList", basic);
                Map<String, Object> btn = new LinkedHashMap<>();
                btn.put("status", 1);
                btn.put("title", card.type == 1 ? "看视频领取" : "翻倍领取");
                result.put("btn", btn);
                card.result = result;
                card.opened = true;
            }
            return Reply.ok(card.result);
        }
    }

    /** Pays a scratched card's reward, once. */
    Object cardReward(Request request) {
        Store.Account account = request.account();
        int reward;
        boolean canDouble;
        synchronized (this) {
            Player p = player(account);
            Card card = findCard(p, request);
            if (card.result == null) {
                return Reply.fail("400", "请先刮开卡片");
            }
            if (card.paid) {
                return Reply.fail("400", "这张卡已经刮过了");
            }
            card.paid = true;
            if (card.type == 1) {
                p.luckyUsed++;
            }
            p.scratchDate = today();
            reward = (Integer) card.result.get("rewardCount");
            canDouble = Boolean.TRUE.equals(card.result.get("canDouble"));
        }
        account.addGold(reward, "刮刮卡奖励");
        if (canDouble) {
            // the "翻倍领取" video pays the card's reward once more
            synchronized (account) {
                account.videoRewards.put("scratch_card", reward);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward", reward);
        data.put("gold", account.gold);
        return Reply.ok(data);
    }

    // ---- lottery tickets

    /** The session's open period, drawing a timed one whose time passed. */
    Period current(Session s) {
        long now = System.currentTimeMillis();
        if (s.current != null && s.current.drawAt > 0 && s.current.drawAt <= now) {
            draw(s.current);
        }
        if (s.current == null) {
            if (s.drawType == 0) {
                ZonedDateTime at = ZonedDateTime.of(LocalDate.now(ZONE), LocalTime.parse(s.drawTime), ZONE);
                if (!at.isAfter(ZonedDateTime.now(ZONE))) {
                    at = at.plusDays(1);
                }
                String num = at.format(DAY);
                s.current = new Period(s.id + "-" + num, num, s, at.toInstant().toEpochMilli());
            } else {
                s.periods++;
                String num = String.valueOf(1000 + s.periods);
                s.current = new Period(s.id + "-" + num, num, s, 0);
            }
            for (int i = 0; i < s.others; i++) {
                s.current.tickets.add(new Ticket(null, NAMES[(i + s.periods) % NAMES.length], code(s.current)));
            }
        }
        return s.current;
    }

    String code(Period period) {
        while (true) {
            String code = String.format("%06d", random.nextInt(1_000_000));
            boolean taken = false;
            for (Ticket t : period.tickets) {
                taken |= t.code.equals(code);
            }
            if (!taken) {
                return code;
            }
        }
    }

    /** Draws the period's winners among all its tickets and opens the next period. */
    void draw(Period period) {
        List<Ticket> pool = new ArrayList<>(period.tickets);
        for (int i = 0; i < period.session.limit && !pool.isEmpty(); i++) {
            period.winCodes.add(pool.remove(random.nextInt(pool.size())).code);
        }
        period.drawnAt = System.currentTimeMillis();
        drawn.add(period);
        for (Ticket t : period.tickets) {
            // gold prizes go to the winners' accounts at the draw; goods are sent by post
            Store.Account owner = t.owner == null ? null : server.store.byId(t.owner);
            if (owner != null && period.winCodes.contains(t.code) && period.session.prizeType == 0) {
                owner.addGold(period.session.rewardCount, "抽奖中奖");
            }
        }
        period.session.current = null;
    }

    List<Ticket> mine(Period period, String accountId) {
        List<Ticket> list = new ArrayList<>();
        for (Ticket t : period.tickets) {
            if (accountId.equals(t.owner)) {
                list.add(t);
            }
        }
        return list;
    }

    /** The last drawn period of the session the account played in. */
    Period lastPlayed(Session s, String accountId) {
        for (int i = drawn.size() - 1; i >= 0; i--) {
            Period period = drawn.get(i);
            if (period.session == s && !mine(period, accountId).isEmpty()) {
                return period;
            }
        }
        return null;
    }

    /** The lucky bag of a played period opens with a video watched after its draw (AdApi's default pay). */
    boolean bagOpened(Store.Account account, Player p, Period period) {
        if (p.bagsOpened.contains(period.id)) {
            return true;
        }
        List<Store.Entry> watched = videos(account, period.drawnAt, AdApi.DEFAULT_REWARD, p.videosUsed);
        if (watched.isEmpty()) {
            return false;
        }
        p.videosUsed.add(watched.get(0));
        p.bagsOpened.add(period.id);
        return true;
    }

    Map<String, Object> lastInfo(Store.Account account, Player p, Period period) {
        if (period == null) {
            return null;
        }
        boolean won = false;
        for (Ticket t : mine(period, account.id)) {
            won |= period.winCodes.contains(t.code);
        }
        Map<String, Object> last = new LinkedHashMap<>();
        last.put("id", period.id);
        last.put("periodNum", period.num);
        last.put("status", won ? 1 : 0);
        last.put("is_f_gold", bagOpened(account, p, period));
        last.put("actionDetails", video("luck_bag_" + period.id, "luck_draw_bag", "lucky_bag", "看完视频即可打开福袋"));
        return last;
    }

    static int people(Period period) {
        Set<String> persons = new HashSet<>();
        for (Ticket t : period.tickets) {
            persons.add(t.owner != null ? t.owner : t.name);
        }
        return persons.size();
    }

    Map<String, Object> sessionInfo(Request request, Store.Account account, Player p, Session s) {
        Period period = current(s);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", s.id);
        info.put("label", s.label);
        info.put("drawTime", s.drawTime);
        info.put("rewardCount", s.rewardCount);
        info.put("title", s.title);
        info.put("des", s.des);
        info.put("prizeName", s.prizeName);
        info.put("prizeType", s.prizeType);
        info.put("prizeIcon", img(request, "prize" + s.id));
        info.put("sessionStatus", 0);
        info.put("countDown", countdown(period));
        info.put("type", s.drawType == 0 ? "time" : "people");
        info.put("ticketNum", mine(period, account.id).size());
        info.put("maxTicketNum", MAX_TICKETS);
        info.put("periodNum", period.num);
        info.put("drawType", s.drawType);
        info.put("firstEnter", !p.sessionsEntered.contains(s.id));
        info.put("showHand", mine(period, account.id).isEmpty());
        info.put("actionDetails", video(null, "luck_draw", "ticket", "看完视频即可获得奖券"));
        return info;
    }

    static int countdown(Period period) {
        return period.drawAt > 0 ? (int) Math.max(0, (period.drawAt - System.currentTimeMillis()) / 1000) : 0;
    }

    Session session(Request request) {
        String id = request.param("id", "");
        for (Session s : sessions) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        throw Reply.refuse("404", "没有这个抽奖场次");
    }

    Object lotteryIndex(Request request) {
        Store.Account account = request.account();
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            Player p = player(account);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Session s : sessions) {
                list.add(sessionInfo(request, account, p, s));
            }
            data.put("unreadMsg", 0);
            data.put("drawSessionList", list);
        }
        return Reply.ok(data);
    }

    Object lotteryDetails(Request request) {
        Store.Account account = request.account();
        synchronized (this) {
            Player p = player(account);
            Session s = session(request);
            Period period = current(s);
            List<Ticket> mine = mine(period, account.id);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sessionStatus", 0);
            data.put("drawType", s.drawType);
            data.put("prizeType", s.prizeType);
            data.put("prizeName", s.prizeName);
            data.put("periodNum", period.num);
            data.put("ticketNum", mine.size());
            data.put("maxTicketNum", MAX_TICKETS);
            data.put("people", s.drawType == 1 ? period.tickets.size() : people(period));
            data.put("totalPerson", s.totalPerson);
            data.put("maxNum", period.tickets.size());
            data.put("limit", s.limit);
            data.put("countdown", countdown(period));
            data.put("nextPeriodNum", s.drawType == 0
                    ? Instant.ofEpochMilli(period.drawAt).atZone(ZONE).plusDays(1).format(DAY)
                    : String.valueOf(Integer.parseInt(period.num) + 1));
            data.put("nextReward", s.prizeName);
            data.put("nextStart", s.drawType == 0 ? "本期开奖后" : "本期满员开奖后");
            data.put("list", playerList(request, period));
            data.put("user_list", tickets(period, mine));
            data.put("last", lastInfo(account, p, lastPlayed(s, account.id)));
            data.put("actionDetails", video(null, "luck_draw", "ticket", "看完视频即可获得奖券"));
            return Reply.ok(data);
        }
    }

    List<Map<String, Object>> playerList(Request request, Period period) {
        List<Map<String, Object>> list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Ticket t : period.tickets) {
            String who = t.owner != null ? t.owner : t.name;
            if (seen.add(who) && list.size() < 14) {
                Map<String, Object> player = new LinkedHashMap<>();
                player.put("avatar", img(request, "avatar" + who));
                player.put("nickname", t.name);
                list.add(player);
            }
        }
        return list;
    }

    static List<Map<String, Object>> tickets(Period period, List<Ticket> mine) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Ticket t : mine) {
            Map<String, Object> ticket = new LinkedHashMap<>();
            ticket.put("code", t.code);
            ticket.put("status", !period.drawn() ? 0 : period.winCodes.contains(t.code) ? 1 : 2);
            list.add(ticket);
        }
        return list;
    }

    /** A ticket in the session's open period (after its video); the last place of a full-draw session draws it. */
    Object getTicket(Request request) {
        Store.Account account = request.account();
        synchronized (this) {
            Player p = player(account);
            Session s = session(request);
            Period period = current(s);
            List<Ticket> mine = mine(period, account.id);
            if (mine.size() >= MAX_TICKETS) {
                return Reply.fail("400", "本期奖券已领满");
            }
            Ticket ticket = new Ticket(account.id, account.name, code(period));
            period.tickets.add(ticket);
            p.sessionsEntered.add(s.id);
            p.ticketDate = today();
            if (s.totalPerson > 0 && period.tickets.size() >= s.totalPerson) {
                draw(period);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("code", ticket.code);
            data.put("ticketNum", mine.size() + 1);
            return Reply.ok(data);
        }
    }

    /** A drawn period: its winning codes and the account's tickets in it. */
    Object periodDetails(Request request) {
        Store.Account account = request.account();
        synchronized (this) {
            String id = request.param("id", "");
            for (Period period : drawn) {
                if (period.id.equals(id)) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("periodNum", period.num);
                    data.put("prizeName", period.session.prizeName);
                    data.put("prizeType", period.session.prizeType);
                    data.put("winCodes", period.winCodes);
                    data.put("user_list", tickets(period, mine(period, account.id)));
                    data.put("people", people(period));
                    data.put("limit", period.session.limit);
                    data.put("list", playerList(request, period));
                    return Reply.ok(data);
                }
            }
            return Reply.fail("404", "这一期还没有开奖");
        }
    }

    // ---- hot tiger

    Player tiger(Store.Account account) {
        Player p = player(account);
        if (!today().equals(p.tigerDate)) {
            p.tigerDate = today();
            p.draws = 0;
            p.shares = 0;
            p.lastShare = 0;
            p.boxes.clear();
        }
        return p;
    }

    /** Draws left today: the daily ones, two per share, and those videos and chance prizes gave. */
    int surplus(Store.Account account, Player p) {
        long from = startOfToday();
        int videoDraws = Math.min(TIGER_VIDEOS, videos(account, from, VIDEO_DRAWS, null).size());
        return TIGER_DAILY + 2 * p.shares + VIDEO_DRAWS * videoDraws
                + VIDEO_CHANCE * videos(account, from, VIDEO_CHANCE, null).size() - p.draws;
    }

    int doubleCards(Store.Account account, Player p) {
        return videos(account, 0, VIDEO_CARD, null).size() - p.cardsUsed;
    }

    Object tigerInfo(Request request) {
        Store.Account account = request.account();
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            Player p = tiger(account);
            List<Store.Entry> watched = videos(account, startOfToday(), VIDEO_DRAWS, null);
            data.put("watchAdsCount", watched.size());
            data.put("lastWatchAdsTimestamp", watched.isEmpty() ? 0 : watched.get(watched.size() - 1).time / 1000);
            data.put("twoCard", doubleCards(account, p));
            data.put("shareCount", p.shares);
            data.put("lastShredTimestamp", p.lastShare / 1000);
            data.put("surplusLotteryCount", surplus(account, p));
            data.put("alreadyLotteryCount", p.draws);
            for (int box : BOXES) {
                data.put("rewards_" + box, p.boxes.getOrDefault(box, 0));
            }
            data.put("codeId", "tiger");
            data.put("default_num", TIGER_DAILY);
            data.put("type", "");
        }
        return Reply.ok(data);
    }

    /**
     * A draw: 1 missed, 2 double gold, 3 gold, 4 red envelope, 5 invite cash, 6 double card, 7 three
     * more draws. Gold of 2 is paid now (twice with a double card, as is 3's); the rest come with a
     * video.
     */
    Object tigerLottery(Request request) {
        Store.Account account = request.account();
        Map<String, Object> data = new LinkedHashMap<>();
        int paid = 0;
        synchronized (this) {
            Player p = tiger(account);
            if (surplus(account, p) <= 0) {
                return Reply.fail("400", "今天的抽奖次数用完了");
            }
            p.draws++;
            int roll = random.nextInt(100);
            int uuid = roll < 20 ? 1 : roll < 40 ? 2 : roll < 70 ? 3 : roll < 75 ? 4 : roll < 80 ? 5 : roll < 90 ? 6 : 7;
            int gold = uuid == 2 || uuid == 3 ? 20 + random.nextInt(81) : 0;
            boolean doubled = (uuid == 2 || uuid == 3) && doubleCards(account, p) > 0;
            if (doubled) {
                p.cardsUsed++;
                paid = gold * 2;
            } else if (uuid == 2) {
                paid = gold;
            }
            data.put("rewardType", uuid == 2 || uuid == 3 ? "gold" : "other");
            data.put("rewardUUID", uuid);
            data.put("moeny_type", 0);
            data.put("rewardGold", gold);
            data.put("codeId", "tiger");
            data.put("isDoubleGold", doubled ? 1 : 0);
            data.put("surplusLotteryCount", surplus(account, p));
            data.put("alreadyLotteryCount", p.draws);
            data.put("type", "");
        }
        if (paid > 0) {
            account.addGold(paid, "老虎机奖励");
        }
        return Reply.ok(data);
    }

    Object sharePoster(Request request) {
        Store.Account account = request.account();
        synchronized (this) {
            Player p = tiger(account);
            long now = System.currentTimeMillis();
            if (p.shares >= TIGER_SHARES) {
                return Reply.fail("400", "今天的分享次数用完了");
            }
            if (now - p.lastShare < 60_000) {
                return Reply.fail("400", "分享太频繁，请稍后再试");
            }
            p.shares++;
            p.lastShare = now;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("share_time", now / 1000);
            return Reply.ok(data);
        }
    }

    /** Opens the box of a draw count once today's draws reached it; each box once a day. */
    Object openBox(Request request) {
        Store.Account account = request.account();
        int count = request.intParam("complete_draws", -1);
        int reward = 0;
        synchronized (this) {
            Player p = tiger(account);
            for (int i = 0; i < BOXES.length; i++) {
                if (BOXES[i] == count) {
                    reward = BOX_GOLD[i];
                }
            }
            if (reward == 0) {
                return Reply.fail("400", "没有这个宝箱");
            }
            if (p.draws < count) {
                return Reply.fail("400", String.format("抽奖满%d次才能开启", count));
            }
            if (p.boxes.containsKey(count)) {
                return Reply.fail("400", "宝箱已开启");
            }
            p.boxes.put(count, reward);
        }
        account.addGold(reward, "老虎机宝箱");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("codeId", "tiger");
        data.put("rewardGold", reward);
        data.put("type", "");
        return Reply.ok(data);
    }

    // ---- farm

    Player farmer(Request request) {
        return player(request.account());
    }

    boolean signedToday(Player p) {
        return today().equals(p.lastSign);
    }

    /** Days of the streak still running (signed today or yesterday). */
    int streak(Player p) {
        boolean alive = signedToday(p) || LocalDate.now(ZONE).minusDays(1).toString().equals(p.lastSign);
        return alive ? p.signDays : 0;
    }

    int taskStatus(Player p, String[] task) {
        if (p.tasksClaimed.contains(today() + "/" + task[0])) {
            return 2;
        }
        String done = "ShopCard".equals(task[0]) ? p.scratchDate : p.ticketDate;
        return today().equals(done) ? 1 : 0;
    }

    int hourCountdown(Player p) {
        return (int) Math.max(0, (p.lastHourWater + 3600_000L - System.currentTimeMillis()) / 1000);
    }

    Map<String, Object> farmInfo(Player p) {
        Map<String, Object> info = new LinkedHashMap<>();
        boolean ripe = p.seed && p.level == STAGES.length;
        info.put("has_seed", p.seed);
        info.put("level", p.seed ? p.level : 0);
        info.put("level_name", p.seed ? STAGES[p.level - 1] : "");
        info.put("growth", p.growth);
        info.put("need", p.seed && !ripe ? STAGE_NEED[p.level - 1] : 0);
        info.put("ripe", ripe);
        info.put("water", p.water);
        info.put("water_cost", WATER_COST);
        info.put("melons", p.melons);
        info.put("melon_gold", MELON_GOLD);
        int streak = streak(p);
        info.put("sign_days", streak);
        info.put("signed_today", signedToday(p));
        int todayDay = signedToday(p) ? streak : streak % SIGN_WATER.length + 1;
        List<Map<String, Object>> signs = new ArrayList<>();
        for (int day = 1; day <= SIGN_WATER.length; day++) {
            Map<String, Object> sign = new LinkedHashMap<>();
            sign.put("day", day);
            sign.put("water", SIGN_WATER[day - 1]);
            sign.put("signed", signedToday(p) ? day <= streak : day <= streak && todayDay > day);
            sign.put("today", day == todayDay);
            signs.add(sign);
        }
        info.put("sign_list", signs);
        info.put("hour_water", HOUR_WATER);
        info.put("hour_countdown", hourCountdown(p));
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (String[] task : FARM_TASKS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", task[0]);
            item.put("type", task[0]);
            item.put("jump", task[1]);
            item.put("title", task[2]);
            item.put("desc", task[3]);
            item.put("water", TASK_WATER);
            item.put("status", taskStatus(p, task));
            tasks.add(item);
        }
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("title", "果园任务");
        task.put("list", tasks);
        info.put("task", task);
        return info;
    }

    Reply farmReply(Player p, Object... pairs) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("info", farmInfo(p));
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            data.put((String) pairs[i], pairs[i + 1]);
        }
        return Reply.ok(data);
    }

    Object farmEntrance(Request request) {
        synchronized (this) {
            Player p = farmer(request);
            boolean waiting = p.seed && (p.level == STAGES.length || hourCountdown(p) == 0);
            for (String[] task : FARM_TASKS) {
                waiting |= taskStatus(p, task) == 1;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("open", 1);
            data.put("is_reward", waiting ? 1 : 0);
            return Reply.ok(data);
        }
    }

    Object farmIndex(Request request) {
        synchronized (this) {
            return Reply.ok(farmInfo(farmer(request)));
        }
    }

    Object receiveSeed(Request request) {
        synchronized (this) {
            Player p = farmer(request);
            if (p.seed) {
                return Reply.fail("400", "已经领过种子了");
            }
            p.seed = true;
            p.level = 1;
            p.growth = 0;
            p.water += SEED_WATER;
            p.lastHourWater = System.currentTimeMillis();
            return farmReply(p, "water", SEED_WATER);
        }
    }

    /** One watering: its water grows the plant, which moves to the next stage when the stage's need is met. */
    Object water(Request request) {
        synchronized (this) {
            Player p = farmer(request);
            if (!p.seed) {
                return Reply.fail("400", "请先领取种子");
            }
            if (p.level == STAGES.length) {
                return Reply.fail("400", "西瓜已经成熟，快去收获吧");
            }
            if (p.water < WATER_COST) {
                return Reply.fail("400", "水滴不足，签到、做任务可以领水滴");
            }
            p.water -= WATER_COST;
            p.growth += WATER_COST;
            Map<String, Object> upgrade = null;
            if (p.growth >= STAGE_NEED[p.level - 1]) {
                p.level++;
                p.growth = 0;
                upgrade = new LinkedHashMap<>();
                upgrade.put("level", p.level);
                upgrade.put("level_name", STAGES[p.level - 1]);
                upgrade.put("tips", p.level == STAGES.length ? "西瓜成熟了，收获后可兑换金币" : "继续浇水，西瓜就要长成啦");
            }
            return farmReply(p, "upgrade", upgrade);
        }
    }

    Object farmSign(Request request) {
        synchronized (this) {
            Player p = farmer(request);
            if (signedToday(p)) {
                return Reply.fail("400", "今天已经签到过了");
            }
            int streak = streak(p);
            p.signDays = streak >= SIGN_WATER.length ? 1 : streak + 1;
            p.lastSign = today();
            int water = SIGN_WATER[p.signDays - 1];
            p.water += water;
            return farmReply(p, "water", water);
        }
    }

    Object hourWater(Request request) {
        synchronized (this) {
            Player p = farmer(request);
            if (!p.seed) {
                return Reply.fail("400", "请先领取种子");
            }
            if (hourCountdown(p) > 0) {
                return Reply.fail("400", "还没到领取时间");
            }
            p.lastHourWater = System.currentTimeMillis();
            p.water += HOUR_WATER;
            return farmReply(p, "water", HOUR_WATER);
        }
    }

    Object farmTaskReward(Request request) {
        synchronized (this) {
            Player p = farmer(request);
            String id = request.param("id", "");
            for (String[] task : FARM_TASKS) {
                if (task[0].equals(id)) {
                    int status = taskStatus(p, task);
                    if (status == 0) {
                        return Reply.fail("400", "任务还没完成");
                    }
                    if (status == 2) {
                        return Reply.fail("400", "今天已经领过了");
                    }
                    p.tasksClaimed.add(today() + "/" + id);
                    p.water += TASK_WATER;
                    return farmReply(p, "water", TASK_WATER);
                }
            }
            return Reply.fail("404", "没有这个任务");
        }
    }

    /** A ripe plant gives a melon; a new seed goes in. */
    Object harvest(Request request) {
        synchronized (this) {
            Player p = farmer(request);
            if (!p.seed || p.level < STAGES.length) {
                return Reply.fail("400", "西瓜还没成熟");
            }
            p.melons++;
            p.level = 1;
            p.growth = 0;
            return farmReply(p, "melons", p.melons);
        }
    }

    Object exchange(Request request) {
        Store.Account account = request.account();
        synchronized (this) {
            Player p = player(account);
            if (p.melons <= 0) {
                return Reply.fail("400", "还没有西瓜可以兑换");
            }
            p.melons--;
        }
        account.addGold(MELON_GOLD, "果园西瓜兑换");
        synchronized (this) {
            return farmReply(player(account), "gold", MELON_GOLD);
        }
    }

    /** What a task screen opened from the farm shows: the farm's task of that kind, if it has one. */
    Object taskNotice(Request request) {
        synchronized (this) {
            Player p = farmer(request);
            String type = request.param("type", "");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("content", "");
            for (String[] task : FARM_TASKS) {
                if (task[0].equals(type)) {
                    int status = taskStatus(p, task);
                    data.put("content", status == 0
                            ? String.format("完成「%s」可得%dg水滴，完成后点我回果园", task[2], TASK_WATER)
                            : status == 1 ? String.format("任务完成，点我回果园领%dg水滴", TASK_WATER) : "");
                }
            }
            return Reply.ok(data);
        }
    }
}
