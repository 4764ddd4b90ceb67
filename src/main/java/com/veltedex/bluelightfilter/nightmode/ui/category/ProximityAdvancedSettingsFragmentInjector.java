/*
 * Places the given ProximitySettingsPresenter in the ProximityAdvancedSettingsFragment's presenter
 * field by direct assignment, so a null argument is stored as readily as any other.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import app.nightmode.presenters.ProximitySettingsPresenter;

public final class ProximityAdvancedSettingsFragmentInjector {
    public static void injectPresenter(ProximityAdvancedSettingsFragment instance, ProximitySettingsPresenter presenter) {
        instance.presenter = presenter;
    }
}
