/*
 * Stores night-mode state as a Realm object keyed by id: an on flag, a type, an intensity and a
 * schedule bounded by two strings, each mapped to a Gson key. The whitelist appears twice, as a
 * raw JsonElement under "whitelist" and as JSON array text in name. NightModeDto.from reads only
 * name and parses it into a list of strings.
 */
package com.veltedex.bluelightfilter.nightmode.data.models.permission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NightMode extends RealmObject {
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

    /**
     * No range is enforced here; any int is stored as given.
     */
    @Expose
    @SerializedName("intensity")
    public int intensity;

    @Expose
    @SerializedName("is_schedule_on")
    public boolean scheduleOn;

    /**
     * Plain strings with no format check in this class.
     */
    @Expose
    @SerializedName("schedule_from")
    public String scheduleFrom;

    @Expose
    @SerializedName("schedule_to")
    public String scheduleTo;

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

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setScheduleOn(boolean scheduleOn) {
        this.scheduleOn = scheduleOn;
    }

    public void setScheduleFrom(String scheduleFrom) {
        this.scheduleFrom = scheduleFrom;
    }

    public void setScheduleTo(String scheduleTo) {
        this.scheduleTo = scheduleTo;
    }

    /**
     * The text set here is what NightModeDto.from parses. It must be a JSON array of strings to
     * produce whitelist entries.
     */
    public void setName(String name) {
        this.name = name;
    }
}
