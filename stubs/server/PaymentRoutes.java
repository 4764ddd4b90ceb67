// Stands in for the account server's licence, payment, support and notification endpoints (in memory).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Accounts start unpaid: an account without a paid period is answered with status "debt". Only a test's own call
 * ({@link #setPaidPeriod}, {@link #registerCode}) grants paid time. Play purchases cannot be checked here, so their
 * verification is always refused; codes are refused unless registered. Error codes are the ones the app maps:
 * 24 payment method not available, 25 code incorrect.
 */
public final class PaymentRoutes {
    public static final int METHOD_NOT_AVAILABLE = 24;
    public static final int CODE_INCORRECT = 25;

    /** Card prices in US dollars; the provider returns to this page after a payment. */
    private static final Map<String, Integer> CARD_PRICES = Map.of(
            "com.veltedex.bluelightfilter.nightmode.inapp.year", 12, "com.veltedex.bluelightfilter.nightmode.inapp.month", 2);
    private static final String RESULT_URL = "https://vendor.example/payment/success";

    private final Map<String, Integer> codes = new HashMap<>();
    private final List<JsonObject> supportMessages = new ArrayList<>();
    private final Map<Integer, List<JsonObject>> notifications = new HashMap<>();
    private int nextNotificationId = 1;

    private final ApiServer server;

    private PaymentRoutes(ApiServer server) {
        this.server = server;
    }

    static PaymentRoutes register(ApiServer server) {
        PaymentRoutes routes = new PaymentRoutes(server);
        server.route("GET", "/account", routes::account);
        server.route("POST", "/payments/code", routes::payByCode);
        server.route("POST", "/payments/card", routes::cardForm);
        server.route("POST", "/payments/verify", routes::verifyPurchase);
        server.route("POST", "/support", routes::support);
        server.route("GET", "/notifications", routes::listNotifications);
        server.route("POST", "/notifications/read", routes::markRead);
        return routes;
    }

    /** Grants the account a paid period: mode "trial" or "license", ending days from now (0 or less: ended). */
    public synchronized void setPaidPeriod(JsonObject account, String mode, int days) {
        account.addProperty("mode", mode);
        account.addProperty("paid_to", time(days * 24L * 3600 * 1000));
        updateStatus(account);
    }

    /** Lets one code pay for the given number of days. */
    public synchronized void registerCode(String code, int days) {
        codes.put(code, days);
    }

    public synchronized List<JsonObject> supportMessages() {
        return new ArrayList<>(supportMessages);
    }

    /** Adds an unread notification for a device: type "expired_warning" (value = days), "expired" or "paid". */
    public synchronized JsonObject addNotification(int deviceId, String type, String plan, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("id", nextNotificationId++);
        item.addProperty("type", type);
        item.addProperty("plan", plan);
        item.addProperty("value", value);
        item.addProperty("created_at", time(0));
        item.addProperty("read", false);
        notifications.computeIfAbsent(deviceId, id -> new ArrayList<>()).add(item);
        return item;
    }

    private static void updateStatus(JsonObject account) {
        JsonElement paidTo = account.get("paid_to");
        boolean paid = paidTo != null && !paidTo.isJsonNull() && paidTo.getAsString().compareTo(time(0)) > 0;
        account.addProperty("status", paid ? "active" : "debt");
    }

    private synchronized ApiServer.Reply account(ApiServer.Request req) {
        if (req.user() == null) {
            return ApiServer.Reply.fail(401, 401);
        }
        updateStatus(req.user());
        JsonObject data = new JsonObject();
        data.add("account", req.user());
        data.add("device", req.device());
        return ApiServer.Reply.ok(data);
    }

    private synchronized ApiServer.Reply payByCode(ApiServer.Request req) {
        if (req.user() == null) {
            return ApiServer.Reply.fail(401, 401);
        }
        Integer days = codes.remove(req.field("code"));
        if (days == null) {
            return ApiServer.Reply.fail(400, CODE_INCORRECT);
        }
        JsonObject account = req.user();
        updateStatus(account);
        long from = "active".equals(account.get("status").getAsString())
                ? parse(account.get("paid_to").getAsString()) : System.currentTimeMillis();
        account.addProperty("mode", "license");
        account.addProperty("paid_to", format(new Date(from + days * 24L * 3600 * 1000)));
        updateStatus(account);
        JsonObject data = new JsonObject();
        data.addProperty("result", 1);
        return ApiServer.Reply.ok(data);
    }

    /** The provider's checkout form for one product; the order names the account, so a paid order could be credited. */
    private ApiServer.Reply cardForm(ApiServer.Request req) {
        if (req.user() == null) {
            return ApiServer.Reply.fail(401, 401);
        }
        Integer price = CARD_PRICES.get(req.field("product"));
        if (price == null) {
            return ApiServer.Reply.fail(400, METHOD_NOT_AVAILABLE);
        }
        JsonObject order = new JsonObject();
        order.addProperty("action", "pay");
        order.addProperty("amount", price);
        order.addProperty("currency", "USD");
        order.addProperty("description", req.field("product"));
        order.addProperty("order_id", req.user().get("id").getAsString() + "-" + System.currentTimeMillis());
        order.addProperty("result_url", RESULT_URL);
        String encoded = java.util.Base64.getEncoder().encodeToString(order.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        JsonObject data = new JsonObject();
        data.addProperty("form", "<form method=\"POST\" action=\"https://www.liqpay.ua/api/3/checkout\">"
                + "<input type=\"hidden\" name=\"data\" value=\"" + encoded + "\"/></form>"
                + "<script>document.forms[0].submit();</script>");
        return ApiServer.Reply.ok(data);
    }

    private ApiServer.Reply verifyPurchase(ApiServer.Request req) {
        server.log("purchase verification refused: " + req.field("sku"));
        return ApiServer.Reply.fail(req.user() == null ? 401 : 400, METHOD_NOT_AVAILABLE);
    }

    private synchronized ApiServer.Reply support(ApiServer.Request req) {
        if (req.field("message").trim().isEmpty()) {
            return ApiServer.Reply.fail(422, 422, "message");
        }
        JsonObject message = new JsonObject();
        message.addProperty("name", req.field("name"));
        message.addProperty("message", req.field("message"));
        message.add("user_id", req.user() == null ? null : req.user().get("id"));
        supportMessages.add(message);
        server.log("support message from " + req.field("name"));
        return ApiServer.Reply.ok(null);
    }

    private synchronized ApiServer.Reply listNotifications(ApiServer.Request req) {
        if (req.device() == null) {
            return ApiServer.Reply.fail(401, 401);
        }
        JsonArray list = new JsonArray();
        for (JsonObject item : notifications.getOrDefault(req.device().get("id").getAsInt(), new ArrayList<>())) {
            list.add(item.deepCopy());
        }
        return ApiServer.Reply.ok(list);
    }

    private synchronized ApiServer.Reply markRead(ApiServer.Request req) {
        if (req.device() == null) {
            return ApiServer.Reply.fail(401, 401);
        }
        for (JsonObject item : notifications.getOrDefault(req.device().get("id").getAsInt(), new ArrayList<>())) {
            item.addProperty("read", true);
        }
        return ApiServer.Reply.ok(null);
    }

    private static String time(long fromNowMillis) {
        return format(new Date(System.currentTimeMillis() + fromNowMillis));
    }

    private static SimpleDateFormat utc() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String format(Date date) {
        return utc().format(date);
    }

    private static long parse(String date) {
        try {
            return utc().parse(date).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }
}
