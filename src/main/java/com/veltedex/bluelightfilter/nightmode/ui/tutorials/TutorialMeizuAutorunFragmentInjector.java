/*
 * Puts the presenter into the fragment's presenter field; a null is stored as is.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

public final class TutorialMeizuAutorunFragmentInjector {
  public static void inject(TutorialMeizuAutorunFragment fragment,
      app.tutorials.MeizuAutorunHelper presenter) {
    fragment.presenter = presenter;
  }
}
