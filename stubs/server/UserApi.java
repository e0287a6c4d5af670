/* Part of the server stand-in (see Server): sign-in and the account. */
package server;

public class UserApi {

    public static void register(Server server) {
        // The WeChat stand-in's auth code is "<openid>.<nonce>"; the account is the openid's.
        server.route("/qpp/app/user/weixinBind", request -> {
            String code = request.param("code", "");
            int dot = code.indexOf('.');
            if (dot <= 0) {
                return Reply.fail("400", "微信授权码无效");
            }
            return Reply.ok(request.server.store.forOpenId(code.substring(0, dot)).toUser());
        });
    }
}
