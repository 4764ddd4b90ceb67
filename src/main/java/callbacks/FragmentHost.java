package callbacks;

import app.data.model.DeviceAccountInfo;

/**
 * The night-mode screen gets the account as onDataChanged.
 */
public interface FragmentHost extends views.FragmentHost {

    void onDataChanged(DeviceAccountInfo accountInfo);

    @Override
    default void showAccountInfo(DeviceAccountInfo accountInfo) {
        onDataChanged(accountInfo);
    }
}
