/*
 * Puts the presenter into the fragment's presenter field and keeps no state itself.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

public final class TutorialAutoStartFragmentInjector {
  public static void inject(TutorialAutoStartFragment fragment, app.tutorials.AutoStartHelper presenter) {
    fragment.presenter = presenter;
  }
}
