package com.veltedex.bluelightfilter.nightmode.ui.category;

import app.nightmode.presenters.NightModePresenter;

public final class ListDevicesFragmentInjector {
    /**
     * Stores the presenter in the fragment's presenter field, with no null check.
     */
    public static void injectPresenter(ListDevicesFragment instance, NightModePresenter presenter) {
        instance.presenter = presenter;
    }
}
