/*
 * Lets a presenter toggle the refresh spinner and show the built notification rows.
 */
package views;

import java.util.List;

import notifications.DeviceItem;

public interface PeriodicRefreshView {

    void setRefreshing(boolean refreshing);

    void showNotifications(List<DeviceItem> notifications);
}
