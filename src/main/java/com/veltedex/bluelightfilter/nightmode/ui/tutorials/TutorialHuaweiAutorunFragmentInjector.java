/*
 * Puts the presenter into the fragment's presenter field; a null is stored as is.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

public final class TutorialHuaweiAutorunFragmentInjector {
  public static void inject(TutorialHuaweiAutorunFragment fragment,
      app.tutorials.HuaweiAutorunHelper presenter) {
    fragment.presenter = presenter;
  }
}
