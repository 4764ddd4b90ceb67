/*
 * Stores proximity-mode settings as a Realm object keyed by id: on and vibration flags, three
 * integer modes, a calibrated float distance and four integer timeouts, each tied to a Gson key.
 * As in NightMode, the whitelist is held both as a raw JsonElement and as JSON array text in name.
 * ProximityModeDto reads only name. Every field except the JsonElement has a setter.
 */
package com.veltedex.bluelightfilter.nightmode.data.models.permission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ProximityMode extends RealmObject {
    @Expose
    @SerializedName("id")
    @PrimaryKey
    public String id;

    @Expose
    @SerializedName("is_on")
    public boolean on;

    @Expose
    @SerializedName("type")
    public int type;

    @Expose
    @SerializedName("warning_type")
    public int warningType;

    @Expose
    @SerializedName("detection_type")
    public int detectionType;

    /**
     * Stored as a float; no bounds are checked here.
     */
    @Expose
    @SerializedName("calibrated_distance")
    public float calibratedDistance;

    /**
     * The four timeouts are plain ints with no unit or range enforced in this class.
     */
    @Expose
    @SerializedName("start_timeout")
    public int startTimeout;

    @Expose
    @SerializedName("block_timeout")
    public int blockTimeout;

    @Expose
    @SerializedName("check_timeout")
    public int checkTimeout;

    @Expose
    @SerializedName("unblock_timeout")
    public int unblockTimeout;

    @Expose
    @SerializedName("is_vibration_on")
    public boolean vibrationOn;

    @SerializedName("whitelist")
    public com.google.gson.JsonElement whitelist;

    // Whitelist stored as a JSON array string
    public String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWarningType(int warningType) {
        this.warningType = warningType;
    }

    public void setDetectionType(int detectionType) {
        this.detectionType = detectionType;
    }

    public void setStartTimeout(int startTimeout) {
        this.startTimeout = startTimeout;
    }

    public void setBlockTimeout(int blockTimeout) {
        this.blockTimeout = blockTimeout;
    }

    public void setCheckTimeout(int checkTimeout) {
        this.checkTimeout = checkTimeout;
    }

    public void setUnblockTimeout(int unblockTimeout) {
        this.unblockTimeout = unblockTimeout;
    }

    public void setVibrationOn(boolean vibrationOn) {
        this.vibrationOn = vibrationOn;
    }

    /**
     * This text is what ProximityModeDto.from parses into its whitelist list.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setCalibratedDistance(float calibratedDistance) {
        this.calibratedDistance = calibratedDistance;
    }
}
