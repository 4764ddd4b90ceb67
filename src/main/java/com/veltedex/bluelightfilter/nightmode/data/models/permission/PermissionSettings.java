package com.veltedex.bluelightfilter.nightmode.data.models.permission;

import io.realm.RealmObject;

public class PermissionSettings extends RealmObject {

    @r8.a_2
    @r8.c_2("id")
    public String id;

    @r8.a_2
    @r8.c_2("permissions")
    public Permissions permissions;

    @r8.a_2
    @r8.c_2("night_mode")
    public NightMode nightMode;

    @r8.a_2
    @r8.c_2("proximity_mode")
    public ProximityMode proximityMode;

    @r8.a_2
    @r8.c_2("additional_settings")
    public AdditionalSettings additionalSettings;

    /**
     * Package-private, unlike the other fields; PermissionSettingsDto.from can read it because it
     * is in this package.
     */
    @r8.a_2
    @r8.c_2("version_code")
    int versionCode;
}
