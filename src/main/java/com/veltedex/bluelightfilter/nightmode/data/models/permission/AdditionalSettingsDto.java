/*
 * Holds a plain Java copy of AdditionalSettings that from() fills from the Realm object and
 * clone() duplicates. It adds spareFlag and spareInt, which have no source in AdditionalSettings,
 * so from() leaves them at false and 0.
 */
package com.veltedex.bluelightfilter.nightmode.data.models.permission;

public class AdditionalSettingsDto {
    public String id;
    public boolean blockSettings;
    public boolean blockQuickSettings;
    public boolean deleteProtection;
    public boolean pincodeEnabled;
    public boolean recentApps;
    public boolean recentAppsXiaomi;
    public int requestReviewTimestamp;
    public int requestReviewType;
    /**
     * Left false by from(); clone() is the only shown method that carries it over.
     */
    public boolean spareFlag;
    /**
     * Set by neither from() nor clone(), so it stays 0 unless assigned directly.
     */
    public int spareInt;

    /**
     * Copies the nine fields shared with AdditionalSettings. The argument is dereferenced without
     * a check, so it must be non-null.
     */
    public static AdditionalSettingsDto from(final AdditionalSettings additionalSettings) {
        final AdditionalSettingsDto dto = new AdditionalSettingsDto();
        dto.id = additionalSettings.id;
        dto.blockSettings = additionalSettings.blockSettings;
        dto.blockQuickSettings = additionalSettings.blockQuickSettings;
        dto.deleteProtection = additionalSettings.deleteProtection;
        dto.pincodeEnabled = additionalSettings.pincodeEnabled;
        dto.recentApps = additionalSettings.recentApps;
        dto.recentAppsXiaomi = additionalSettings.recentAppsXiaomi;
        dto.requestReviewTimestamp = additionalSettings.requestReviewTimestamp;
        dto.requestReviewType = additionalSettings.requestReviewType;
        return dto;
    }

    // Copies every field except id and spareInt
    @Override
    public AdditionalSettingsDto clone() {
        // Builds a new object instead of calling super.clone(), so the class needs no Cloneable.
        // For example, cloning a copy with id "a" and spareInt 5 gives id null and spareInt 0,
        // with the flags and review values unchanged.
        final AdditionalSettingsDto dto = new AdditionalSettingsDto();
        dto.blockSettings = blockSettings;
        dto.blockQuickSettings = blockQuickSettings;
        dto.deleteProtection = deleteProtection;
        dto.pincodeEnabled = pincodeEnabled;
        dto.recentApps = recentApps;
        dto.recentAppsXiaomi = recentAppsXiaomi;
        dto.requestReviewTimestamp = requestReviewTimestamp;
        dto.requestReviewType = requestReviewType;
        dto.spareFlag = spareFlag;
        return dto;
    }
}
