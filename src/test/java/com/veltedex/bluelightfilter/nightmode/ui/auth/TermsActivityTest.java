/*
 * Opens TermsActivity through its own intent factory with an address, a title and an accept flag.
 * It checks that the WebView loaded that address and that the title is shown. The accept and
 * decline buttons must end the screen with RESULT_OK or RESULT_CANCELED, and with the flag false
 * the whole button row is hidden.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.veltedex.bluelightfilter.nightmode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TermsActivityTest {

    /**
     * setup() runs create, start and resume, so the page load and the views are in place when the
     * tests read them.
     */
    private static TermsActivity open(boolean accept) {
        return Robolectric.buildActivity(TermsActivity.class, TermsActivity.createIntent(RuntimeEnvironment.getApplication(),
                "https://vendor.example/oferta?lang=en", "Terms", accept)).setup().get();
    }

    @Test
    public void termsPageIsShownAndItsAnswerReturned() {
        TermsActivity terms = open(true);
        assertEquals("https://vendor.example/oferta?lang=en", shadowOf((WebView) terms.findViewById(R.id.terms_webview)).getLastLoadedUrl());
        assertEquals("Terms", ((TextView) terms.findViewById(R.id.terms_title)).getText().toString());
        AuthTestBase.click(terms, R.id.button_accept);
        assertTrue(terms.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());

        // A fresh activity is needed because the first one is already finishing.
        TermsActivity declined = open(true);
        AuthTestBase.click(declined, R.id.button_decline);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(declined).getResultCode());

        assertEquals(View.GONE, open(false).findViewById(R.id.buttons).getVisibility());
    }
}
