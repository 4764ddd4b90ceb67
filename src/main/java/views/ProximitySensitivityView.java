package views;

import app.data.model.DeviceAccountInfo;

/**
 * A proximity settings screen: redraws from the stored settings.
 */
public interface ProximitySensitivityView extends FragmentHost {

    void onSettingsChanged(DeviceAccountInfo accountInfo);

    @Override
    default void showAccountInfo(DeviceAccountInfo accountInfo) {
        onSettingsChanged(accountInfo);
    }
}
