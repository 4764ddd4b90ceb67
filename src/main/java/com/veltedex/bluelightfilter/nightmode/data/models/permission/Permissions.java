package com.veltedex.bluelightfilter.nightmode.data.models.permission;

import io.realm.RealmObject;

/**
 * Realm object nested in PermissionSettings; every flag defaults to false.
 */
public class Permissions extends RealmObject {

    @r8.a_2
    @r8.c_2("id")
    public String id;

    @r8.a_2
    @r8.c_2("google_service")
    public boolean googleService;

    @r8.a_2
    @r8.c_2("draw_overlays")
    public boolean drawOverlays;

    @r8.a_2
    @r8.c_2("camera")
    public boolean camera;

    @r8.a_2
    @r8.c_2("app_usage")
    public boolean appUsage;
}
