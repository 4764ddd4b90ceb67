/*
 * Divider row that extends the app row type so headers and apps share one list; its constructor
 * leaves id, name and icon unset.
 */
package apps;

/**
 * A divider row of the whitelist: kind 2 is the "no apps" row, any other kind a header; group 1 is
 * the selected apps header, 2 the empty row, 3 the header of the other apps.
 */
public class HeaderEntry extends AppEntry {
    public int kind;
    public int color;
    public int group;

    public HeaderEntry(int kind, int color, int group) {
        this.kind = kind;
        this.color = color;
        this.group = group;
    }
}
