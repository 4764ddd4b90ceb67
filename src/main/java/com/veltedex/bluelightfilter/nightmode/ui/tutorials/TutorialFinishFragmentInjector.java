/*
 * Stores the presenter in the fragment's presenter field; a null is stored as is.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

public final class TutorialFinishFragmentInjector {
  public static void inject(TutorialFinishFragment fragment, app.tutorials.FinishHelper presenter) {
    fragment.presenter = presenter;
  }
}
