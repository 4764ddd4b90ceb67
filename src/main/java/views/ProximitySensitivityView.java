package views;

/**
 * A proximity settings screen: redraws from the stored settings.
 */
public interface ProximitySensitivityView extends FragmentHost {
}
