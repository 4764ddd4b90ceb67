/*
 * Robolectric tests of the payment tab: licence state, prices, store purchases, the card form's
 * failure path, and how a server refusal is shown. openPaymentTab signs in through the SignedIn
 * rule, switches to the payment tab and waits until the licence text is filled in.
 * PaymentCodeFragmentTest reuses it as its entry point. The tests then change the rule's server,
 * the billing client's products and purchases, or call the tab's controller directly, and wait on
 * the visible result.
 */
package com.veltedex.bluelightfilter.nightmode.ui.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import app.payments.SignedIn;

@RunWith(RobolectricTestRunner.class)
public class PaymentFragmentTest {
    @Rule
    public SignedIn session = new SignedIn();

    /** The payment tab once it shows the account's licence. */
    static MainActivity openPaymentTab() throws InterruptedException {
        MainActivity activity = SignedIn.openTab(R.id.tab_payment);
        // An empty expired_text means the account's licence has not loaded yet; callers rely on it
        // being filled before they read the tab.
        SignedIn.await(() -> text(activity, R.id.expired_text).length() > 0);
        return activity;
    }

    /**
     * Returns "" rather than throwing when the view is not in the layout yet, so await conditions
     * can poll safely while the tab is still being built.
     */
    private static String text(MainActivity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void showsTheServersLicenceAndTheOwnPricesWithoutAStoreAndRefreshesOnBroadcast() throws Exception {
        MainActivity activity = openPaymentTab();

        // With no store products added, the prices come from the app's own values, "$12" and "$2",
        // and a licence that has run out shows expired_text.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.expired_text).getVisibility());
        assertEquals("Your licence has expired", text(activity, R.id.expired_text));
        assertEquals("$12", text(activity, R.id.year_cost));
        assertEquals("$2", text(activity, R.id.month_cost));
        assertEquals("Licence for 1 year", text(activity, R.id.year_title));

        // The server now reports a 10-day trial; the "refresh_account" broadcast is limited to
        // this package, and the wait ends only when the tab has reloaded and hidden expired_text.
        session.server.payments.setPaidPeriod(session.account, "trial", 10);
        activity.sendBroadcast(new Intent("refresh_account").setPackage(activity.getPackageName()));
        SignedIn.await(() -> activity.findViewById(R.id.expired_text).getVisibility() == View.GONE);

        assertEquals("Trial period", text(activity, R.id.trial_text));
        assertEquals("10", text(activity, R.id.day_text));
    }

    @Test
    public void aPurchaseEndsUnpaidAndAPurchaseWithoutTheStoresSignatureNeverReachesTheServer() throws Exception {
        // Once the store has a price for the yearly product, that price, "US$11.99", replaces the
        // app's own "$12".
        BillingClient.addProduct(RuntimeEnvironment.getApplication(), "com.veltedex.bluelightfilter.nightmode.inapp.year", "US$11.99");
        MainActivity activity = openPaymentTab();
        assertEquals("US$11.99", text(activity, R.id.year_cost));

        activity.findViewById(R.id.year_payment).performClick();
        // The purchase's signature is "forged", not the store's own, so the assertion below
        // expects no "purchase verification" line in the server log.
        BillingClient.addPurchase(activity, new Purchase("{\"orderId\":\"GPA.1\",\"productId\":"
                + "\"com.veltedex.bluelightfilter.nightmode.inapp.year\",\"purchaseToken\":\"t1\"}", "forged"));
        // Handling purchases may be asynchronous, so the controller is asked to refresh and settle
        // waits for pending work before the assertions run.
        activity.getController().refreshIfNotLoaded();
        SignedIn.settle();

        assertTrue(session.server.log().stream().noneMatch(line -> line.startsWith("purchase verification")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.expired_text).getVisibility());
        assertFalse(activity.isFinishing());
        // The failed purchase must not have opened the card form's web view.
        assertTrue(activity.findViewById(R.id.webview) == null);
    }

    @Test
    public void aCardFormThatFailsToLoadLeavesNoProgressOverThePaymentTab() throws Exception {
        MainActivity activity = openPaymentTab();
        // With the server stopped, the request for the card form fails after the web view has
        // already been shown.
        session.server.stop();
        activity.findViewById(R.id.year_payment).performClick();
        // The progress dialog is also an AlertDialog, so the wait skips it and ends at the error
        // alert.
        SignedIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));

        assertTrue(activity.findViewById(R.id.webview) != null);
        assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Every ProgressDialog shown must be closed by now, so no spinner is left over the tab
        // once loading has failed.
        assertTrue(ShadowAlertDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void theServersRefusalOfAPurchaseIsShownWithItsReason() throws Exception {
        MainActivity activity = openPaymentTab();

        // The purchase list goes straight to the controller, skipping the billing client's
        // purchase flow.
        activity.getController().handlePurchaseList(List.of(new Purchase("{\"orderId\":\"GPA.2\",\"productId\":"
                + "\"com.veltedex.bluelightfilter.nightmode.inapp.month\",\"purchaseToken\":\"t2\"}", "")));
        // the progress dialog (an AlertDialog too) shows first, while the server answers
        SignedIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));

        assertEquals("This payment method is not available",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A refused purchase leaves the licence expired.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.expired_text).getVisibility());
    }
}
