/*
 * Shows each hint, review and loading dialog in a bare FragmentActivity and drives it by clicking
 * its views. After every show and click the main looper is drained, so fragment transactions and
 * posted work are done before the asserts. The current page of the hint pagers is read from which
 * indicator dot has the active drawable. The hint pagers wrap at both ends, the review dialog
 * reports one choice and closes, and the loading dialog turns into an error after a timeout and
 * reports failure with the id from its arguments.
 */
package com.veltedex.bluelightfilter.nightmode.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.veltedex.bluelightfilter.nightmode.R;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // setup() brings the activity to the resumed state, so dialogs can be shown on its
        // fragment manager.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void idle() {
        // DialogFragment.show commits asynchronously, so getView() stays null until the queued
        // work has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends DialogFragment> T show(T dialog) {
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        idle();
        return dialog;
    }

    private static void click(DialogFragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        idle();
    }

    private static boolean dotActive(DialogFragment dialog, int id) {
        ImageView dot = dialog.getView().findViewById(id);
        // The active dot is recognised only by the resource its drawable was created from.
        return shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.hint_dot_active;
    }

    @Test
    public void nightModeHintPagesThreeWaysAndWraps() {
        DialogHintNightMode dialog = show(DialogHintNightMode.newInstance());
        ViewPager pager = dialog.getView().findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(dotActive(dialog, R.id.dot_1));

        // Left on the first of three pages wraps to the last, 0 to 2, and the active dot moves
        // from dot_1 to dot_3; right from 2 wraps back to 0.
        click(dialog, R.id.left);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(dotActive(dialog, R.id.dot_3));
        assertFalse(dotActive(dialog, R.id.dot_1));
        click(dialog, R.id.right);
        assertEquals(0, pager.getCurrentItem());

        // Close must also remove the fragment, not just hide it.
        click(dialog, R.id.close);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void proximityHintPagesFiveWaysAndWraps() {
        DialogHintProximity dialog = show(DialogHintProximity.newInstance());
        ViewPager pager = dialog.getView().findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());

        // Left wraps 0 to 4; then right twice goes 4 to 0 to 1, so dot_2 is active.
        click(dialog, R.id.left);
        assertEquals(4, pager.getCurrentItem());
        assertTrue(dotActive(dialog, R.id.dot_5));
        click(dialog, R.id.right);
        click(dialog, R.id.right);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dotActive(dialog, R.id.dot_2));
    }

    @Test
    public void reviewPromptReportsTheChoiceOnce() {
        List<Integer> results = new ArrayList<>();
        DialogHintReview dialog = DialogHintReview.newInstance(R.string.title_info, R.string.button_yes, R.string.button_no);
        // The listener receives an int for the button chosen.
        dialog.setListener(results::add);
        show(dialog);
        // The no-button label comes from the third newInstance argument.
        assertEquals(activity.getString(R.string.button_no), ((TextView) dialog.getView().findViewById(R.id.button_no)).getText().toString());

        click(dialog, R.id.button_no);

        // Exactly one entry: the no button reports 1, and only once.
        assertEquals(List.of(1), results);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void loadingTimesOutIntoTheErrorStateAndReportsOnOk() {
        DialogLoading dialog = new DialogLoading();
        Bundle args = new Bundle();
        // The arguments are set by hand under these key strings; the error text and the id
        // reported later come from them.
        args.putInt("dialog_loading_timeout_text_code", R.string.text_pincode_incorrect);
        args.putInt("dialog_loading_dialog_id_code", 7);
        dialog.setArguments(args);
        List<String> results = new ArrayList<>();
        dialog.listener = (success, id) -> results.add(success + " " + id);
        show(dialog);
        View body = dialog.getView().findViewById(R.id.error_body);
        // The error body stays hidden while loading.
        assertEquals(View.GONE, body.getVisibility());

        // Advances the looper clock 30 seconds, running the delayed timeout, which must fire
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertEquals(View.VISIBLE, body.getVisibility());
        assertEquals(activity.getString(R.string.text_pincode_incorrect), ((TextView) body).getText().toString());
        // In the error state the header switches to the info title.
        assertEquals(activity.getString(R.string.title_info), ((TextView) dialog.getView().findViewById(R.id.header)).getText().toString());
        click(dialog, R.id.dialog_switcher_ok);
        // Ok reports failure as false together with the id 7 passed in the arguments.
        assertEquals(List.of("false 7"), results);
        assertFalse(dialog.isAdded());
    }
}
