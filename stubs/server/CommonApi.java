/*
 * Part of the server stand-in (see Server): what the common layer reports — behaviour samples and
 * the installed apps (both AES-encrypted by the app's DataEncryptor) — and the reports that pay
 * gold for reading articles and videos to the end and for shares.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CommonApi {
    /** The app's data_encrypt_key (res/values/common_config.xml). */
    static final String DATA_KEY = "pUNxtVPrTn5emgJt";
    static final int READ_REWARD = 10;
    static final int VIDEO_REWARD = 15;
    static final int SHARE_REWARD = 20;
    /** Every this many paid reads or videos, the reader is asked to solve a captcha. */
    static final int CAPTCHA_EVERY = 5;

    /** Decoded reports by sender (account id, else device token), oldest first. */
    final Map<String, List<JsonElement>> behaviorReports = new HashMap<>();
    final Map<String, JsonElement> appLists = new HashMap<>();
    /** account id -> kind:id already paid for; account id -> paid reads and videos; captchas left. */
    final Map<String, Set<String>> paid = new HashMap<>();
    final Map<String, Integer> paidReads = new HashMap<>();
    final Map<String, Integer> unsolvedCaptchas = new HashMap<>();

    public static void register(Server server) {
        CommonApi api = new CommonApi();
        server.route("/qpp/app/catch/b_s", request -> {
            JsonElement reports = decrypt(request.param("data", ""));
            synchronized (api) {
                api.behaviorReports.computeIfAbsent(sender(request), k -> new ArrayList<>()).add(reports);
            }
            return Reply.ok();
        });
        server.route("/qpp/app/catch/app_list", request -> {
            JsonElement apps = decrypt(request.param("data", ""));
            synchronized (api) {
                api.appLists.put(sender(request), apps);
            }
            return Reply.ok();
        });
        server.route("/qpp/app/post/readReport", request -> api.payRead(request, "read", READ_REWARD));
        server.route("/qpp/app/post/readVideoReport", request -> api.payRead(request, "video", VIDEO_REWARD));
        server.route("/qpp/app/post/shareReport", request -> {
            Store.Account account = request.account();
            String id = request.param("id", "");
            request.checkPasscode(id);
            String key = "share:" + request.param("from", "") + ":" + id;
            synchronized (api) {
                if (!api.paid.computeIfAbsent(account.id, k -> new HashSet<>()).add(key)) {
                    return Reply.fail("201", "已经分享过了");
                }
            }
            account.addGold(SHARE_REWARD, "分享奖励");
            return Reply.ok(reward(SHARE_REWARD, false));
        });
        server.route("/qpp/app/post/captchaReport", request -> {
            Store.Account account = request.account();
            request.checkPasscode(request.param("id", ""));
            synchronized (api) {
                api.unsolvedCaptchas.merge(account.id, 1, Integer::sum);
            }
            return Reply.ok();
        });
    }

    /** Pays an article or video once per account; every CAPTCHA_EVERY-th payment asks for a captcha. */
    private Reply payRead(Request request, String kind, int gold) {
        Store.Account account = request.account();
        String id = request.param("id", "");
        request.checkPasscode(id);
        boolean captcha;
        synchronized (this) {
            if (!paid.computeIfAbsent(account.id, k -> new HashSet<>()).add(kind + ":" + id)) {
                return Reply.fail("201", "该内容的阅读奖励已领取");
            }
            int count = paidReads.merge(account.id, 1, Integer::sum);
            captcha = count % CAPTCHA_EVERY == 0;
        }
        account.addGold(gold, "video".equals(kind) ? "看视频奖励" : "阅读奖励");
        return Reply.ok(reward(gold, captcha));
    }

    private static Map<String, Object> reward(int gold, boolean captcha) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward", String.valueOf(gold));
        data.put("captcha", captcha);
        return data;
    }

    private static String sender(Request request) {
        Store.Account account = request.server.store.byId(request.param("user_id"));
        return account != null && account.token.equals(request.param("token"))
                ? account.id : "device:" + request.param("d_token", "");
    }

    /** Base64 of a 16-byte IV and AES-128/CBC/PKCS5Padding cipher text, holding JSON. */
    static JsonElement decrypt(String data) {
        try {
            byte[] sealed = Base64.getDecoder().decode(data);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DATA_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(sealed, 0, 16));
            byte[] plain = cipher.doFinal(sealed, 16, sealed.length - 16);
            return new JsonParser().parse(new String(plain, StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw Reply.refuse("400", "数据无法解析");
        }
    }
}
