// Stands in for the account server's device settings endpoints: each device's night mode and proximity settings.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * A device starts with {@link #defaults}; PUT /settings/night_mode and /settings/proximity_mode replace the fields
 * sent (unknown fields answer 422) of the device the access token belongs to, and answer the stored part.
 */
public final class SettingsRoutes {
    private final ApiServer server;

    private SettingsRoutes(ApiServer server) {
        this.server = server;
    }

    static SettingsRoutes register(ApiServer server) {
        SettingsRoutes routes = new SettingsRoutes(server);
        server.route("PUT", "/settings/night_mode", req -> routes.save(req, "night_mode"));
        server.route("PUT", "/settings/proximity_mode", req -> routes.save(req, "proximity_mode"));
        return routes;
    }

    /** The settings (device JSON "settings") a new device starts with. */
    static JsonObject defaults(int deviceId) {
        String id = String.valueOf(deviceId);
        JsonObject permissions = part(id);
        for (String flag : new String[]{"google_service", "draw_overlays", "camera", "app_usage"}) {
            permissions.addProperty(flag, false);
        }
        JsonObject nightMode = part(id);
        nightMode.addProperty("is_on", false);
        nightMode.addProperty("type", 0);
        nightMode.addProperty("intensity", 30);
        nightMode.addProperty("is_schedule_on", false);
        nightMode.addProperty("schedule_from", "21:00");
        nightMode.addProperty("schedule_to", "07:00");
        nightMode.add("whitelist", new JsonArray());
        JsonObject proximity = part(id);
        proximity.addProperty("is_on", false);
        proximity.addProperty("type", 6);
        proximity.addProperty("warning_type", 0);
        proximity.addProperty("detection_type", 0);
        proximity.addProperty("calibrated_distance", 0f);
        proximity.addProperty("start_timeout", 5);
        proximity.addProperty("block_timeout", 3);
        proximity.addProperty("check_timeout", 1);
        proximity.addProperty("unblock_timeout", 3);
        proximity.addProperty("is_vibration_on", false);
        proximity.add("whitelist", new JsonArray());
        JsonObject additional = part(id);
        for (String flag : new String[]{"is_block_settings", "is_block_quick_settings", "is_delete_protection",
                "is_pincode_enabled", "recent_apps", "recent_apps_xiaomi"}) {
            additional.addProperty(flag, false);
        }
        additional.addProperty("request_review_timestamp", 0);
        additional.addProperty("request_review_type", 0);
        JsonObject settings = part(id);
        settings.add("permissions", permissions);
        settings.add("night_mode", nightMode);
        settings.add("proximity_mode", proximity);
        settings.add("additional_settings", additional);
        settings.addProperty("version_code", 1);
        return settings;
    }

    private static JsonObject part(String id) {
        JsonObject part = new JsonObject();
        part.addProperty("id", id);
        return part;
    }

    /** The stored settings of the device this access token was issued for, or null. */
    public JsonObject settingsFor(String accessToken) {
        JsonObject device = server.accounts.deviceForToken(accessToken);
        return device == null ? null : device.getAsJsonObject("settings");
    }

    private ApiServer.Reply save(ApiServer.Request req, String key) {
        JsonObject device = req.device();
        if (device == null) {
            return ApiServer.Reply.fail(401, 401);
        }
        synchronized (device) {
            JsonObject part = device.getAsJsonObject("settings").getAsJsonObject(key);
            for (Map.Entry<String, JsonElement> field : req.body().entrySet()) {
                if (field.getKey().equals("id") || !part.has(field.getKey())) {
                    return ApiServer.Reply.fail(422, 422, field.getKey());
                }
            }
            for (Map.Entry<String, JsonElement> field : req.body().entrySet()) {
                part.add(field.getKey(), field.getValue());
            }
            server.log("device " + device.get("id") + " " + key + " " + part);
            return ApiServer.Reply.ok(part);
        }
    }
}
