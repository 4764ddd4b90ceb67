package a3;

import app.data.model.DeviceAccountInfo;
import views.FragmentHost;

/**
 * The advanced proximity settings screen: redraws the four timeouts.
 */
public interface ProximitySettingsView extends FragmentHost {

    void onSettingsChanged(DeviceAccountInfo accountInfo);

    @Override
    default void showAccountInfo(DeviceAccountInfo accountInfo) {
        onSettingsChanged(accountInfo);
    }
}
