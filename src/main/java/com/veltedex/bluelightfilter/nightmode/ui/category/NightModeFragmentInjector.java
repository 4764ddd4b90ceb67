/*
 * Assigns a NightModeSettingsPresenter straight into a NightModeFragment's package-visible
 * presenter field, without null checks or other setup.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import app.nightmode.presenters.NightModeSettingsPresenter;

public final class NightModeFragmentInjector {
    public static void injectPresenter(NightModeFragment instance, NightModeSettingsPresenter presenter) {
        instance.presenter = presenter;
    }
}
