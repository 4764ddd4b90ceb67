/*
 * Mutable holder for one displayed row; callers set the public fields directly, with no accessors.
 */
package notifications;

/**
 * One row of the notifications list. icon is a drawable resource id.
 */
public class DeviceItem {
    public String text;
    public int icon;
    public String date;
    public boolean highlighted;
    public boolean read;
}
