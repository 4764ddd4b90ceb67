/*
 * Checks the notifications tab of MainActivity. A notification added on the server for the
 * session's device appears as a list row with its text and colours. A second one added later
 * appears without user action after the screen's periodic refresh. The SignedIn rule gives the
 * signed-in session, its device id and the server.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.payments.SignedIn;

@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {
    @Rule
    public SignedIn session = new SignedIn();

    private static int background(RecyclerView list, int row) {
        // Reads a row's background colour; the cast needs the item_notif background to be a plain
        // ColorDrawable.
        return ((ColorDrawable) list.getChildAt(row).findViewById(R.id.item_notif).getBackground()).getColor();
    }

    @Test
    public void listsTheDevicesNotificationsAndRefreshesThemWhileShown() throws Exception {
        session.server.payments.addNotification(session.deviceId, "expired", "trial", "");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tab_notification).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_notification);
        // Rows arrive from a network call, so the test waits for the child count rather than only
        // idling.
        SignedIn.await(() -> list.getChildCount() == 1);

        TextView text = list.getChildAt(0).findViewById(R.id.desctipion_notification);
        assertEquals("Your trial period has expired", text.getText().toString());
        assertEquals(activity.getColor(R.color.red_10), text.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.grey_10), background(list, 0));

        SignedIn.settle();
        session.server.payments.addNotification(session.deviceId, "paid", "license", "");
        // 61 seconds of looper time pass, long enough for the screen's refresh to run once, and
        // the new row then shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        SignedIn.await(() -> list.getChildCount() == 2);

        assertEquals(activity.getColor(R.color.white), background(list, 0));
        assertEquals(activity.getColor(R.color.grey_10), background(list, 1));
    }
}
