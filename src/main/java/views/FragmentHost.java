/*
 * A host screen that can show the account details it is given.
 */
package views;

import app.data.model.DeviceAccountInfo;

public interface FragmentHost {

    void showAccountInfo(DeviceAccountInfo accountInfo);
}
