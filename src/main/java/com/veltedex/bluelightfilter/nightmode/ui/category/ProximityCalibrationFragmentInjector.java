package com.veltedex.bluelightfilter.nightmode.ui.category;

import app.nightmode.presenters.CalibrationPresenter;

public final class ProximityCalibrationFragmentInjector {
    /**
     * Assigns the calibrator into the fragment's presenter field, with no null check.
     */
    public static void injectCalibrator(ProximityCalibrationFragment instance, CalibrationPresenter calibrator) {
        instance.presenter = calibrator;
    }
}
