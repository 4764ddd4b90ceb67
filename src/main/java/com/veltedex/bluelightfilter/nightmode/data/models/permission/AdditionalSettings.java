package com.veltedex.bluelightfilter.nightmode.data.models.permission;

import io.realm.RealmObject;

public class AdditionalSettings extends RealmObject {

    @r8.a_2
    @r8.c_2("id")
    public String id;

    @r8.a_2
    @r8.c_2("is_block_settings")
    public boolean blockSettings;

    @r8.a_2
    @r8.c_2("is_block_quick_settings")
    public boolean blockQuickSettings;

    @r8.a_2
    @r8.c_2("is_delete_protection")
    public boolean deleteProtection;

    @r8.a_2
    @r8.c_2("is_pincode_enabled")
    public boolean pincodeEnabled;

    @r8.a_2
    @r8.c_2("recent_apps")
    public boolean recentApps;

    @r8.a_2
    @r8.c_2("recent_apps_xiaomi")
    public boolean recentAppsXiaomi;

    @r8.a_2
    @r8.c_2("request_review_timestamp")
    public int requestReviewTimestamp;

    @r8.a_2
    @r8.c_2("request_review_type")
    public int requestReviewType;
}
