package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.veltedex.bluelightfilter.nightmode.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.ParentalControlPrefs;
import app.injection.AppDependencies;

@RunWith(RobolectricTestRunner.class)
public class SyncManagerLocalStateTest {

    @Test
    public void localStateLivesInParentalControlPrefs() {
        AppDependencies app = App.from(RuntimeEnvironment.getApplication()).getAppComponent();
        SyncManager repository = app.repository();
        assertSame(repository, app.syncManager());
        ParentalControlPrefs prefs = new ParentalControlPrefs(RuntimeEnvironment.getApplication());

        prefs.setAuthorized(true);
        assertFalse(repository.isLoggedIn());
        prefs.setAuthToken("token-1");
        assertTrue(repository.isLoggedIn());

        prefs.setPincodeBlocked(true);
        prefs.setPincodeBlockedTime(String.valueOf(System.currentTimeMillis() + 90_000));
        assertTrue(repository.isPinBlocked());
        assertTrue(repository.getPinBlockedRemaining() > 80_000);
        prefs.setPincodeBlockedTime(String.valueOf(System.currentTimeMillis() - 1));
        assertFalse(repository.isPinBlocked());
        assertFalse(prefs.isPincodeBlocked());

        prefs.clearAll();
        assertFalse(repository.isLoggedIn());
        assertEquals(0, repository.getPinBlockedRemaining());
    }
}
