/*
 * Holds a plain copy of Permissions, with each field copied one to one.
 */
package com.veltedex.bluelightfilter.nightmode.data.models.permission;

public class PermissionsDto {
    public String id;
    public boolean googleService;
    public boolean drawOverlays;
    public boolean camera;
    public boolean appUsage;

    /**
     * The argument must be non-null, since it is read without a check.
     */
    public static PermissionsDto from(final Permissions permissions) {
        final PermissionsDto dto = new PermissionsDto();
        dto.id = permissions.id;
        dto.googleService = permissions.googleService;
        dto.drawOverlays = permissions.drawOverlays;
        dto.camera = permissions.camera;
        dto.appUsage = permissions.appUsage;
        return dto;
    }
}
