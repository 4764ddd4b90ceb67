/*
 * Stores a group of on/off options and two review-request integers as a Realm object keyed by a
 * string id, with each field tied to a snake_case JSON key for Gson. All fields are public and are
 * copied one by one into AdditionalSettingsDto.from, so a new field here also needs a line there.
 */
package com.veltedex.bluelightfilter.nightmode.data.models.permission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AdditionalSettings extends RealmObject {

    /**
     * As the Realm primary key, id must be unique among stored AdditionalSettings objects.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    public String id;

    @Expose
    @SerializedName("is_block_settings")
    public boolean blockSettings;

    @Expose
    @SerializedName("is_block_quick_settings")
    public boolean blockQuickSettings;

    @Expose
    @SerializedName("is_delete_protection")
    public boolean deleteProtection;

    @Expose
    @SerializedName("is_pincode_enabled")
    public boolean pincodeEnabled;

    @Expose
    @SerializedName("recent_apps")
    public boolean recentApps;

    @Expose
    @SerializedName("recent_apps_xiaomi")
    public boolean recentAppsXiaomi;

    /**
     * Held as an int, so any timestamp written here must fit in 32 bits.
     */
    @Expose
    @SerializedName("request_review_timestamp")
    public int requestReviewTimestamp;

    @Expose
    @SerializedName("request_review_type")
    public int requestReviewType;

    /**
     * Only id, the two review values and pincodeEnabled have setters; the other flags are written
     * through their public fields.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setRequestReviewTimestamp(int requestReviewTimestamp) {
        this.requestReviewTimestamp = requestReviewTimestamp;
    }

    public void setRequestReviewType(int requestReviewType) {
        this.requestReviewType = requestReviewType;
    }

    public void setPincodeEnabled(boolean pincodeEnabled) {
        this.pincodeEnabled = pincodeEnabled;
    }
}
