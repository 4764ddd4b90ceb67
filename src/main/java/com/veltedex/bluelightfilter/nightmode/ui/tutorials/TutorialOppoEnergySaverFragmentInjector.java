/*
 * Assigns the given presenter to the fragment's presenter field, with no checks or state.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

public final class TutorialOppoEnergySaverFragmentInjector {
  public static void inject(TutorialOppoEnergySaverFragment fragment,
      app.tutorials.OppoEnergySaverHelper presenter) {
    fragment.presenter = presenter;
  }
}
