package a3;

import views.FragmentHost;

/**
 * The advanced proximity settings screen: redraws the four timeouts.
 */
public interface ProximitySettingsView extends FragmentHost {
}
