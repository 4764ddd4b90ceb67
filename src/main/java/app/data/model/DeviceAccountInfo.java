/*
 * Builds a plain, non-Realm view of a DeviceAccount and answers questions about its permission
 * settings. fromAccount copies the identity fields, reformats lastActivityAt into a display string
 * stored as lastLoginAt, and converts the stored settings into a PermissionSettingsDto. The query
 * methods then read that DTO. Whenever any level of it is null, they return false, 0 or an empty
 * list.
 */
package app.data.model;

import android.os.Build;

import com.veltedex.bluelightfilter.nightmode.data.models.permission.PermissionSettingsDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeviceAccountInfo {
    public int id;
    public String name;
    public String createdAt;
    public String updatedAt;
    public String deviceIdentifier;
    public String osType;
    public String avatarFullUrl;
    public String lastLoginAt;
    public PermissionSettingsDto permissions;

    /**
     * Returns null for a null source. createdAt and updatedAt are copied unformatted, unlike the
     * activity time.
     */
    public static DeviceAccountInfo fromAccount(DeviceAccount source, SimpleDateFormat displayFormat, SimpleDateFormat serverFormat) {
        if (source == null)
            return null;

        DeviceAccountInfo device = new DeviceAccountInfo();
        device.id = source.getId();
        device.name = source.getName();
        device.createdAt = source.getCreatedAt();
        device.updatedAt = source.getUpdatedAt();
        device.deviceIdentifier = source.getDeviceIdentifier();
        device.osType = source.getOsType();
        device.avatarFullUrl = source.getAvatarFullUrl();

        // lastActivityAt is parsed with serverFormat and rewritten in displayFormat. Any
        // failure, including a null format, is caught, so lastLoginAt stays null and the rest of
        // the copy is still returned.
        try {
            if (source.getLastActivityAt() != null) {
                Date lastActivity = serverFormat.parse(source.getLastActivityAt());
                device.lastLoginAt = displayFormat.format(lastActivity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // permissions stays null when the account has no settings, which makes every query below
        // return its default.
        if (source.getSettings() != null) {
            device.permissions = PermissionSettingsDto.from(source.getSettings());
        }

        return device;
    }

    /**
     * Missing permissions or proximity settings give 0. Any value other than 2 passes through on
     * every Android version; for example, 1 stays 1.
     */
    public int getWarningType() {
        int warningType = 0;
        if (permissions != null && permissions.proximityMode != null) {
            warningType = permissions.proximityMode.warningType;
        }

        // On Android 12 and later, type 2 falls back to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && warningType == 2)
            return 0;

        return warningType;
    }

    public boolean isNightModeOn() {
        return permissions != null && permissions.nightMode != null && permissions.nightMode.on;
    }

    public boolean isProximityModeOn() {
        return permissions != null && permissions.proximityMode != null && permissions.proximityMode.on;
    }

    public boolean isVibrationOn() {
        return permissions != null && permissions.proximityMode != null && permissions.proximityMode.vibrationOn;
    }

    /**
     * Returns a fresh empty list when settings are missing. Otherwise it returns the DTO's own
     * list rather than a copy, so adding to the result changes permissions.
     */
    public List<String> getNightModeWhitelist() {
        if (permissions == null || permissions.nightMode == null)
            return new ArrayList<>();
        return permissions.nightMode.whitelist;
    }

    public List<String> getProximityWhitelist() {
        if (permissions == null || permissions.proximityMode == null)
            return new ArrayList<>();
        return permissions.proximityMode.whitelist;
    }

    /**
     * Missing settings give 0, which callers cannot tell apart from a stored 0.
     */
    public int getRequestReviewTimestamp() {
        if (permissions == null || permissions.additionalSettings == null)
            return 0;
        return permissions.additionalSettings.requestReviewTimestamp;
    }

    public int getRequestReviewType() {
        if (permissions == null || permissions.additionalSettings == null)
            return 0;
        return permissions.additionalSettings.requestReviewType;
    }
}
