package views;

import java.util.List;

import notifications.NotificationItem;

public interface PeriodicRefreshView {

    void setRefreshing(boolean refreshing);

    void showNotifications(List<NotificationItem> notifications);
}
