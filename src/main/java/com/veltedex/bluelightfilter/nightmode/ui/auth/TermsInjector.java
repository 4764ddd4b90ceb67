/*
 * Static helper that hands a MessagePresenter to a TermsActivity; being in the activity's package
 * is what lets it write the field directly.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import app.auth.MessagePresenter;

public final class TermsInjector
{
    /**
     * Sets the package-visible presenter field; it must run before onCreate uses it.
     */
    public static void injectPresenter(TermsActivity target, MessagePresenter presenter)
    {
        target.presenter = presenter;
    }
}
