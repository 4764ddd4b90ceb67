/*
 * Hands a SupportFragment its FragmentPresenter by writing the field directly, with no checks of
 * its own.
 */
package com.veltedex.bluelightfilter.nightmode.ui.sidemenu;

import app.sidemenu.FragmentPresenter;

public final class SupportFragmentInjector {

    /**
     * Writes the presenter straight into the fragment's field; passing null clears it.
     */
    public static void injectPresenter(SupportFragment fragment, FragmentPresenter presenter) {
        fragment.presenter = presenter;
    }

}
