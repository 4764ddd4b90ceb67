package views;

import java.util.List;

import app.data.model.DeviceAccountInfo;
import apps.AppEntry;

/**
 * The night-mode whitelist screen: the app list and its refresh spinner.
 */
public interface WhitelistView extends FragmentHost {

    void onAccountInfo(DeviceAccountInfo accountInfo);

    void setRefreshing(boolean refreshing);

    void showApps(List<AppEntry> apps);

    default void showLoading(boolean loading) {
        setRefreshing(loading);
    }

    @Override
    default void showAccountInfo(DeviceAccountInfo accountInfo) {
        onAccountInfo(accountInfo);
    }
}
