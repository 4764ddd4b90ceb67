/*
 * Assigns the given presenter to the fragment's presenter field, with no checks or state.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

public final class TutorialGoogleServiceFragmentInjector {
  public static void inject(TutorialGoogleServiceFragment fragment,
      app.tutorials.GoogleServiceHelper presenter) {
    fragment.presenter = presenter;
  }
}
