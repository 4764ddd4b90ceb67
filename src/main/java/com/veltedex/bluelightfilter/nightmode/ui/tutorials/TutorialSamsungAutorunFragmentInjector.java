/*
 * Assigns the given presenter to the fragment's presenter field, with no checks or state.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

public final class TutorialSamsungAutorunFragmentInjector {
  public static void inject(TutorialSamsungAutorunFragment fragment,
      app.tutorials.SamsungAutorunHelper presenter) {
    fragment.presenter = presenter;
  }
}
