/*
 * Stores a ProximitySensitivityPresenter in the matching fragment's package-visible presenter
 * field and calls nothing on either object.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import app.nightmode.presenters.ProximitySensitivityPresenter;

public final class ProximitySensitivityFragmentInjector {
    public static void injectPresenter(ProximitySensitivityFragment instance, ProximitySensitivityPresenter presenter) {
        instance.presenter = presenter;
    }
}
