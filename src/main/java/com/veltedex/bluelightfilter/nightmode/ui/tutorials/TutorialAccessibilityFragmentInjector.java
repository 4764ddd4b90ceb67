/*
 * Assigns the given presenter to the fragment's presenter field, with no checks or state.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

public final class TutorialAccessibilityFragmentInjector {
  public static void inject(TutorialAccessibilityFragment fragment,
      app.tutorials.AccessibilityHelper presenter) {
    fragment.presenter = presenter;
  }
}
