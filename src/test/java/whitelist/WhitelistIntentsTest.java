/*
 * Checks, under Robolectric, which vendor auto-start and power screens WhitelistIntents returns
 * once activities are registered in the shadow package manager. The test first registers five
 * components from four vendor packages, because every lookup that follows only sees what is
 * registered. It then asserts on the Huawei startup lookup, the two presence checks, the Oppo
 * usage intent and the entries that loadWhitelistIntents appends.
 */
package whitelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WhitelistIntentsTest {

    @Test
    public void offersOnlyTheVendorScreensInstalledOnTheDevice() {
        Context ctx = RuntimeEnvironment.getApplication();
        ComponentName miui = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        ComponentName huawei = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(miui);
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(huawei);
        // The Huawei ProtectActivity is registered too, yet the startup list must still hold only
        // the startup-manager screen, and the protect list must not grow.
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.optimize.process.ProtectActivity"));
        ComponentName iqoo = new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.activity.autorun.AutoRunListActivity");
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(iqoo);
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.coloros.oppoguardelf",
                "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity"));

        List<Intent> startup = WhitelistIntents.getHuaweiStartupIntents(ctx);
        assertEquals(1, startup.size());
        assertEquals(huawei, startup.get(0).getComponent());
        assertTrue(WhitelistIntents.isHuaweiStartupManagerPresent(ctx));
        assertTrue(WhitelistIntents.hasOppoPowerUsage(ctx));
        // Resolving with flags 0 proves the first Oppo usage intent names an activity the shadow
        // package manager knows.
        assertNotNull(ctx.getPackageManager().resolveActivity(WhitelistIntents.getOppoUsageIntents(ctx).get(0), 0));

        // The lists are static and only ever appended to (other tests may have loaded them): check what this load adds.
        int before = WhitelistIntents.getWhitelistIntents() == null ? 0 : WhitelistIntents.getWhitelistIntents().size();
        int protectBefore = WhitelistIntents.getProtectIntents() == null ? 0 : WhitelistIntents.getProtectIntents().size();
        WhitelistIntents.loadWhitelistIntents(ctx);
        // A view of just the new tail: if earlier tests left 3 entries, before is 3 and added
        // starts at index 3.
        List<Intent> added = WhitelistIntents.getWhitelistIntents().subList(before, WhitelistIntents.getWhitelistIntents().size());
        // Of the five registered screens, the load appends only the MIUI and iQOO ones, MIUI
        // first.
        assertEquals(2, added.size());
        assertEquals(miui, added.get(0).getComponent());
        assertEquals(iqoo, added.get(1).getComponent());
        assertEquals(protectBefore, WhitelistIntents.getProtectIntents().size());
    }
}
