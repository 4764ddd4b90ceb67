package whitelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VendorScreensTest {

    @Test
    public void theOppoUsageAndIqooAutorunScreensOpenWhereInstalled() {
        Context ctx = RuntimeEnvironment.getApplication();
        ComponentName oppo = new ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity");
        ComponentName iqoo = new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.activity.autorun.AutoRunListActivity");
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(oppo);
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(iqoo);

        assertTrue(WhitelistIntents.hasOppoPowerUsage(ctx));
        Intent usage = WhitelistIntents.getOppoUsageIntents(ctx).get(0);
        assertNotNull(ctx.getPackageManager().resolveActivity(usage, PackageManager.MATCH_DEFAULT_ONLY));

        WhitelistIntents.loadWhitelistIntents(ctx);
        List<Intent> whitelist = WhitelistIntents.getWhitelistIntents();
        assertEquals(1, whitelist.size());
        assertEquals(iqoo, whitelist.get(0).getComponent());
    }
}
