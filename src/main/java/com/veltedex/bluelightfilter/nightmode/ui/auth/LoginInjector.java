/*
 * Assigns the given LoginPresenter to the LoginActivity's presenter field, with no check or attach
 * step.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import app.auth.LoginPresenter;

public final class LoginInjector
{
    public static void injectPresenter(LoginActivity target, LoginPresenter presenter)
    {
        target.presenter = presenter;
    }
}
