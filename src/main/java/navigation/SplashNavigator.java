/*
 * Each method sends the start screen to one destination; the interface holds no state.
 */
package navigation;

/**
 * Where the start screen can go; the presenter picks exactly one.
 */
public interface SplashNavigator {

    void showPinDialog();

    void openLogin();

    void openMain();

    void openBlocked();

    void openOnboarding();
}
