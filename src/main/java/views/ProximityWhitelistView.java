package views;

import java.util.List;

import app.data.model.DeviceAccountInfo;
import apps.AppEntry;

/**
 * The proximity whitelist screen: the app list and its refresh spinner.
 */
public interface ProximityWhitelistView extends FragmentHost {

    void onAccountInfo(DeviceAccountInfo accountInfo);

    void setRefreshing(boolean refreshing);

    void showApps(List<AppEntry> apps);

    @Override
    default void showAccountInfo(DeviceAccountInfo accountInfo) {
        onAccountInfo(accountInfo);
    }
}
