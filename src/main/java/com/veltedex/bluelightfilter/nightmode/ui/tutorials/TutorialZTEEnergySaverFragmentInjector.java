/*
 * Stores the presenter in the fragment's presenter field; a null is stored as is.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

public final class TutorialZTEEnergySaverFragmentInjector {
  public static void inject(TutorialZTEEnergySaverFragment fragment,
      app.tutorials.ZTEEnergySaverPresenter presenter) {
    fragment.presenter = presenter;
  }
}
