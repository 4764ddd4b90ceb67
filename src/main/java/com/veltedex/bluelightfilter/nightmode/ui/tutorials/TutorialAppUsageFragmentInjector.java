/*
 * Stores the presenter in the fragment's presenter field; a null is stored as is.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

public final class TutorialAppUsageFragmentInjector {
  public static void inject(TutorialAppUsageFragment fragment, app.tutorials.AppUsageHelper presenter) {
    fragment.presenter = presenter;
  }
}
