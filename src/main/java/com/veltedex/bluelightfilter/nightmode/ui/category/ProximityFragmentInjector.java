/*
 * Assigns the supplied ProximityPresenter to a ProximityFragment's presenter field in one
 * statement, with no check on either argument.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import app.nightmode.presenters.ProximityPresenter;

public final class ProximityFragmentInjector {
    public static void injectPresenter(ProximityFragment instance, ProximityPresenter presenter) {
        instance.presenter = presenter;
    }
}
