/*
 * Drives the night-mode and proximity whitelist screens through the HomeTab rule with two apps
 * installed, checking the list after every row tap. rows() lays the RecyclerView out at a fixed
 * size and turns each child into text: header rows as their divider text in brackets, app rows as
 * the app name followed by a mark read from the checkbox drawable. Tapping an app moves it between
 * the selected section and the "Add apps" section. Each tap is checked against the stored
 * permissions and the uploaded value, and against the list rebuilt after going back and reopening
 * the screen. pull() fires the swipe-refresh listener by hand.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veltedex.bluelightfilter.nightmode.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WhitelistFragmentsTest {
    @Rule
    public HomeTab home = new HomeTab();

    @Before
    public void installApps() {
        // Reader is installed first, yet the expected first list shows Maps before Reader, so the
        // screen does not keep install order.
        HomeTab.installApp("com.example.reader", "Reader");
        HomeTab.installApp("com.example.maps", "Maps");
    }

    /** The rows' texts, a selected app marked "+", an unselected one "-". */
    private String rows() {
        RecyclerView list = home.view(R.id.recycler);
        // RecyclerView creates child views only during layout, so without this measure and layout
        // getChildCount could be 0; 2000 px of height lets every row of this short list exist, so
        // child index equals row position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.app_name);
            // Only app rows have an app_name view, so a missing one marks a header row.
            if (name == null) {
                rows.append('[').append(((TextView) row.findViewById(R.id.divider)).getText()).append("] ");
            } else {
                Drawable box = ((ImageView) row.findViewById(R.id.checkbox_icon)).getDrawable();
                // The ImageView carries no checked flag, so the state is read from the resource
                // its drawable was created from.
                rows.append(name.getText()).append(shadowOf(box).getCreatedFromResId() == R.drawable.checkbox_checked ? "+ " : "- ");
            }
        }
        // Drops the space left after the last row.
        return rows.toString().trim();
    }

    /**
     * position is a child index that counts headers: in the first night-mode list, [Apps without
     * night mode] is 0, [No apps selected] 1, [Add apps] 2, Maps 3 and Reader 4.
     */
    private void tapRow(int position) throws InterruptedException {
        RecyclerView list = home.view(R.id.recycler);
        // Runs pending main-thread work first so the children match the current data before one is
        // clicked.
        HomeTab.idle();
        list.getChildAt(position).findViewById(R.id.bg_item).performClick();
        // Lets the click's updates and storage work finish before the caller asserts.
        HomeTab.settle();
    }

    @Test
    public void nightModeWhitelistMovesTappedAppsAndStoresThem() throws Exception {
        home.tap(R.id.night_mode);
        home.tap(R.id.night_mode_whitelist);
        assertEquals("[Apps without night mode] [No apps selected] [Add apps] Maps- Reader-", rows());

        // Position 4 is Reader; selecting it replaces the "No apps selected" placeholder with
        // Reader marked "+".
        tapRow(4);
        assertEquals("[Apps without night mode] Reader+ [Add apps] Maps-", rows());
        // The selection must appear in the stored permissions and be sent as a JSON array of
        // package names.
        assertEquals(Arrays.asList("com.example.reader"), home.stored().permissions.nightMode.whitelist);
        assertEquals("[\"com.example.reader\"]", home.uploaded("night_mode", "whitelist", "[\"com.example.reader\"]"));

        // Back and reopen rebuild the screen, so the same rows prove the choice was read back from
        // storage.
        home.tap(R.id.back);
        home.tap(R.id.night_mode_whitelist);
        assertEquals("[Apps without night mode] Reader+ [Add apps] Maps-", rows());
    }

    @Test
    public void proximityWhitelistMovesTappedAppsAndStoresThem() throws Exception {
        home.tap(R.id.proximity);
        home.tap(R.id.proximity_whitelist);
        // Position 3 is Maps in the first list, the first app under "Add apps".
        tapRow(3);
        assertEquals("[Apps without proximity warning] Maps+ [Add apps] Reader-", rows());
        assertEquals(Arrays.asList("com.example.maps"), home.stored().permissions.proximityMode.whitelist);
        assertEquals("[\"com.example.maps\"]", home.uploaded("proximity_mode", "whitelist", "[\"com.example.maps\"]"));

        home.tap(R.id.back);
        home.tap(R.id.proximity_whitelist);
        assertEquals("[Apps without proximity warning] Maps+ [Add apps] Reader-", rows());

        // Position 1 is now Maps, right under the header; unselecting it brings back the
        // placeholder and puts Maps after Reader, not in its earlier place.
        tapRow(1);
        assertEquals("[Apps without proximity warning] [No apps selected] [Add apps] Reader- Maps-", rows());
        // Clearing the last app stores an empty list.
        assertEquals(Arrays.asList(), home.stored().permissions.proximityMode.whitelist);
    }

    /** Pulls the shown list down; true while its spinner still turns afterwards. */
    private boolean pull() throws Exception {
        SwipeRefreshLayout layout = home.view(R.id.swipeRefreshLayout);
        // Sets the spinner on first, as the pull gesture would, so the return value shows whether
        // the listener turned it off.
        layout.setRefreshing(true);
        // SwipeRefreshLayout has no public call that runs its refresh listener, so it is read from
        // the private mListener field; this depends on that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        return layout.isRefreshing();
    }

    @Test
    public void pullingAWhitelistOnlyStopsTheSpinner() throws Exception {
        home.tap(R.id.proximity);
        home.tap(R.id.proximity_whitelist);
        assertFalse(pull());
        // Two backs leave the proximity whitelist and then the proximity screen before night mode
        // is opened.
        home.tap(R.id.back);
        home.tap(R.id.back);
        home.tap(R.id.night_mode);
        home.tap(R.id.night_mode_whitelist);
        assertFalse(pull());
    }
}
