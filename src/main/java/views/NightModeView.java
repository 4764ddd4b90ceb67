/*
 * Every method is a command from the presenter: close, refresh the tab icons, show the home tab,
 * route to login, PIN or block, or open one tutorial screen. None has a default, so each
 * implementor must provide them all.
 */
package views;

import mvp.BaseView;

/**
 * The main screen as its presenter drives it.
 */
public interface NightModeView extends BaseView {

    void closeScreen();

    void updateTabIcons();

    void showHomeTab();

    void showLogin();

    void showPinDialog();

    void showBlockedPinCode();

    void showStartTutorial();

    void showAppUsageTutorial();

    void showHuaweiAutorunTutorial();

    void showFinishTutorial();

    void showXiaomiTutorial();

    void showOppoTutorial();

    void showAutoStartTutorial();

    void showAccessibilityTutorial();

    void showBatteryTutorial();

    void showLenovoTutorial();

    void showMeizuTutorial();

    void showProtectedAppsTutorial();

    void showHuaweiNotificationsTutorial();

    void showDrawOverlaysTutorial();

    void showSamsungTutorial();

    void showGoogleServiceTutorial();

    void showZteEnergySaverTutorial();
}
