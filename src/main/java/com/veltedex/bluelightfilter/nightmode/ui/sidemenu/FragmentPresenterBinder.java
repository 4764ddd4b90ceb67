package com.veltedex.bluelightfilter.nightmode.ui.sidemenu;

import app.sidemenu.FragmentPresenter;

public final class FragmentPresenterBinder {

    /**
     * Writes the presenter straight into the fragment's field; passing null clears it.
     */
    public static void setPresenter(SupportFragment fragment, FragmentPresenter fragmentPresenter) {
        fragment.presenter = fragmentPresenter;
    }

}
