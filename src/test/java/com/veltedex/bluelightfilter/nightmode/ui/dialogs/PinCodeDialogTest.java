/*
 * Exercises PinCodeDialog in a bare FragmentActivity against real ParentalControlPrefs. It covers
 * creating and confirming a new four-digit PIN, mismatches and deleting, the lockout after wrong
 * entries, and the forgot-PIN path through VerificationActivity. show() attaches listeners that
 * count successful entries in entered and record dismissal in dismissed; JUnit makes a new
 * instance per test, so both start at zero. Digits are typed by clicking keypad buttons and idling
 * after each one, so the dialog's state changes before the next digit.
 */
package com.veltedex.bluelightfilter.nightmode.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.auth.VerificationActivity;
import com.veltedex.bluelightfilter.nightmode.ui.main.BlockedPinCodeActivity;

import app.config.ParentalControlPrefs;

@RunWith(RobolectricTestRunner.class)
public class PinCodeDialogTest {
    /**
     * Indexed by digit value, for example DIGITS['7' - '0'] is R.id.seven.
     */
    private static final int[] DIGITS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four,
            R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine};

    private FragmentActivity activity;
    private ParentalControlPrefs prefs;
    /**
     * Counts listener calls, so a rejected or blocked entry leaves it unchanged.
     */
    private int entered;
    private boolean dismissed;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The dialog's writes are read back through this object, so both see the same stored
        // values.
        prefs = new ParentalControlPrefs(activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PinCodeDialog show(PinCodeDialog dialog) {
        dialog.setListener(() -> entered++);
        dialog.setOnDismissListener(d -> dismissed = true);
        dialog.show(activity.getSupportFragmentManager());
        idle();
        return dialog;
    }

    private void click(PinCodeDialog dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        idle();
    }

    private void type(PinCodeDialog dialog, String pin) {
        for (char c : pin.toCharArray()) {
            // Only the characters 0 to 9 map into DIGITS; any other character goes out of range.
            click(dialog, DIGITS[c - '0']);
        }
    }

    private String text(PinCodeDialog dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void newPinIsRepeatedStoredAndThenEntered() {
        PinCodeDialog dialog = show(PinCodeDialog.newInstance());
        assertEquals(activity.getString(R.string.text_create_pincode), text(dialog, R.id.dialog_pincode_tv_title));
        // Four digits finish the first entry, after which the description asks to repeat the PIN.
        type(dialog, "1234");
        assertEquals(activity.getString(R.string.text_repeat_pincode), text(dialog, R.id.dialog_pincode_tv_description));
        type(dialog, "1234");

        // A matching repeat stores and enables the PIN, calls the listener once, dismisses the
        // dialog and sends "pincode_entered" as the first broadcast.
        assertEquals("1234", prefs.getPincode());
        assertTrue(prefs.isPincodeEnabled());
        assertEquals(1, entered);
        assertTrue(dismissed);
        assertEquals("pincode_entered", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());

        // With a PIN now stored, a new dialog opens in enter mode, and the right PIN raises
        // entered to 2.
        dialog = show(PinCodeDialog.newInstance());
        assertEquals(activity.getString(R.string.text_enter_pincode), text(dialog, R.id.dialog_pincode_tv_title));
        type(dialog, "1234");
        assertEquals(2, entered);
    }

    @Test
    public void mismatchStartsOverAndDeleteClearsTheLastSymbol() {
        PinCodeDialog dialog = show(PinCodeDialog.newInstance());
        type(dialog, "1234");
        // A wrong repeat shows a toast, goes back to the first entry and stores nothing.
        type(dialog, "1243");
        assertEquals(activity.getString(R.string.text_pincode_dont_match), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.text_enter_pincode), text(dialog, R.id.dialog_pincode_tv_description));
        assertNull(prefs.getPincode());

        type(dialog, "12");
        // After "12" and one backspace only one symbol is left: the first dot is visible and the
        // second invisible, so typing "534" completes "1534".
        click(dialog, R.id.backspace);
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.first_pass).getVisibility());
        assertEquals(View.INVISIBLE, dialog.getView().findViewById(R.id.second_pass).getVisibility());
        type(dialog, "534");
        type(dialog, "1534");
        assertEquals("1534", prefs.getPincode());
    }

    @Test
    public void wrongPinsBlockEntryAtTheLimit() {
        prefs.setPincode("1234");
        PinCodeDialog dialog = show(PinCodeDialog.newInstance());
        // Wrong tries 1 to 4 each show the incorrect toast without blocking; the fifth at 370
        // blocks.
        for (int i = 1; i < 5; i++) {
            type(dialog, "0000");
            assertEquals(activity.getString(R.string.text_pincode_incorrect), ShadowToast.getTextOfLatestToast());
            assertFalse(prefs.isPincodeBlocked());
        }
        type(dialog, "0000");

        assertTrue(prefs.isPincodeBlocked());
        // The block end is stored as a string of epoch milliseconds that must lie in the future.
        assertTrue(Long.parseLong(prefs.getPincodeBlockedTime()) > System.currentTimeMillis());
        assertEquals(BlockedPinCodeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The host activity finishes after starting the blocked screen, and the listener is never
        // called.
        assertTrue(activity.isFinishing());
        assertEquals(0, entered);
    }

    @Test
    public void forgotPinIsReplacedByANewOneOnlyAfterAPassedVerification() {
        prefs.setPincode("1234");
        PinCodeDialog dialog = show(PinCodeDialog.newInstance());
        // Forgot switches to create mode even though a PIN is already set.
        click(dialog, R.id.dialog_pincode_tv_forgot);
        assertEquals(activity.getString(R.string.text_create_pincode), text(dialog, R.id.dialog_pincode_tv_title));
        type(dialog, "5678");

        ShadowActivity shadow = shadowOf(activity);
        // peek leaves the intent queued, so the same object can be handed back through
        // receiveResult.
        Intent verification = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(VerificationActivity.class.getName(), verification.getComponent().getClassName());
        assertEquals(VerificationActivity.MODE_NEW_PINCODE, verification.getIntExtra("verify", 0));
        assertEquals("5678", verification.getStringExtra("new_pincode"));

        // A cancelled verification keeps the old PIN and does not count as an entry; the dialog
        // stays open for another try.
        shadow.receiveResult(verification, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("1234", prefs.getPincode());
        assertEquals(0, entered);

        type(dialog, "5678");
        // A RESULT_OK verification stores the new PIN and finishes like a normal entry: listener
        // called and dialog dismissed.
        shadow.receiveResult(shadow.peekNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("5678", prefs.getPincode());
        assertEquals(1, entered);
        assertTrue(dismissed);
    }
}
