/*
 * Stores the presenter in the fragment's presenter field; a null is stored as is.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

public final class TutorialStartFragmentInjector {
  public static void inject(TutorialStartFragment fragment, app.tutorials.TutorialStartHelper presenter) {
    fragment.presenter = presenter;
  }
}
