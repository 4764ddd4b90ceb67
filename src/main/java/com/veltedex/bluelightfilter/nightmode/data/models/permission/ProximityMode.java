package com.veltedex.bluelightfilter.nightmode.data.models.permission;

import io.realm.RealmObject;

/**
 * Realm object nested in PermissionSettings. ProximityModeDto.from copies every field except
 * whitelist and reads the whitelist from name instead.
 */
public class ProximityMode extends RealmObject {
    @r8.a_2
    @r8.c_2("id")
    public String id;

    @r8.a_2
    @r8.c_2("is_on")
    public boolean on;

    @r8.a_2
    @r8.c_2("type")
    public int type;

    @r8.a_2
    @r8.c_2("warning_type")
    public int warningType;

    @r8.a_2
    @r8.c_2("detection_type")
    public int detectionType;

    @r8.a_2
    @r8.c_2("calibrated_distance")
    public float calibratedDistance;

    @r8.a_2
    @r8.c_2("start_timeout")
    public int startTimeout;

    @r8.a_2
    @r8.c_2("block_timeout")
    public int blockTimeout;

    @r8.a_2
    @r8.c_2("check_timeout")
    public int checkTimeout;

    @r8.a_2
    @r8.c_2("unblock_timeout")
    public int unblockTimeout;

    @r8.a_2
    @r8.c_2("is_vibration_on")
    public boolean vibrationOn;

    @r8.c_2("whitelist")
    public com.google.gson.i_2 whitelist;

    // Whitelist stored as a JSON array string
    public String name;
}
