package com.veltedex.bluelightfilter.nightmode.ui.category;

import app.nightmode.presenters.ListDevicesPresenter;

public final class ListDevicesFragmentInjector {
    /**
     * Stores the presenter in the fragment's presenter field, with no null check.
     */
    public static void injectPresenter(ListDevicesFragment instance, ListDevicesPresenter presenter) {
        instance.presenter = presenter;
    }
}
