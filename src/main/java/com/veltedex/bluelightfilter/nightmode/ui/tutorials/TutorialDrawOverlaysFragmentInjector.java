/*
 * Assigns the given presenter to the fragment's presenter field, with no checks or state.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

public final class TutorialDrawOverlaysFragmentInjector {
  public static void inject(TutorialDrawOverlaysFragment fragment,
      app.tutorials.DrawOverlaysHelper presenter) {
    fragment.presenter = presenter;
  }
}
