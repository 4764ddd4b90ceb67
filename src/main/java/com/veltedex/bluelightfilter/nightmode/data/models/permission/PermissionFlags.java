/*
 * Holds four independent boolean flags with no behaviour; each defaults to false.
 */
package com.veltedex.bluelightfilter.nightmode.data.models.permission;

public class PermissionFlags {
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public boolean fourthFlag;
}
