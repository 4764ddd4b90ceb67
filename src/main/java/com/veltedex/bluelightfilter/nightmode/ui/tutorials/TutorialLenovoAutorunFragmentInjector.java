/*
 * Assigns the given presenter to the fragment's presenter field, with no checks or state.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

public final class TutorialLenovoAutorunFragmentInjector {
  public static void inject(TutorialLenovoAutorunFragment fragment,
      app.tutorials.LenovoAutorunHelper presenter) {
    fragment.presenter = presenter;
  }
}
