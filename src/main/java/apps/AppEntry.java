/*
 * Plain data holder for a list row, with public mutable fields and no behavior.
 */
package apps;

import android.graphics.drawable.Drawable;

/**
 * One launchable app in a whitelist screen; id is the package name.
 */
public class AppEntry {
    public String id;
    public String name;
    public Drawable icon;
    public boolean selected;
}
