package com.veltedex.bluelightfilter.nightmode.ui.category;

import app.nightmode.presenters.NightModePresenter2;

public final class NightModeFragmentInjector {
    /**
     * Assigns the presenter straight into the fragment field, with no null check.
     */
    public static void injectPresenter(NightModeFragment instance, NightModePresenter2 presenter) {
        instance.presenter = presenter;
    }
}
