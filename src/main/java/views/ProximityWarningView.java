package views;

/**
 * A proximity settings screen: redraws from the stored settings.
 */
public interface ProximityWarningView extends FragmentHost {
}
