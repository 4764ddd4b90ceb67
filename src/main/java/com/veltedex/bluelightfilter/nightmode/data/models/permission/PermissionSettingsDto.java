/*
 * Builds a plain copy of a PermissionSettings tree by calling each child DTO's from() in turn.
 */
package com.veltedex.bluelightfilter.nightmode.data.models.permission;

public class PermissionSettingsDto {
    public String id;
    public PermissionsDto permissions;
    public NightModeDto nightMode;
    public ProximityModeDto proximityMode;
    public AdditionalSettingsDto additionalSettings;
    public int versionCode;

    public static PermissionSettingsDto from(final PermissionSettings permissionSettings) {
        final PermissionSettingsDto dto = new PermissionSettingsDto();
        dto.id = permissionSettings.id;
        // id and versionCode are copied directly; the four child objects are converted below.
        dto.versionCode = permissionSettings.versionCode;
        // Each child is converted only when present, since the child from() methods dereference
        // their argument without a check. A missing child stays null in the DTO.
        if (permissionSettings.permissions != null)
            dto.permissions = PermissionsDto.from(permissionSettings.permissions);
        if (permissionSettings.nightMode != null)
            dto.nightMode = NightModeDto.from(permissionSettings.nightMode);
        if (permissionSettings.proximityMode != null)
            dto.proximityMode = ProximityModeDto.from(permissionSettings.proximityMode);
        if (permissionSettings.additionalSettings != null)
            dto.additionalSettings = AdditionalSettingsDto.from(permissionSettings.additionalSettings);
        return dto;
    }
}
