/*
 * Robolectric tests drive the payment tab's gift-code form and its card form against the server
 * that the SignedIn rule runs. The submit helper types a code, sends it, waits for the resulting
 * alert, reads the alert's text and dismisses it. It then drains the main looper, so the next step
 * starts from a settled screen. The first test checks that a code is refused until the server has
 * it registered, and that once registered it renews the licence. The second test checks the HTML
 * loaded into the web view, then calls the web view client's page-finished callback with the
 * success URL.
 */
package com.veltedex.bluelightfilter.nightmode.ui.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.payments.SignedIn;
import app.resources.PaymentUrls;

@RunWith(RobolectricTestRunner.class)
public class PaymentCodeFragmentTest {
    @Rule
    public SignedIn session = new SignedIn();

    /**
     * Requires the code form to be open already, since its click on payment_code sends the typed
     * code; it returns the message of the first alert that appears after the click.
     */
    private static String submit(MainActivity activity, String code) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.code_input)).setText(code);
        activity.findViewById(R.id.payment_code).performClick();
        // The server answers off the main thread, so this polls until an alert exists instead of
        // reading it right after the click.
        SignedIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Clearing Robolectric's record of the latest alert makes the next submit's wait see only
        // its own dialog, not this one.
        ShadowAlertDialog.reset();
        // The message is copied before the positive button is clicked, because the click dismisses
        // the dialog.
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    @Test
    public void aCodeIsRefusedUnlessTheServerKnowsItAndAPaidCodeRenewsTheLicence() throws Exception {
        MainActivity activity = PaymentFragmentTest.openPaymentTab();
        // This first click only opens the code entry form; every later click, inside submit, sends
        // the code.
        activity.findViewById(R.id.payment_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("The code is incorrect", submit(activity, "GIFT-30"));

        // The server learns the code only after the refusal, so the same "GIFT-30" now succeeds
        // and adds 30 days, which day_text must then show.
        session.server.payments.registerCode("GIFT-30", 30);
        assertEquals("Payment successful", submit(activity, "GIFT-30"));
        SignedIn.await(() -> activity.findViewById(R.id.day_text) != null
                && "30".equals(((TextView) activity.findViewById(R.id.day_text)).getText().toString()));

        assertEquals("Licence", ((TextView) activity.findViewById(R.id.trial_text)).getText().toString());
    }

    @Test
    public void theCardFormComesFromTheServerAndItsSuccessPageCompletesThePayment() throws Exception {
        MainActivity activity = PaymentFragmentTest.openPaymentTab();
        activity.findViewById(R.id.month_payment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.findViewById(R.id.webview);
        // The card form arrives as data loaded with a base URL, not as a plain URL load, so the
        // wait watches getLastLoadDataWithBaseURL.
        SignedIn.await(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);

        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("liqpay"));

        // The web view client is called as it would be when the page reaches
        // PaymentUrls.SUCCESS_URL, and that alone must bring up the success alert.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PaymentUrls.SUCCESS_URL);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Payment successful", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the alert is dismissed, the tab's purchase buttons must be back on screen.
        assertTrue(activity.findViewById(R.id.year_payment) != null);
    }
}
