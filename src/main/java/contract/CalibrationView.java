package contract;

import views.FragmentHost;

/**
 * The calibration screen.
 */
public interface CalibrationView extends FragmentHost {
}
