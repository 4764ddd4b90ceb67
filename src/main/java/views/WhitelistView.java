/*
 * Extends FragmentHost with a refresh spinner toggle and the list of apps to show.
 */
package views;

import java.util.List;

import apps.AppEntry;

/**
 * The night-mode whitelist screen: the app list and its refresh spinner.
 */
public interface WhitelistView extends FragmentHost {

    void setRefreshing(boolean refreshing);

    void showApps(List<AppEntry> apps);
}
