// Stands in for the app's account and sync server (none can be had here): JDK HttpServer on 127.0.0.1, state in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Adding endpoints: each group of endpoints has its own class in stubs/server/ (e.g. {@code server.PaymentRoutes}) with a
 * {@code static void register(ApiServer server)} that calls {@code server.route("POST", "/payments/buy", req -> ...)}
 * once per endpoint, and adds one line {@code XxxRoutes.register(this);} at the marked place in the constructor.
 * Paths are matched exactly (method + path, no query) against the app's Retrofit paths with a leading '/'.
 * A handler gets a {@link Request}: {@code body()} (the JSON object sent), {@code field(name)}, {@code header(name)},
 * and {@code user()} / {@code device()}: the account and device whose
 * {@code Authorization: Bearer <access_token>} came with the request (null when none or unknown; answer
 * {@code Reply.fail(401, ...)} then). It returns {@code Reply.ok(data)} (200, {"status":true,"data":data,"ts":..};
 * data is anything Gson writes: JsonElement, Map, model object, null) or {@code Reply.fail(http, errorCode, fields...)}
 * (4xx, {"status":false,"error_code":n,"errors":{field:[..]}}). Keep per-user state in the group's own class, keyed by
 * {@code user().get("id")}. {@code server.log(line)} writes a line a test or the operator can read ({@code log()}).
 */
public final class ApiServer {
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final AccountRoutes accounts;
    public final PaymentRoutes payments;
    public final SettingsRoutes settings;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    public ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        accounts = AccountRoutes.register(this);
        payments = PaymentRoutes.register(this);
        settings = SettingsRoutes.register(this);
        // further groups: XxxRoutes.register(this);
        http.start();
    }

    /** A server on a free port of 127.0.0.1. */
    public static ApiServer start() throws IOException {
        return new ApiServer(0);
    }

    /** Base URL for the app's client setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[server] " + line);
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Handler handler = routes.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            reply = handler == null ? Reply.fail(404, 404) : handler.handle(new Request(this, exchange));
        } catch (Exception e) {
            log("error " + exchange.getRequestURI() + ": " + e);
            reply = Reply.fail(500, 500);
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static final class Request {
        private final ApiServer server;
        private final HttpExchange exchange;
        private final JsonObject body;

        Request(ApiServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.exchange = exchange;
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            this.body = raw.startsWith("{") ? JsonParser.parseString(raw).getAsJsonObject() : new JsonObject();
        }

        public JsonObject body() {
            return body;
        }

        /** A body field as a string ("" when absent or null). */
        public String field(String name) {
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String accessToken() {
            String auth = header("Authorization");
            return auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        }

        /** The account JSON the request's access token was issued for, or null. */
        public JsonObject user() {
            return server.accounts.userForToken(accessToken());
        }

        /** The device JSON the request's access token was issued for, or null. */
        public JsonObject device() {
            return server.accounts.deviceForToken(accessToken());
        }
    }

    public static final class Reply {
        public final int status;
        public final String body;

        private Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(Object data) {
            JsonObject json = new JsonObject();
            json.addProperty("status", true);
            json.add("data", GSON.toJsonTree(data));
            json.addProperty("ts", System.currentTimeMillis() / 1000);
            return new Reply(200, GSON.toJson(json));
        }

        /** A failure with the app's error_code; each named field gets an entry under "errors". */
        public static Reply fail(int httpStatus, int errorCode, String... fields) {
            JsonObject json = new JsonObject();
            json.addProperty("status", false);
            json.addProperty("error_code", errorCode);
            if (fields.length > 0) {
                JsonObject errors = new JsonObject();
                for (String field : fields) {
                    com.google.gson.JsonArray messages = new com.google.gson.JsonArray();
                    messages.add("invalid " + field);
                    errors.add(field, messages);
                }
                json.add("errors", errors);
            }
            return new Reply(httpStatus, GSON.toJson(json));
        }
    }
}
