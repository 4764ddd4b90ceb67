/*
 * Assigns the given ChangePasswordPresenter to the ChangePasswordActivity's presenter field, with
 * no check or attach step.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import app.auth.ChangePasswordPresenter;

public final class ChangePasswordInjector
{
    public static void injectPresenter(ChangePasswordActivity target, ChangePasswordPresenter presenter)
    {
        target.presenter = presenter;
    }
}
