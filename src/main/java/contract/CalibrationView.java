package contract;

import app.data.model.DeviceAccountInfo;
import views.FragmentHost;

/**
 * The calibration screen.
 */
public interface CalibrationView extends FragmentHost {

    void onDeviceAccountInfo(DeviceAccountInfo accountInfo);

    @Override
    default void showAccountInfo(DeviceAccountInfo accountInfo) {
        onDeviceAccountInfo(accountInfo);
    }
}
