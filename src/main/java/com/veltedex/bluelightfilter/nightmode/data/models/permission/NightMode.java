package com.veltedex.bluelightfilter.nightmode.data.models.permission;

import io.realm.RealmObject;

/**
 * NightModeDto.from never reads whitelist; it parses the list from name, so values set only in
 * whitelist do not reach the DTO.
 */
public class NightMode extends RealmObject {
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
    @r8.c_2("intensity")
    public int intensity;

    @r8.a_2
    @r8.c_2("is_schedule_on")
    public boolean scheduleOn;

    @r8.a_2
    @r8.c_2("schedule_from")
    public String scheduleFrom;

    @r8.a_2
    @r8.c_2("schedule_to")
    public String scheduleTo;

    @r8.c_2("whitelist")
    public com.google.gson.i_2 whitelist;

    // Whitelist stored as a JSON array string
    public String name;
}
