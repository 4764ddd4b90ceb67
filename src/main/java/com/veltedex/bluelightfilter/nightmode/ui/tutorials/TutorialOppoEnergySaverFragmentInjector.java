package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

/**
 * Sets the presenter field; a later call replaces the earlier presenter.
 */
public final class TutorialOppoEnergySaverFragmentInjector {
  public static void inject(TutorialOppoEnergySaverFragment fragment,
      presenters.OppoEnergySaverHelper presenter) {
    fragment.presenter = presenter;
  }
}
