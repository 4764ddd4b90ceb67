package com.veltedex.bluelightfilter.nightmode.ui.category;

import app.nightmode.presenters.ProximityWhitelistPresenter;

public final class ProximityWhitelistFragmentInjector {
    /**
     * Assigns the presenter straight into the fragment field, with no null check.
     */
    public static void injectPresenter(ProximityWhitelistFragment instance, ProximityWhitelistPresenter presenter) {
        instance.presenter = presenter;
    }
}
