/*
 * Part of the server stand-in (see Server): the task tab. The task list computed for each user
 * (novice, daily and more tasks: done, undone, claimable), the daily sign-in with its tasks and
 * its streak by calendar day, the treasure box and its timer, the novice page with its three-day
 * gift, the high-reward list and friend help (readers of the posts a user shares). What a task
 * needs is read from the account's ledger (reads, videos, shares, sign-ins) and its profile;
 * every reward is credited once. The catalog comes from data/task.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class TaskApi {
    static final String SIGN_REASON = "每日签到";
    static final String TASK_REASON = "任务奖励";
    static final String NOVICE_REASON = "新手任务奖励";
    static final String TREASURE_REASON = "开宝箱奖励";
    static final String GIFT_REASON = "新手三日礼";
    static final String HELP_REASON = "好友助力奖励";
    static final int MAX_RECENT = 20;
    /** Novice tasks the task tab claims through TaskReward (state 4); the others through noviceTaskReward. */
    static final Set<String> STATE4_TYPES = Set.of("bindPhone", "personalInform", "inviteCode");

    /** What the task area keeps of a user. */
    static class UserState {
        LocalDate firstDay = LocalDate.now();
        /** day + "/" + sign type -> sign tasks done that day. */
        final Map<String, Integer> signTaskTimes = new HashMap<>();
        long treasureNextOpen;
        String treasureLevelShown = "";
        /** Rewards taken: a novice task's type, a daily task's id@day, a gift day, a help step. */
        final Set<String> taken = new HashSet<>();
        /** day -> post id -> friends who read it. */
        final Map<LocalDate, Map<String, Integer>> helpReads = new TreeMap<>();
        final Map<LocalDate, Integer> helpGold = new HashMap<>();
    }

    final JsonObject catalog;
    final JsonObject funcCatalog;
    final Map<String, UserState> users = new HashMap<>();
    final LinkedList<Map<String, String>> recentRewards = new LinkedList<>();

    TaskApi(JsonObject catalog, JsonObject funcCatalog) {
        this.catalog = catalog;
        this.funcCatalog = funcCatalog;
    }

    public static void register(Server server) {
        TaskApi api = new TaskApi(loadCatalog(), FuncApi.loadCatalog());
        server.route("/qpp/app/task/index", api::index);
        server.route("/qpp/app/task/noviceTaskReward", request -> api.claim(request, "novice"));
        server.route("/qpp/app/task/NewsTaskReward", request -> api.claim(request, "important"));
        server.route("/qpp/app/task/newsReward", request -> api.claim(request, "news"));
        server.route("/data/api/SetUserTreasure", api::openTreasure);
        server.route("/qpp/app/task/Sign", api::signPage);
        server.route("/qpp/app/task/daySign", api::daySign);
        server.route("/data/api/SetSign", api::setSign);
        server.route("/qpp/app/index/NewTask", api::newTask);
        server.route("/qpp/app/index/TaskReward", api::taskReward);
        server.route("/qpp/app/task/importantTask", api::important);
        server.route("/qpp/app/task/friendHelp", api::friendHelp);
        server.route("/qpp/app/task/friendHelpHistory", api::friendHelpHistory);
        server.route("/qpp/app/task/friendHelpRead", api::friendHelpRead);
    }

    static JsonObject loadCatalog() {
        File file = new File(System.getProperty("user.dir"), "stubs/server/data/task.json");
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    UserState state(Store.Account account) {
        synchronized (users) {
            return users.computeIfAbsent(account.id, k -> new UserState());
        }
    }

    // ---- what the ledger tells

    static LocalDate day(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Gold entries of this reason, on that day (or ever, when day is null). */
    static List<Store.Entry> entries(Store.Account account, String reason, LocalDate on) {
        List<Store.Entry> found = new ArrayList<>();
        synchronized (account) {
            for (Store.Entry entry : account.ledger) {
                if ("gold".equals(entry.kind) && entry.reason.equals(reason) && (on == null || day(entry.time).equals(on))) {
                    found.add(entry);
                }
            }
        }
        return found;
    }

    /** Tasks done that day: claimed task rewards, reward videos, shares, tries. */
    int tasksDone(Store.Account account, LocalDate on) {
        int count = 0;
        for (JsonElement reason : array(catalog, "taskReasons")) {
            count += entries(account, reason.getAsString(), on).size();
        }
        return count;
    }

    static boolean signedOn(Store.Account account, LocalDate on) {
        return !entries(account, SIGN_REASON, on).isEmpty();
    }

    /** Days signed in a row, ending today when signed today, else yesterday. */
    static int streak(Store.Account account) {
        LocalDate day = LocalDate.now();
        if (!signedOn(account, day)) {
            day = day.minusDays(1);
        }
        int count = 0;
        while (signedOn(account, day)) {
            count++;
            day = day.minusDays(1);
        }
        return count;
    }

    static int signBonus(int daysBefore) {
        return Math.min(10 * daysBefore, 50);
    }

    int taskBonus(Store.Account account, LocalDate on) {
        return Math.min(5 * tasksDone(account, on), 50);
    }

    int signBase(int index) {
        JsonArray base = array(catalog, "signBase");
        return base.size() == 0 ? 100 : base.get(index % base.size()).getAsInt();
    }

    /** Whether the task's need is met: ledger entries of a reason, or the profile. */
    boolean done(Store.Account account, JsonObject task) {
        JsonObject need = task.has("need") ? task.getAsJsonObject("need") : null;
        if (need == null) {
            return false;
        }
        if (need.has("reason")) {
            LocalDate on = need.has("today") && need.get("today").getAsBoolean() ? LocalDate.now() : null;
            return entries(account, need.get("reason").getAsString(), on).size() >= need.get("count").getAsInt();
        }
        switch (need.get("check").getAsString()) {
            case "phone":
                return !empty(account.phoneNumber);
            case "profile":
                return !empty(account.sex) && !empty(account.birthday) && !empty(account.job);
            case "inviter":
                return !empty(account.inviterId) && !"0".equals(account.inviterId);
            case "withdraw":
                synchronized (account) {
                    for (Store.Entry entry : account.ledger) {
                        if ("money".equals(entry.kind) && entry.amount < 0) {
                            return true;
                        }
                    }
                }
                return false;
            default:
                return false;
        }
    }

    int progress(Store.Account account, JsonObject task) {
        JsonObject need = task.getAsJsonObject("need");
        LocalDate on = need.has("today") && need.get("today").getAsBoolean() ? LocalDate.now() : null;
        return Math.min(entries(account, need.get("reason").getAsString(), on).size(), need.get("count").getAsInt());
    }

    // ---- the task list

    /** How a task's reward is claimed: "novice", "news", "important", or "" (nothing to claim). */
    String claimKind(JsonObject task) {
        if (contains(array(catalog, "novice"), task)) {
            return "novice";
        }
        return task.has("claim") ? task.get("claim").getAsString() : "";
    }

    String takenKey(JsonObject task) {
        String id = task.get("task_id").getAsString();
        return "novice".equals(claimKind(task)) ? "novice:" + id : id + "@" + LocalDate.now();
    }

    JsonObject findTask(String taskId) {
        for (String list : new String[]{"novice", "daily", "more"}) {
            for (JsonElement task : array(catalog, list)) {
                if (task.getAsJsonObject().get("task_id").getAsString().equals(taskId)) {
                    return task.getAsJsonObject();
                }
            }
        }
        return null;
    }

    JsonObject findNovice(String type) {
        for (JsonElement task : array(catalog, "novice")) {
            if (task.getAsJsonObject().get("type").getAsString().equals(type)) {
                return task.getAsJsonObject();
            }
        }
        return null;
    }

    /** A task as the task tab shows it (TaskListActivityItemBean). */
    Map<String, Object> taskItem(Request request, Store.Account account, UserState state, JsonObject task) {
        Map<String, Object> item = new LinkedHashMap<>();
        String type = task.get("type").getAsString();
        item.put("task_id", task.get("task_id").getAsString());
        item.put("type", type);
        item.put("title", task.get("title").getAsString());
        item.put("subTitle", task.get("subTitle").getAsString());
        item.put("reward", String.valueOf(task.get("reward").getAsInt()));
        item.put("rewardType", "gold");
        item.put("btnText", task.has("btnText") ? task.get("btnText").getAsString() : "去完成");
        for (String key : new String[]{"param", "shareText", "shareSubText"}) {
            if (task.has(key)) {
                item.put(key, task.get(key).getAsString());
            }
        }
        if (type.equals("rewardWebview")) {
            // a page of this server
            item.put("param", request.server.baseUrl() + task.get("param").getAsString());
        }
        int stateValue = 0;
        boolean pending = false;
        String kind = claimKind(task);
        if (!kind.isEmpty()) {
            boolean taken;
            synchronized (state) {
                taken = state.taken.contains(takenKey(task));
            }
            if (taken) {
                stateValue = 2;
            } else if (done(account, task)) {
                if ("novice".equals(kind) && STATE4_TYPES.contains(type)) {
                    stateValue = 4;
                } else {
                    pending = true;
                }
            } else if (task.getAsJsonObject("need").has("reason")) {
                item.put("subTitle", String.format("%s（%d/%d）", task.get("subTitle").getAsString(),
                        progress(account, task), task.getAsJsonObject("need").get("count").getAsInt()));
            }
        } else if (task.has("doneOnly") && done(account, task)) {
            stateValue = 2;
        }
        if ("share".equals(type)) {
            item.put("shareTargetUrl", helpLink(request, account, "1"));
            item.put("shareImage", "");
        }
        if (task.has("rewardVideoBean")) {
            JsonObject video = task.getAsJsonObject("rewardVideoBean").deepCopy();
            video.addProperty("unit", "金币");
            item.put("rewardVideoBean", video);
        }
        if (task.has("groupDetails")) {
            item.put("groupDetails", task.getAsJsonObject("groupDetails"));
        }
        if (task.has("cpa_id")) {
            JsonObject details = cpaDetails(task.get("cpa_id").getAsString());
            if (details == null) {
                return null;
            }
            if (!entries(account, "试玩任务奖励", null).isEmpty()) {
                stateValue = 2;
                details.addProperty("status", 4);
            }
            item.put("cpaDetails", details);
        }
        item.put("state", stateValue);
        item.put("havePendingReward", pending);
        return item;
    }

    /** The CPA offer of data/func.json as CpaDetailsBean reads it. */
    JsonObject cpaDetails(String cpaId) {
        for (JsonElement offer : array(funcCatalog, "cpa")) {
            JsonObject o = offer.getAsJsonObject();
            if (o.get("cpa_id").getAsString().equals(cpaId)) {
                JsonObject details = new JsonObject();
                details.addProperty("cpa_id", cpaId);
                details.addProperty("packageName", o.get("packageName").getAsString());
                details.addProperty("apkName", o.get("apkName").getAsString());
                details.addProperty("tips", o.get("tips").getAsString());
                details.add("desc", o.get("desc"));
                details.addProperty("needUseTime", o.get("needUseTime").getAsInt());
                details.addProperty("status", 0);
                return details;
            }
        }
        return null;
    }

    Map<String, Object> category(String name, String subTitle, List<Map<String, Object>> tasks) {
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("name", name);
        category.put("subTitle", subTitle);
        category.put("taskList", tasks);
        return category;
    }

    List<Map<String, Object>> items(Request request, Store.Account account, UserState state, String list) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonElement task : array(catalog, list)) {
            Map<String, Object> item = taskItem(request, account, state, task.getAsJsonObject());
            if (item != null) {
                item.put("icon", UserApi.pic(request.server, items.size()));
                items.add(item);
            }
        }
        return items;
    }

    Object index(Request request) {
        Store.Account account = request.account();
        UserState state = state(account);
        LocalDate today = LocalDate.now();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gold", String.valueOf(account.gold));
        data.put("money", Store.Account.yuan(account.moneyCents));
        data.put("money_total", Store.Account.yuan(account.moneyTotalCents));

        boolean signedToday = signedOn(account, today);
        int streak = streak(account);
        int before = signedToday ? streak - 1 : streak;
        int position = before % 7;
        List<Map<String, Object>> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Map<String, Object> bean = new LinkedHashMap<>();
            int base = signBase(i);
            int gold;
            int signBonus = signBonus(before + (i - position));
            int taskBonus = 0;
            boolean signed = i < position || i == position && signedToday;
            if (signed) {
                List<Store.Entry> entries = entries(account, SIGN_REASON, today.minusDays(position - i));
                gold = entries.isEmpty() ? base : (int) entries.get(0).amount;
            } else {
                if (i == position) {
                    taskBonus = taskBonus(account, today.minusDays(1));
                } else if (i == position + 1) {
                    taskBonus = taskBonus(account, today);
                }
                gold = base * (100 + signBonus + taskBonus) / 100;
            }
            bean.put("day", i == position ? "今天" : i == position + 1 ? "明天" : String.format("第%d天", i + 1));
            bean.put("amount", String.valueOf(gold));
            bean.put("gold", gold);
            bean.put("money", base);
            bean.put("signed", signed);
            bean.put("sign_bonus", "+" + signBonus + "%");
            bean.put("task_bonus", taskBonus == 0 ? "0" : "+" + taskBonus + "%");
            week.add(bean);
        }
        data.put("daynow", position + 1);
        data.put("signed_today", signedToday);
        data.put("sign_day", streak);
        data.put("sign_data", week);
        data.put("signGold", week.get(position).get("gold"));
        data.put("task_bonus", String.valueOf(taskBonus(account, today) / 100.0));
        data.put("signFrom", "sign_video");
        Map<String, Object> signVideo = new LinkedHashMap<>();
        signVideo.put("type", "rewardVideo");
        signVideo.put("task_id", "sign_video");
        data.put("signVideo", signVideo);

        Map<String, Object> treasure = treasureInfo(account, state, true);
        data.put("treasure_time", treasure.get("countDownTime"));
        data.put("treasureInfo", treasure);

        List<Map<String, Object>> categories = new ArrayList<>();
        List<Map<String, Object>> novice = items(request, account, state, "novice");
        boolean noviceLeft = false;
        for (Map<String, Object> item : novice) {
            noviceLeft |= !Integer.valueOf(2).equals(item.get("state"));
        }
        if (noviceLeft) {
            categories.add(category("新手任务", "仅限新用户，完成即可领取", novice));
        }
        // the novice page's entry, while its gifts or tasks are left
        if (noviceLeft || ChronoUnit.DAYS.between(state.firstDay, today) < array(catalog, "noviceGift").size()) {
            data.put("assembly", catalog.getAsJsonObject("assembly"));
        }
        categories.add(category("日常任务", "每天0点刷新", items(request, account, state, "daily")));
        categories.add(category("更多任务", "", items(request, account, state, "more")));
        data.put("taskCategoryList", categories);
        synchronized (recentRewards) {
            data.put("rewardInfoList", new ArrayList<>(recentRewards));
        }
        return Reply.ok(data);
    }

    void noteReward(Store.Account account, String what, int gold) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("avatar", account.avatar);
        info.put("rewardInfo", String.format("%s %s获得%d金币", account.name, what, gold));
        synchronized (recentRewards) {
            recentRewards.addFirst(info);
            while (recentRewards.size() > MAX_RECENT) {
                recentRewards.removeLast();
            }
        }
    }

    /** Credits a task's reward once, when it is done. */
    int credit(Store.Account account, UserState state, JsonObject task) {
        synchronized (state) {
            String key = takenKey(task);
            if (state.taken.contains(key)) {
                throw Reply.refuse("400", "奖励已领取");
            }
            if (!done(account, task)) {
                throw Reply.refuse("400", "任务还未完成");
            }
            state.taken.add(key);
        }
        int gold = task.get("reward").getAsInt();
        account.addGold(gold, "novice".equals(claimKind(task)) ? NOVICE_REASON : TASK_REASON);
        noteReward(account, "完成" + task.get("title").getAsString(), gold);
        return gold;
    }

    /** noviceTaskReward, NewsTaskReward and newsReward: task_id, passcode, type. */
    Object claim(Request request, String kind) {
        Store.Account account = request.account();
        String taskId = request.param("task_id", "");
        request.checkPasscode(taskId);
        JsonObject task = findTask(taskId);
        if (task == null || !kind.equals(claimKind(task))) {
            return Reply.fail("404", "任务不存在");
        }
        int gold = credit(account, state(account), task);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward", String.valueOf(gold));
        if ("inviteCode".equals(task.get("type").getAsString())) {
            Store.Account inviter = request.server.store.byId(account.inviterId);
            data.put("inviteCode", inviter == null ? "" : inviter.inviteCode);
        }
        return Reply.ok(data);
    }

    /** The novice page's (and the task tab's state-4) claim by task type. */
    Object taskReward(Request request) {
        Store.Account account = request.account();
        JsonObject task = findNovice(request.param("type", ""));
        if (task == null) {
            return Reply.fail("404", "任务不存在");
        }
        int gold = credit(account, state(account), task);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gold", gold);
        return Reply.ok(data);
    }

    // ---- the treasure box

    Map<String, Object> treasureInfo(Store.Account account, UserState state, boolean markShown) {
        JsonObject config = catalog.getAsJsonObject("treasure");
        int need = config.get("needTaskCount").getAsInt();
        int done = Math.min(tasksDone(account, LocalDate.now()), need);
        int level = Math.min(5, 1 + done / config.get("tasksPerLevel").getAsInt());
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("level", level);
        info.put("needTaskCount", need);
        info.put("taskCount", done);
        boolean tips;
        synchronized (state) {
            long left = Math.max(0, state.treasureNextOpen - System.currentTimeMillis());
            info.put("countDownTime", (left + 999) / 1000);
            String shown = LocalDate.now() + "/" + level;
            tips = level > 1 && markShown && shown.compareTo(state.treasureLevelShown) > 0;
            if (tips) {
                state.treasureLevelShown = shown;
            }
        }
        info.put("tips", tips);
        return info;
    }

    Object openTreasure(Request request) {
        Store.Account account = request.account();
        UserState state = state(account);
        JsonObject config = catalog.getAsJsonObject("treasure");
        Map<String, Object> info = treasureInfo(account, state, false);
        int level = (Integer) info.get("level");
        int gold = config.getAsJsonArray("gold").get(level - 1).getAsInt();
        long next;
        synchronized (state) {
            long now = System.currentTimeMillis();
            if (state.treasureNextOpen > now) {
                return Reply.fail("400", "宝箱还未到开启时间");
            }
            next = now + config.get("interval").getAsLong() * 1000;
            state.treasureNextOpen = next;
        }
        account.addGold(gold, TREASURE_REASON);
        noteReward(account, "开宝箱", gold);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gold", gold);
        data.put("countDownTime", config.get("interval").getAsLong());
        return Reply.ok(data);
    }

    // ---- daily sign-in

    int signTimes(UserState state, String setSignType) {
        synchronized (state) {
            return state.signTaskTimes.getOrDefault(LocalDate.now() + "/" + setSignType, 0);
        }
    }

    boolean signTasksDone(UserState state) {
        for (JsonElement element : array(catalog, "signTasks")) {
            JsonObject task = element.getAsJsonObject();
            if (signTimes(state, task.get("setSignType").getAsString()) < task.get("task_times").getAsInt()) {
                return false;
            }
        }
        return true;
    }

    /** The sign-in page: today's tasks (SignTaskBean). */
    Object signPage(Request request) {
        Store.Account account = request.account();
        UserState state = state(account);
        List<Map<String, Object>> tasks = new ArrayList<>();
        int finished = 0;
        for (JsonElement element : array(catalog, "signTasks")) {
            JsonObject task = element.getAsJsonObject();
            int need = task.get("task_times").getAsInt();
            int times = Math.min(signTimes(state, task.get("setSignType").getAsString()), need);
            Map<String, Object> item = new LinkedHashMap<>();
            for (String key : new String[]{"type", "title", "btn_title", "des", "from", "videoTips"}) {
                item.put(key, task.get(key).getAsString());
            }
            item.put("task_times", need);
            item.put("times", times);
            item.put("status", times >= need ? 2 : 0);
            item.put("details", task.getAsJsonObject("details"));
            tasks.add(item);
            if (times >= need) {
                finished++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_sign", signedOn(account, LocalDate.now()));
        data.put("rankGameNeedTime", 60);
        data.put("task", tasks);
        data.put("task_count", tasks.size());
        data.put("task_status", finished == tasks.size() ? 2 : 0);
        return Reply.ok(data);
    }

    /** A sign-in task done (type 2 video, 9 ranked game, 3 web page). */
    Object setSign(Request request) {
        Store.Account account = request.account();
        String type = request.param("type", "");
        boolean known = false;
        for (JsonElement task : array(catalog, "signTasks")) {
            known |= task.getAsJsonObject().get("setSignType").getAsString().equals(type);
        }
        if (!known) {
            return Reply.fail("400", "签到任务不存在");
        }
        UserState state = state(account);
        int times;
        synchronized (state) {
            times = state.signTaskTimes.merge(LocalDate.now() + "/" + type, 1, Integer::sum);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("times", times);
        return Reply.ok(data);
    }

    /** Today's sign-in, once a day and after its tasks: the day's gold with the streak and task bonuses. */
    Object daySign(Request request) {
        Store.Account account = request.account();
        UserState state = state(account);
        LocalDate today = LocalDate.now();
        int gold;
        int streak;
        synchronized (state) {
            if (signedOn(account, today)) {
                return Reply.fail("400", "今天已经签到过了");
            }
            if (!signTasksDone(state)) {
                return Reply.fail("400", "请先完成今日签到任务");
            }
            int before = streak(account);
            int bonus = signBonus(before) + taskBonus(account, today.minusDays(1));
            gold = signBase(before % 7) * (100 + bonus) / 100;
            account.addGold(gold, SIGN_REASON);
            streak = before + 1;
        }
        noteReward(account, "签到", gold);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward", String.valueOf(gold));
        data.put("sign_day", streak);
        data.put("signAdd", signBonus(streak) + "%");
        data.put("canOpenTreasure", state.treasureNextOpen <= System.currentTimeMillis() ? 1 : 0);
        return Reply.ok(data);
    }

    // ---- the novice page

    Object newTask(Request request) {
        Store.Account account = request.account();
        UserState state = state(account);
        JsonArray gifts = array(catalog, "noviceGift");
        int today = (int) ChronoUnit.DAYS.between(state.firstDay, LocalDate.now()) + 1;
        int credited = 0;
        Map<String, Object> sign = new LinkedHashMap<>();
        synchronized (state) {
            if (today <= gifts.size() && state.taken.add("gift:" + today)) {
                credited = gifts.get(today - 1).getAsInt();
            }
            String[] names = {"one", "two", "three"};
            int total = 0;
            for (int i = 0; i < names.length && i < gifts.size(); i++) {
                sign.put(names[i] + "_day", String.valueOf(gifts.get(i).getAsInt()));
                sign.put(names[i] + "_day_reward", state.taken.contains("gift:" + (i + 1)) ? 1 : 0);
                total += gifts.get(i).getAsInt();
            }
            sign.put("totalnum", String.valueOf(total));
        }
        if (credited > 0) {
            account.addGold(credited, GIFT_REASON);
            noteReward(account, "领取新手礼", credited);
        }
        sign.put("today", today);
        sign.put("reward", credited);
        sign.put("is_open", credited > 0 ? 1 : 0);

        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : items(request, account, state, "novice")) {
            // the novice page's states: 0 to do, 1 to claim, 2 claimed
            boolean claimable = Boolean.TRUE.equals(item.get("havePendingReward")) || Integer.valueOf(4).equals(item.get("state"));
            item.put("state", claimable ? 1 : item.get("state"));
            item.put("havePendingReward", false);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sign", sign);
        data.put("list", list);
        return Reply.ok(data);
    }

    // ---- high-reward tasks

    Object important(Request request) {
        request.account();
        JsonObject config = catalog.getAsJsonObject("important");
        JsonObject activity = config.getAsJsonObject("activity").deepCopy();
        activity.addProperty("link_url", request.server.baseUrl() + activity.get("link_url").getAsString());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("entryBeanTuia", activity);
        data.put("important_task_data", config.getAsJsonArray("tasks"));
        return Reply.ok(data);
    }

    // ---- friend help

    String helpLink(Request request, Store.Account account, String postId) {
        return request.server.baseUrl() + "/qpp/app/task/friendHelpRead?uid=" + account.id + "&post=" + postId;
    }

    JsonObject post(String id) {
        for (JsonElement post : array(catalog.getAsJsonObject("friendHelp"), "posts")) {
            if (post.getAsJsonObject().get("id").getAsString().equals(id)) {
                return post.getAsJsonObject();
            }
        }
        return null;
    }

    static int sum(Map<String, Integer> reads) {
        int total = 0;
        for (int n : reads.values()) {
            total += n;
        }
        return total;
    }

    Object friendHelp(Request request) {
        Store.Account account = request.account();
        UserState state = state(account);
        JsonObject config = catalog.getAsJsonObject("friendHelp");
        int count;
        int gold;
        synchronized (state) {
            count = sum(state.helpReads.getOrDefault(LocalDate.now(), new HashMap<>()));
            gold = state.helpGold.getOrDefault(LocalDate.now(), 0);
        }
        List<Map<String, Object>> posts = new ArrayList<>();
        for (JsonElement element : config.getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", post.get("title").getAsString());
            item.put("sub_title", post.get("sub_title").getAsString());
            item.put("author", post.get("author").getAsString());
            item.put("image", "");
            item.put("url", helpLink(request, account, post.get("id").getAsString()));
            posts.add(item);
        }
        List<Map<String, Object>> steps = new ArrayList<>();
        for (JsonElement element : config.getAsJsonArray("steps")) {
            JsonObject step = element.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("step", step.get("step").getAsInt());
            item.put("gold", step.get("gold").getAsInt());
            item.put("people", step.get("step").getAsInt());
            item.put("status", count >= step.get("step").getAsInt() ? 1 : 0);
            steps.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", String.valueOf(count));
        data.put("gold", String.valueOf(gold));
        data.put("postData", posts);
        data.put("step", steps);
        return Reply.ok(data);
    }

    /** The last seven days with reads, newest first. */
    Object friendHelpHistory(Request request) {
        Store.Account account = request.account();
        UserState state = state(account);
        List<Map<String, Object>> days = new ArrayList<>();
        LocalDate oldest = LocalDate.now().minusDays(6);
        synchronized (state) {
            for (Map.Entry<LocalDate, Map<String, Integer>> day : state.helpReads.entrySet()) {
                if (day.getKey().isBefore(oldest)) {
                    continue;
                }
                List<Map<String, Object>> news = new ArrayList<>();
                for (Map.Entry<String, Integer> read : day.getValue().entrySet()) {
                    JsonObject post = post(read.getKey());
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("title", post == null ? "" : post.get("title").getAsString());
                    item.put("image", "");
                    item.put("count", read.getValue());
                    news.add(item);
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("date", day.getKey().toString());
                item.put("count", sum(day.getValue()));
                item.put("gold", state.helpGold.getOrDefault(day.getKey(), 0));
                item.put("news", news);
                days.add(0, item);
            }
        }
        return Reply.ok(days);
    }

    /** A friend opens a shared post: one more reader for its sharer, whose reached steps pay. */
    Object friendHelpRead(Request request) {
        Store.Account sharer = request.server.store.byId(request.param("uid"));
        JsonObject post = post(request.param("post", ""));
        if (sharer == null || post == null) {
            return "<html><body><p>文章不存在</p></body></html>";
        }
        UserState state = state(sharer);
        LocalDate today = LocalDate.now();
        List<Integer> pay = new ArrayList<>();
        synchronized (state) {
            Map<String, Integer> reads = state.helpReads.computeIfAbsent(today, k -> new TreeMap<>());
            reads.merge(post.get("id").getAsString(), 1, Integer::sum);
            int count = sum(reads);
            for (JsonElement element : catalog.getAsJsonObject("friendHelp").getAsJsonArray("steps")) {
                JsonObject step = element.getAsJsonObject();
                if (count >= step.get("step").getAsInt() && state.taken.add("help:" + today + "/" + step.get("step").getAsInt())) {
                    pay.add(step.get("gold").getAsInt());
                    state.helpGold.merge(today, step.get("gold").getAsInt(), Integer::sum);
                }
            }
        }
        for (int gold : pay) {
            sharer.addGold(gold, HELP_REASON);
            noteReward(sharer, "好友助力", gold);
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + post.get("title").getAsString() + "</title></head><body><h1>"
                + post.get("title").getAsString() + "</h1><p>" + post.get("author").getAsString() + "</p></body></html>";
    }

    // ---- helpers

    static JsonArray array(JsonObject object, String key) {
        return object != null && object.has(key) && object.get(key).isJsonArray() ? object.getAsJsonArray(key) : new JsonArray();
    }

    static boolean contains(JsonArray array, JsonObject task) {
        for (JsonElement element : array) {
            if (element == task) {
                return true;
            }
        }
        return false;
    }

    static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
