/*
 * Groups permissions, night mode, proximity mode and additional settings under one Realm object
 * keyed by id, along with a version code. PermissionSettingsDto.from copies it into plain DTOs.
 */
package com.veltedex.bluelightfilter.nightmode.data.models.permission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PermissionSettings extends RealmObject {

    @Expose
    @SerializedName("id")
    @PrimaryKey
    public String id;

    /**
     * Any linked object may be null; PermissionSettingsDto.from leaves the matching DTO field null
     * in that case.
     */
    @Expose
    @SerializedName("permissions")
    public Permissions permissions;

    @Expose
    @SerializedName("night_mode")
    public NightMode nightMode;

    @Expose
    @SerializedName("proximity_mode")
    public ProximityMode proximityMode;

    @Expose
    @SerializedName("additional_settings")
    public AdditionalSettings additionalSettings;

    /**
     * Package-private with no getter. PermissionSettingsDto reads it directly because both classes
     * share the package.
     */
    @Expose
    @SerializedName("version_code")
    int versionCode;

    public String getId() {
        return id;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public NightMode getNightMode() {
        return nightMode;
    }

    public ProximityMode getProximityMode() {
        return proximityMode;
    }

    public AdditionalSettings getAdditionalSettings() {
        return additionalSettings;
    }
}
