/*
 * Assigns the given RestorePasswordPresenter to the ForgotPasswordActivity's presenter field, with
 * no check or attach step.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import app.auth.RestorePasswordPresenter;

public final class ForgotPasswordInjector
{
    public static void injectPresenter(ForgotPasswordActivity target, RestorePasswordPresenter presenter)
    {
        target.presenter = presenter;
    }
}
