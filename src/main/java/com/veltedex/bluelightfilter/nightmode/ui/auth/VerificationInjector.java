/*
 * Static helper that hands a VerifyCodePresenter to a VerificationActivity; being in the
 * activity's package is what lets it write the field directly.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import app.auth.VerifyCodePresenter;

public final class VerificationInjector
{
    /**
     * Sets the package-visible presenter field; it must run before onCreate uses it.
     */
    public static void injectPresenter(VerificationActivity target, VerifyCodePresenter presenter)
    {
        target.presenter = presenter;
    }
}
