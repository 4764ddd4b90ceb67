/*
 * Sets a NotificationFragment's presenter field to the supplied PeriodicRefreshPresenter, so that
 * field must be visible within this package.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import app.nightmode.presenters.PeriodicRefreshPresenter;

public final class NotificationFragmentInjector {
    public static void injectPresenter(NotificationFragment instance, PeriodicRefreshPresenter presenter) {
        instance.presenter = presenter;
    }
}
