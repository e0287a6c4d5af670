/*
 * Stand-in for the app's server, which can't be had: a small working replacement on the JDK's
 * com.sun.net.httpserver, with its state in memory. It answers the paths the app calls with the
 * envelope {code, msg, data, data2, data3} that HttpResponseBean parses. Each area of the app has
 * its own *Api class in this package that adds its paths in register(Server).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Server {

    /** The areas whose paths the server answers; each names a class with static register(Server). */
    static final String[] APIS = {
            "server.UserApi",
            "server.BookApi",
            "server.CommonApi",
            "server.FuncApi",
            "server.AdApi",
            "server.TdAdApi",
            "server.AdmobAdApi",
            "server.CenterApi",
            "server.MyApi",
            "server.WithdrawApi",
            "server.TaskApi",
            "server.ParkApi",
            "server.NewsApi",
            "server.GamesApi",
            "server.WebApi",
            "server.PassApi",
    };

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    public final Store store = new Store(this);

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        for (String api : APIS) {
            try {
                Class.forName(api).getMethod("register", Server.class).invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register " + api, e);
            }
        }
    }

    /** Starts a server on 127.0.0.1 at the given port (0 takes a free one). */
    public static Server start(int port) throws IOException {
        Server server = new Server(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers path with handler; a handler returns a Reply, a String of HTML, or a byte[]. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object result;
        int status = 200;
        try {
            Request request = new Request(this, exchange.getRequestMethod(), exchange.getRequestURI(),
                    readAll(exchange.getRequestBody()), exchange.getRequestHeaders().getFirst("Content-Type"));
            Handler handler = routes.get(request.path);
            if (handler == null) {
                status = 404;
                result = Reply.fail("404", "no such path: " + request.path);
            } else {
                result = handler.handle(request);
            }
        } catch (Reply.Refusal refusal) {
            result = refusal.reply;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = Reply.fail("500", String.valueOf(e));
        }
        byte[] body;
        String type;
        if (result instanceof byte[]) {
            body = (byte[]) result;
            type = "application/octet-stream";
        } else if (result instanceof String) {
            body = ((String) result).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            body = ((Reply) result).toJson().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** java server.Server [port]: serves until killed. */
    public static void main(String[] args) throws IOException {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("server on " + server.baseUrl());
    }
}
