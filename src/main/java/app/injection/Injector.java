/*
 * Declares one inject overload per screen class: auth activities, night-mode and proximity
 * fragments, dialogs, main activities, payment fragments, side-menu fragments and the onboarding
 * tutorials. Java picks the overload from the argument's static type at compile time, so a screen
 * must call inject with a reference typed as its own class. A reference typed as a shared base
 * class matches none of these. Adding a screen means adding an overload here and in every
 * implementing class, because an implementation that leaves an interface method out does not
 * compile.
 */
package app.injection;

import com.veltedex.bluelightfilter.nightmode.ui.auth.ChangePasswordActivity;
import com.veltedex.bluelightfilter.nightmode.ui.auth.ForgotPasswordActivity;
import com.veltedex.bluelightfilter.nightmode.ui.auth.LoginActivity;
import com.veltedex.bluelightfilter.nightmode.ui.auth.RegistrationActivity;
import com.veltedex.bluelightfilter.nightmode.ui.auth.TermsActivity;
import com.veltedex.bluelightfilter.nightmode.ui.auth.VerificationActivity;
import com.veltedex.bluelightfilter.nightmode.ui.category.NightModeFragment;
import com.veltedex.bluelightfilter.nightmode.ui.category.NightModeWhitelistFragment;
import com.veltedex.bluelightfilter.nightmode.ui.category.NotificationFragment;
import com.veltedex.bluelightfilter.nightmode.ui.category.ProximityAdvancedSettingsFragment;
import com.veltedex.bluelightfilter.nightmode.ui.category.ProximityCalibrationFragment;
import com.veltedex.bluelightfilter.nightmode.ui.category.ProximityFragment;
import com.veltedex.bluelightfilter.nightmode.ui.category.ProximitySensitivityFragment;
import com.veltedex.bluelightfilter.nightmode.ui.category.ProximityWarningCustomizationFragment;
import com.veltedex.bluelightfilter.nightmode.ui.category.ProximityWhitelistFragment;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.DialogHintNightMode;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.DialogHintProximity;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.DialogHintReview;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.DialogLoading;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.PinCodeDialog;
import com.veltedex.bluelightfilter.nightmode.ui.main.BlockedPinCodeActivity;
import com.veltedex.bluelightfilter.nightmode.ui.category.ListDevicesFragment;
import com.veltedex.bluelightfilter.nightmode.ui.main.MainActivity;
import com.veltedex.bluelightfilter.nightmode.ui.main.OnboardingActivity;
import com.veltedex.bluelightfilter.nightmode.ui.main.SplashActivity;
import com.veltedex.bluelightfilter.nightmode.ui.payments.PaymentCardFragment;
import com.veltedex.bluelightfilter.nightmode.ui.payments.PaymentCodeFragment;
import com.veltedex.bluelightfilter.nightmode.ui.payments.PaymentFragment;
import com.veltedex.bluelightfilter.nightmode.ui.sidemenu.AboutFragment;
import com.veltedex.bluelightfilter.nightmode.ui.sidemenu.MoreFragment;
import com.veltedex.bluelightfilter.nightmode.ui.sidemenu.SupportFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialAccessibilityFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialAppUsageFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialAutoStartFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialBatteryOptimizationFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialDrawOverlaysFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialFinishFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialGoogleServiceFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialHuaweiAutorunFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialHuaweiNotificationsFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialLenovoAutorunFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialMeizuAutorunFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialOppoEnergySaverFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialProtectedAppsFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialSamsungAutorunFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialStartFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialXiaomiOptimizationFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialZTEEnergySaverFragment;

/**
 * Puts a fresh presenter into each screen; InjectorImpl implements it.
 */
public interface Injector {

    /**
     * Each auth activity has its own overload, and a call with a LoginActivity reference selects
     * only the LoginActivity one.
     */
    void inject(ChangePasswordActivity target);

    void inject(ForgotPasswordActivity target);

    void inject(LoginActivity target);

    void inject(RegistrationActivity target);

    void inject(TermsActivity target);

    void inject(VerificationActivity target);

    /**
     * Overloads differ only by parameter type, so two screens cannot share one declaration unless
     * a common type is declared here.
     */
    void inject(NightModeFragment target);

    void inject(NightModeWhitelistFragment target);

    void inject(NotificationFragment target);

    /**
     * The five proximity fragments each need their own call: advanced settings, calibration, the
     * main screen, sensitivity, warning customization and whitelist.
     */
    void inject(ProximityAdvancedSettingsFragment target);

    void inject(ProximityCalibrationFragment target);

    void inject(ProximityFragment target);

    void inject(ProximitySensitivityFragment target);

    void inject(ProximityWarningCustomizationFragment target);

    void inject(ProximityWhitelistFragment target);

    /**
     * Dialogs are injected the same way as fragments and activities; the interface sets no rule on
     * when in their lifecycle inject is called.
     */
    void inject(DialogHintNightMode target);

    void inject(DialogHintProximity target);

    void inject(DialogHintReview target);

    void inject(DialogLoading target);

    void inject(PinCodeDialog target);

    void inject(BlockedPinCodeActivity target);

    /**
     * ListDevicesFragment comes from the category package while the screens around it come from
     * main; the overload is resolved by class, not by package.
     */
    void inject(ListDevicesFragment target);

    void inject(MainActivity target);

    void inject(OnboardingActivity target);

    void inject(SplashActivity target);

    /**
     * Card, code and the general payment fragment each take a separate overload.
     */
    void inject(PaymentCardFragment target);

    void inject(PaymentCodeFragment target);

    void inject(PaymentFragment target);

    void inject(AboutFragment target);

    void inject(MoreFragment target);

    void inject(SupportFragment target);

    /**
     * Each tutorial step has its own overload, including the general ones for accessibility, app
     * usage, auto start, battery optimization and overlays.
     */
    void inject(TutorialAccessibilityFragment target);

    void inject(TutorialAppUsageFragment target);

    void inject(TutorialAutoStartFragment target);

    void inject(TutorialBatteryOptimizationFragment target);

    void inject(TutorialDrawOverlaysFragment target);

    void inject(TutorialFinishFragment target);

    void inject(TutorialGoogleServiceFragment target);

    /**
     * Vendor tutorial fragments are separate classes, so each still needs its own declaration even
     * where two screens behave alike.
     */
    void inject(TutorialHuaweiAutorunFragment target);

    void inject(TutorialHuaweiNotificationsFragment target);

    void inject(TutorialLenovoAutorunFragment target);

    void inject(TutorialMeizuAutorunFragment target);

    void inject(TutorialOppoEnergySaverFragment target);

    void inject(TutorialProtectedAppsFragment target);

    void inject(TutorialSamsungAutorunFragment target);

    void inject(TutorialStartFragment target);

    void inject(TutorialXiaomiOptimizationFragment target);

    void inject(TutorialZTEEnergySaverFragment target);
}
