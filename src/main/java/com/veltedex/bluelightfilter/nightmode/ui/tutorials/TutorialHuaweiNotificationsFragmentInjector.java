/*
 * Assigns the presenter to the fragment's presenter field directly; nothing is validated or kept
 * here.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

public final class TutorialHuaweiNotificationsFragmentInjector {
  public static void inject(TutorialHuaweiNotificationsFragment fragment,
      app.tutorials.HuaweiNotificationsHelper presenter) {
    fragment.presenter = presenter;
  }
}
