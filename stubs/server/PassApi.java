/*
 * Part of the server stand-in (see Server): the old phone sign-in — an SMS code to register or to
 * reset the password, registering with phone, code and password, logging in with phone and
 * password. As in MyApi, the SMS gateway is not rebuilt: an issued code is written to the server's
 * log and kept for the check. Passwords are kept as salted SHA-256.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class PassApi {
    static final long SMS_VALID_MS = 10 * 60 * 1000L;
    /** Gold given to a newly registered account. */
    static final int REGISTER_GOLD = 100;

    static class Code {
        final String code;
        final long time = System.currentTimeMillis();

        Code(String code) {
            this.code = code;
        }
    }

    private static final Map<Server, PassApi> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    final Server server;
    final SecureRandom random = new SecureRandom();
    /** "type:phone" -> the code last sent */
    final Map<String, Code> codes = new HashMap<>();
    /** phone -> account id */
    final Map<String, String> phones = new HashMap<>();
    /** account id -> salt and hash */
    final Map<String, String[]> passwords = new HashMap<>();

    PassApi(Server server) {
        this.server = server;
    }

    /** The phone sign-in of a running server (tests read the SMS codes through it). */
    public static PassApi of(Server server) {
        return INSTANCES.get(server);
    }

    public static void register(Server server) {
        PassApi api = new PassApi(server);
        INSTANCES.put(server, api);
        server.route("/qpp/app/pass/getVerifyCode", api::getVerifyCode);
        server.route("/qpp/app/pass/register", api::register);
        server.route("/qpp/app/pass/login", api::login);
        server.route("/qpp/app/pass/changePassword", api::changePassword);
    }

    /** The last code of this type ("register", "change_password") sent to the phone, or null. */
    public synchronized String lastSms(String type, String phone) {
        Code code = codes.get(type + ":" + phone);
        return code == null ? null : code.code;
    }

    static String hash(String salt, String password) {
        try {
            StringBuilder hex = new StringBuilder();
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void setPassword(Store.Account account, String password) {
        String salt = Long.toHexString(random.nextLong());
        passwords.put(account.id, new String[]{salt, hash(salt, password)});
    }

    static String checkPassword(String password) {
        if (password.length() < 6 || password.length() > 20) {
            return "密码须为6-20位";
        }
        return null;
    }

    /**
     * The account a phone signs in to: one registered with it, else the signed-in account (common
     * params) that has bound it.
     */
    Store.Account holder(Request request, String phone) {
        String id = phones.get(phone);
        if (id != null) {
            return server.store.byId(id);
        }
        Store.Account me = server.store.byId(request.param("user_id"));
        if (me != null && me.token.equals(request.param("token")) && phone.equals(me.phoneNumber)) {
            return me;
        }
        return null;
    }

    /** Takes the code if it is the one sent for this type and phone and still valid. */
    boolean useCode(String type, String phone, String code) {
        Code sent = codes.get(type + ":" + phone);
        if (sent == null || !sent.code.equals(code) || System.currentTimeMillis() - sent.time > SMS_VALID_MS) {
            return false;
        }
        codes.remove(type + ":" + phone);
        return true;
    }

    synchronized Object getVerifyCode(Request request) {
        String phone = request.param("phoneNumber", "");
        String type = request.param("type", "");
        if (!MyApi.isMobile(phone)) {
            return Reply.fail("400", "请输入正确的手机号码");
        }
        if (type.equals("register")) {
            if (phones.containsKey(phone)) {
                return Reply.fail("400", "该手机号已注册，请直接登录");
            }
        } else if (type.equals("change_password")) {
            if (holder(request, phone) == null) {
                return Reply.fail("400", "该手机号未注册");
            }
        } else {
            return Reply.fail("400", "验证码类型无效");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(type + ":" + phone, new Code(code));
        System.out.println("[sms] " + phone + ": 您的验证码是" + code + "，10分钟内有效");
        return Reply.ok();
    }

    synchronized Object register(Request request) {
        String phone = request.param("phoneNumber", "");
        String password = request.param("password", "");
        if (phones.containsKey(phone)) {
            return Reply.fail("400", "该手机号已注册，请直接登录");
        }
        String bad = checkPassword(password);
        if (bad != null) {
            return Reply.fail("400", bad);
        }
        if (!useCode("register", phone, request.param("verifyCode", ""))) {
            return Reply.fail("400", "验证码错误");
        }
        Store.Account account = server.store.forOpenId("phone:" + phone);
        account.phoneNumber = phone;
        phones.put(phone, account.id);
        setPassword(account, password);
        account.addGold(REGISTER_GOLD, "注册奖励");
        Map<String, Object> data = new LinkedHashMap<>(account.toUser());
        data.put("give", String.valueOf(REGISTER_GOLD));
        data.put("inviteReward", 0);
        return Reply.ok(data);
    }

    synchronized Object login(Request request) {
        String phone = request.param("phoneNumber", "");
        String id = phones.get(phone);
        String[] saved = id == null ? null : passwords.get(id);
        if (saved == null) {
            return Reply.fail("400", "该手机号未注册");
        }
        if (!saved[1].equals(hash(saved[0], request.param("password", "")))) {
            return Reply.fail("400", "手机号或密码错误");
        }
        return Reply.ok(server.store.byId(id).toUser());
    }

    synchronized Object changePassword(Request request) {
        String phone = request.param("phoneNumber", "");
        String password = request.param("password", "");
        Store.Account account = holder(request, phone);
        if (account == null) {
            return Reply.fail("400", "该手机号未注册");
        }
        String bad = checkPassword(password);
        if (bad != null) {
            return Reply.fail("400", bad);
        }
        if (!useCode("change_password", phone, request.param("verifyCode", ""))) {
            return Reply.fail("400", "验证码错误");
        }
        phones.put(phone, account.id);
        setPassword(account, password);
        return Reply.ok();
    }
}
