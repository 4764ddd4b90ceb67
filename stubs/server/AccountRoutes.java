// Stands in for the account server's auth endpoints: users, mailed codes, password tokens, devices, issued tokens.
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * The codes a real server would mail are written to the server log and can be read with {@link #codeFor}.
 * Error codes are the ones the app maps: 1 wrong email/password, 5 not verified, 11 account exists, 28 device limit;
 * a wrong or stale code or token answers 400 with {@link #WRONG_CODE}, an unknown email 404 with {@link #NO_ACCOUNT}.
 */
public final class AccountRoutes {
    public static final String REGISTER = "register";
    public static final String RESTORE = "restore";
    public static final int WRONG_CREDENTIALS = 1;
    public static final int NO_ACCOUNT = 2;
    public static final int WRONG_CODE = 3;
    public static final int NOT_VERIFIED = 5;
    public static final int ACCOUNT_EXISTS = 11;
    public static final int DEVICE_LIMIT = 28;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** Devices one account may link. */
    public int deviceLimit = 3;

    private final ApiServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> passwordTokens = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private int nextId = 1;

    private static final class User {
        final JsonObject account = new JsonObject();
        final List<JsonObject> devices = new ArrayList<>();
        String password;
        boolean verified;
    }

    private static final class Session {
        final User user;
        final JsonObject device;

        Session(User user, JsonObject device) {
            this.user = user;
            this.device = device;
        }
    }

    private AccountRoutes(ApiServer server) {
        this.server = server;
    }

    static AccountRoutes register(ApiServer server) {
        AccountRoutes routes = new AccountRoutes(server);
        server.route("POST", "/auth/login", routes::login);
        server.route("POST", "/auth/google", routes::google);
        server.route("POST", "/auth/register", routes::registerAccount);
        server.route("POST", "/auth/register/verify", routes::verifyRegistration);
        server.route("POST", "/auth/password/forgot", routes::forgotPassword);
        server.route("POST", "/auth/password/verify", routes::verifyPasswordCode);
        server.route("POST", "/auth/password/reset", routes::resetPassword);
        return routes;
    }

    /** The last code "mailed" to this email for this purpose ({@link #REGISTER} or {@link #RESTORE}), or null. */
    public synchronized String codeFor(String email, String purpose) {
        return codes.get(purpose + " " + email);
    }

    /** Creates a verified account, as one made earlier would be. */
    public synchronized JsonObject addUser(String email, String password, String name) {
        User user = newUser(email, name);
        user.password = password;
        user.verified = true;
        return user.account;
    }

    synchronized JsonObject userForToken(String accessToken) {
        Session session = accessToken == null ? null : sessions.get(accessToken);
        return session == null ? null : session.user.account;
    }

    synchronized JsonObject deviceForToken(String accessToken) {
        Session session = accessToken == null ? null : sessions.get(accessToken);
        return session == null ? null : session.device;
    }

    private synchronized ApiServer.Reply login(ApiServer.Request req) {
        User user = users.get(req.field("email"));
        if (user == null || user.password == null || !user.password.equals(req.field("password"))) {
            return ApiServer.Reply.fail(401, WRONG_CREDENTIALS);
        }
        if (!user.verified) {
            return ApiServer.Reply.fail(403, NOT_VERIFIED);
        }
        return signIn(user, req);
    }

    /** Any Google id token is taken as proof of the email (sign-in service stand-in). */
    private synchronized ApiServer.Reply google(ApiServer.Request req) {
        String email = req.field("email");
        if (req.field("id_token").isEmpty()) {
            return ApiServer.Reply.fail(401, WRONG_CREDENTIALS);
        }
        if (!EMAIL.matcher(email).matches()) {
            return ApiServer.Reply.fail(422, 422, "email");
        }
        User user = users.get(email);
        if (user == null) {
            user = newUser(email, req.field("name"));
        }
        user.verified = true;
        return signIn(user, req);
    }

    private synchronized ApiServer.Reply registerAccount(ApiServer.Request req) {
        String email = req.field("email");
        String name = req.field("name");
        String password = req.field("password");
        ApiServer.Reply invalid = checkForm(email, name, password);
        if (invalid != null) {
            return invalid;
        }
        User user = users.get(email);
        if (user != null && user.verified) {
            return ApiServer.Reply.fail(409, ACCOUNT_EXISTS);
        }
        boolean known = user != null;
        if (!known) {
            user = newUser(email, name);
        }
        user.password = password;
        mailCode(email, REGISTER);
        // a known unverified account gets a new code and is sent to code entry
        return known ? ApiServer.Reply.fail(403, NOT_VERIFIED) : ApiServer.Reply.ok(null);
    }

    private synchronized ApiServer.Reply verifyRegistration(ApiServer.Request req) {
        String email = req.field("email");
        User user = users.get(email);
        if (user == null || !takeCode(email, REGISTER, req.field("code"))) {
            return ApiServer.Reply.fail(400, WRONG_CODE);
        }
        user.verified = true;
        return signIn(user, req);
    }

    private synchronized ApiServer.Reply forgotPassword(ApiServer.Request req) {
        String email = req.field("email");
        if (!users.containsKey(email)) {
            return ApiServer.Reply.fail(404, NO_ACCOUNT);
        }
        mailCode(email, RESTORE);
        return ApiServer.Reply.ok(null);
    }

    private synchronized ApiServer.Reply verifyPasswordCode(ApiServer.Request req) {
        String email = req.field("email");
        if (!takeCode(email, RESTORE, req.field("code"))) {
            return ApiServer.Reply.fail(400, WRONG_CODE);
        }
        String token = UUID.randomUUID().toString();
        passwordTokens.put(token, email);
        JsonObject data = new JsonObject();
        data.addProperty("password_token", token);
        return ApiServer.Reply.ok(data);
    }

    private synchronized ApiServer.Reply resetPassword(ApiServer.Request req) {
        String email = req.field("email");
        String password = req.field("password");
        if (!email.equals(passwordTokens.get(req.field("password_token")))) {
            return ApiServer.Reply.fail(400, WRONG_CODE);
        }
        if (password.length() < 6) {
            return ApiServer.Reply.fail(422, 422, "password");
        }
        passwordTokens.remove(req.field("password_token"));
        User user = users.get(email);
        user.password = password;
        user.verified = true;
        return signIn(user, req);
    }

    private ApiServer.Reply checkForm(String email, String name, String password) {
        if (!EMAIL.matcher(email).matches()) {
            return ApiServer.Reply.fail(422, 422, "email");
        }
        if (name.trim().isEmpty()) {
            return ApiServer.Reply.fail(422, 422, "name");
        }
        if (password.length() < 6) {
            return ApiServer.Reply.fail(422, 422, "password");
        }
        return null;
    }

    private User newUser(String email, String name) {
        User user = new User();
        user.account.addProperty("id", nextId++);
        user.account.addProperty("name", name);
        user.account.addProperty("email", email);
        user.account.addProperty("status", "debt");
        user.account.add("paid_to", null);
        user.account.add("mode", null);
        user.account.add("phone", null);
        user.account.addProperty("updated_at", time(0));
        users.put(email, user);
        return user;
    }

    private void mailCode(String email, String purpose) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(purpose + " " + email, code);
        server.log("mail to " + email + ": " + purpose + " code " + code);
    }

    private boolean takeCode(String email, String purpose, String code) {
        String key = purpose + " " + email;
        if (code.isEmpty() || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    /** Links the request's device (within the limit) and issues tokens: data = AuthResponse. */
    private ApiServer.Reply signIn(User user, ApiServer.Request req) {
        String identifier = req.field("device_identifier");
        JsonObject device = null;
        for (JsonObject known : user.devices) {
            if (known.get("device_identifier").getAsString().equals(identifier)) {
                device = known;
            }
        }
        if (device == null) {
            if (user.devices.size() >= deviceLimit) {
                return ApiServer.Reply.fail(403, DEVICE_LIMIT);
            }
            device = new JsonObject();
            device.addProperty("id", user.devices.size() + 1000 * user.account.get("id").getAsInt());
            device.addProperty("name", req.field("device_name"));
            device.addProperty("created_at", time(0));
            device.addProperty("user_id", user.account.get("id").getAsInt());
            device.addProperty("device_identifier", identifier);
            device.addProperty("os_type", req.field("os_type"));
            device.add("settings", SettingsRoutes.defaults(device.get("id").getAsInt()));
            user.devices.add(device);
        }
        device.addProperty("push_token", req.field("push_token"));
        device.addProperty("updated_at", time(0));
        device.addProperty("last_login_at", time(0));
        JsonObject tokens = new JsonObject();
        // Access tokens are random UUIDs kept only in the in-memory session map, and no session is
        // ever removed, so this stub keeps accepting an access token after the expiry given in the
        // reply; the refresh token is not stored, so nothing here can redeem it.
        String access = UUID.randomUUID().toString();
        tokens.addProperty("access_token", access);
        tokens.addProperty("access_token_expires_at", time(24L * 3600 * 1000));
        tokens.addProperty("refresh_token", UUID.randomUUID().toString());
        tokens.addProperty("refresh_token_expires_at", time(30L * 24 * 3600 * 1000));
        sessions.put(access, new Session(user, device));
        JsonObject data = new JsonObject();
        data.add("account", user.account);
        data.add("tokens", tokens);
        data.add("device", device);
        return ApiServer.Reply.ok(data);
    }

    private static String time(long fromNowMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(System.currentTimeMillis() + fromNowMillis));
    }
}
