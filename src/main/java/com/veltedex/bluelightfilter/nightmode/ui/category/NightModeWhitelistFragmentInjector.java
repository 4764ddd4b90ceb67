/*
 * Writes the given WhitelistPresenter into the NightModeWhitelistFragment's presenter field as a
 * plain assignment, with no null check.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import app.nightmode.presenters.WhitelistPresenter;

public final class NightModeWhitelistFragmentInjector {
    public static void injectPresenter(NightModeWhitelistFragment instance, WhitelistPresenter presenter) {
        instance.presenter = presenter;
    }
}
