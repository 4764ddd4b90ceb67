/*
 * Adds the refresh spinner and the app list for this screen to FragmentHost.
 */
package views;

import java.util.List;

import apps.AppEntry;

/**
 * The proximity whitelist screen: the app list and its refresh spinner.
 */
public interface ProximityWhitelistView extends FragmentHost {

    void setRefreshing(boolean refreshing);

    void showApps(List<AppEntry> apps);
}
