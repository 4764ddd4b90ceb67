/*
 * Assigns the presenter, a presenter-typed class here, to the fragment's presenter field without
 * checks.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

public final class TutorialXiaomiOptimizationFragmentInjector {
  public static void inject(TutorialXiaomiOptimizationFragment fragment,
      app.tutorials.TutorialXiaomiOptimizationPresenter presenter) {
    fragment.presenter = presenter;
  }
}
