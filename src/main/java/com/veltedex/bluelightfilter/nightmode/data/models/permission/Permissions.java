/*
 * Stores four permission flags as a Realm object keyed by id, with Gson key names; PermissionsDto
 * copies them.
 */
package com.veltedex.bluelightfilter.nightmode.data.models.permission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Permissions extends RealmObject {

    @Expose
    @SerializedName("id")
    @PrimaryKey
    public String id;

    @Expose
    @SerializedName("google_service")
    public boolean googleService;

    @Expose
    @SerializedName("draw_overlays")
    public boolean drawOverlays;

    @Expose
    @SerializedName("camera")
    public boolean camera;

    @Expose
    @SerializedName("app_usage")
    public boolean appUsage;

    /**
     * id is the only field with a setter; the flags are set through their public fields.
     */
    public void setId(String id) {
        this.id = id;
    }
}
