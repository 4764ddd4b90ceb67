package com.veltedex.bluelightfilter.nightmode.ui.category;

import presenters.NightModeScreenPresenter;

public final class NightModeFragmentInjector {
    /**
     * Assigns the presenter straight into the fragment field, with no null check.
     */
    public static void injectPresenter(NightModeFragment instance, NightModeScreenPresenter presenter) {
        instance.presenter = presenter;
    }
}
