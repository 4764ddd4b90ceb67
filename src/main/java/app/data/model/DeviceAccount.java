/*
 * Holds one device record in two forms at once: as an object stored by Realm and as a JSON shape
 * mapped by Gson. Each persisted field carries @Expose and a @SerializedName that gives its
 * snake_case JSON key. The getters and setters only read and write those fields and add no checks.
 * DeviceAccountInfo reads this object to build a plain copy for display and permission queries.
 */
package app.data.model;

import com.veltedex.bluelightfilter.nightmode.data.models.permission.PermissionSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DeviceAccount extends RealmObject {
    /**
     * This is the Realm primary key, so every stored DeviceAccount needs a distinct id.
     */
    @PrimaryKey
    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("name")
    public String name;

    /**
     * All timestamps are kept as the raw strings received. Only lastActivityAt is parsed, and that
     * happens in DeviceAccountInfo using a server format passed in by the caller.
     */
    @Expose
    @SerializedName("created_at")
    public String createdAt;

    @Expose
    @SerializedName("updated_at")
    public String updatedAt;

    @Expose
    @SerializedName("user_id")
    public int userId;

    @Expose
    @SerializedName("device_identifier")
    public String deviceIdentifier;

    @Expose
    @SerializedName("os_type")
    public String osType;

    @Expose
    @SerializedName("deleted_at")
    public String deletedAt;

    @Expose
    @SerializedName("push_token")
    public String pushToken;

    @Expose
    @SerializedName("avatar_full_url")
    public String avatarFullUrl;

    /**
     * This is a nested object in both the Realm record and the JSON. DeviceAccountInfo converts it
     * to a PermissionSettingsDto for its queries.
     */
    @Expose
    @SerializedName("settings")
    public PermissionSettings settings;

    @Expose
    @SerializedName("last_login_at")
    public String lastLoginAt;

    /**
     * DeviceAccountInfo builds its lastLoginAt from this field, not from lastLoginAt above.
     */
    @Expose
    @SerializedName("last_activity_at")
    public String lastActivityAt;

    /**
     * Realm requires a public no-argument constructor on its model classes.
     */
    public DeviceAccount() {
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getLastLoginAt() {
        return lastLoginAt;
    }

    public void setLastLoginAt(String lastLoginAt) {
        this.lastLoginAt = lastLoginAt;
    }

    public void setAvatarFullUrl(String avatarFullUrl) {
        this.avatarFullUrl = avatarFullUrl;
    }

    public String getAvatarFullUrl() {
        return avatarFullUrl;
    }

    public PermissionSettings getSettings() {
        return settings;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getUserId() {
        return userId;
    }

    public void setSettings(PermissionSettings settings) {
        this.settings = settings;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getName() {
        return name;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getId() {
        return id;
    }

    public String getOsType() {
        return osType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setLastActivityAt(String lastActivityAt) {
        this.lastActivityAt = lastActivityAt;
    }

    public String getLastActivityAt() {
        return lastActivityAt;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }
}
