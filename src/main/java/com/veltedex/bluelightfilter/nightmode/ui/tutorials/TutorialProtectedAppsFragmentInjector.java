/*
 * Stores the presenter in the fragment's presenter field; a null is stored as is.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

public final class TutorialProtectedAppsFragmentInjector {
  public static void inject(TutorialProtectedAppsFragment fragment,
      app.tutorials.ProtectedAppsHelper presenter) {
    fragment.presenter = presenter;
  }
}
