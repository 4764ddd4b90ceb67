/*
 * Checks that clearAll resets the session fields but keeps the intro flag and the token device id.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParentalControlPrefsTest {

    @Test
    public void logoutClearsTheSessionButKeepsDeviceState() {
        ParentalControlPrefs prefs = new ParentalControlPrefs(RuntimeEnvironment.getApplication());
        prefs.setAuthToken("abc");
        prefs.setAuthorized(true);
        prefs.setPincodeEnabled(true);
        prefs.setIntroShown(true);
        prefs.setTokenDeviceId("device-1");
        // A new instance reads the stored token, which shows it is persisted, and the getter adds
        // the Bearer prefix.
        assertEquals("Bearer abc", new ParentalControlPrefs(RuntimeEnvironment.getApplication()).getAuthToken());

        prefs.clearAll();

        assertEquals("", prefs.getAuthToken());
        assertFalse(prefs.isAuthorized());
        assertFalse(prefs.isPincodeEnabled());
        // Device state survives the clear: the intro flag and the device id set before it come
        // back unchanged.
        assertTrue(prefs.isIntroShown());
        assertEquals("device-1", prefs.getTokenDeviceId());
    }
}
