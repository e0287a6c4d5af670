/*
 * Part of the server stand-in (see Server): reward videos — the show report and the reward a
 * finished video earns (the paths of the ad adapters in com.valnebex.lib.video).
 */
package server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdApi {
    /** The salt of ApiRewardVideoAdapter's passcode. */
    static final String PASSCODE_SALT = "PASSCODE_SALT_PLACEHOLDER";
    /** Gold for a video whose request names no amount. */
    static final int DEFAULT_REWARD = 50;
    /** A task's videos pay at most once per this gap ("no gold" before it ends). */
    static final long TASK_GAP_MS = 30_000;

    /** account id + task id -> time of the last reward; account id -> videos shown. */
    final Map<String, Long> lastReward = new HashMap<>();
    final Map<String, Integer> shows = new HashMap<>();

    public static void register(Server server) {
        AdApi api = new AdApi();
        server.route("/data/api/videos", api::videos);
        server.route("/data/api/SetVideoShow", api::videoShow);
    }

    /**
     * A finished reward video. The adapters send two shapes: the new one (task_id, type, extra =
     * where the video was played from, amount, passcode = md5(user_id + type + extra + amount +
     * salt)) and the old one (task_id, from, gold, passcode = md5(task_id)).
     */
    Object videos(Request request) {
        Store.Account account = request.account();
        String taskId = request.param("task_id", "");
        if (taskId.isEmpty()) {
            return Reply.fail("400", "缺少任务");
        }
        String amount;
        String expected;
        if (request.params.containsKey("extra")) {
            amount = request.param("amount", "");
            expected = Request.md5(account.id + request.param("type", "") + request.param("extra", "") + amount + PASSCODE_SALT);
        } else {
            amount = request.param("gold", "");
            expected = Request.md5(taskId);
        }
        if (!expected.equalsIgnoreCase(request.param("passcode", ""))) {
            return Reply.fail("403", "校验失败");
        }
        int reward;
        try {
            Integer offered;
            synchronized (account) {
                offered = account.videoRewards.remove(taskId);
            }
            reward = !amount.isEmpty() ? Integer.parseInt(amount) : offered != null ? offered : DEFAULT_REWARD;
        } catch (NumberFormatException e) {
            return Reply.fail("400", "金额错误");
        }
        if (reward <= 0) {
            return Reply.fail("400", "金额错误");
        }
        String key = account.id + "/" + taskId;
        long now = System.currentTimeMillis();
        synchronized (this) {
            Long last = lastReward.get(key);
            if (last != null && now - last < TASK_GAP_MS) {
                return Reply.fail("400", "no gold");
            }
            lastReward.put(key, now);
        }
        account.addGold(reward, "看视频奖励");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward", reward);
        data.put("gold", account.gold);
        return Reply.ok(data);
    }

    /** A reward video began to play (from, videoType, type, sort). */
    Object videoShow(Request request) {
        Store.Account account = request.account();
        int count;
        synchronized (this) {
            count = shows.merge(account.id, 1, Integer::sum);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shows", count);
        return Reply.ok(data);
    }
}
