/*
 * Writes the given ProximityWarningPresenter into a ProximityWarningCustomizationFragment's
 * presenter field and does nothing else, checking neither argument for null.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import app.nightmode.presenters.ProximityWarningPresenter;

public final class ProximityWarningCustomizationFragmentInjector {
    public static void injectPresenter(ProximityWarningCustomizationFragment instance, ProximityWarningPresenter presenter) {
        instance.presenter = presenter;
    }
}
