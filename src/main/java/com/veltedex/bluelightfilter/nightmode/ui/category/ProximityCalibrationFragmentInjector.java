/*
 * Hands a CalibrationPresenter to a ProximityCalibrationFragment by writing it into the fragment's
 * presenter field, with no check on either argument.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import app.nightmode.presenters.CalibrationPresenter;

public final class ProximityCalibrationFragmentInjector {
    public static void injectPresenter(ProximityCalibrationFragment instance, CalibrationPresenter presenter) {
        instance.presenter = presenter;
    }
}
