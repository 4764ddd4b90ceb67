package com.veltedex.bluelightfilter.nightmode.ui.auth;

import app.auth.RegisterPresenter;

public final class RegistrationInjector
{
    /**
     * Sets the package-visible presenter field; it must run before onCreate uses it.
     */
    public static void injectPresenter(RegistrationActivity target, RegisterPresenter presenter)
    {
        target.presenter = presenter;
    }
}
