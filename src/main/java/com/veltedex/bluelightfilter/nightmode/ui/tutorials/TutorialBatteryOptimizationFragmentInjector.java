/*
 * Assigns the presenter to the fragment's presenter field directly; nothing is validated or kept
 * here.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

public final class TutorialBatteryOptimizationFragmentInjector {
  public static void inject(TutorialBatteryOptimizationFragment fragment,
      app.tutorials.BatteryOptimizationHelper presenter) {
    fragment.presenter = presenter;
  }
}
