package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

/**
 * Assigns the presenter to the fragment, replacing what was set before.
 */
public final class TutorialZTEEnergySaverFragmentInjector {
  public static void inject(TutorialZTEEnergySaverFragment fragment,
      presenters.TutorialZTEEnergySaverPresenter presenter) {
    fragment.presenter = presenter;
  }
}
