/*
 * Wires presenters and helpers into the app's activities, fragments and dialogs, using Dagger's
 * Preconditions checks on each dependency. A caller gets a Builder from builder(), supplies one
 * AppDependencies object and calls build(). It then calls inject with a screen. The matching
 * overload builds a presenter from appDependencies.repository(), plus
 * appDependencies.filterController() for the night-mode and proximity screens, and hands it to
 * that screen's injector class. No presenter is kept between calls, so appDependencies is the only
 * state shared across inject calls. A null dependency surfaces as a NullPointerException inside
 * inject, before any presenter is constructed.
 */
package app.injection;

import com.veltedex.bluelightfilter.nightmode.ui.auth.ChangePasswordActivity;
import com.veltedex.bluelightfilter.nightmode.ui.auth.ChangePasswordInjector;
import com.veltedex.bluelightfilter.nightmode.ui.auth.ForgotPasswordActivity;
import com.veltedex.bluelightfilter.nightmode.ui.auth.ForgotPasswordInjector;
import com.veltedex.bluelightfilter.nightmode.ui.auth.LoginActivity;
import com.veltedex.bluelightfilter.nightmode.ui.auth.LoginInjector;
import com.veltedex.bluelightfilter.nightmode.ui.auth.RegistrationActivity;
import com.veltedex.bluelightfilter.nightmode.ui.auth.RegistrationInjector;
import com.veltedex.bluelightfilter.nightmode.ui.auth.TermsActivity;
import com.veltedex.bluelightfilter.nightmode.ui.auth.TermsInjector;
import com.veltedex.bluelightfilter.nightmode.ui.auth.VerificationActivity;
import com.veltedex.bluelightfilter.nightmode.ui.auth.VerificationInjector;
import com.veltedex.bluelightfilter.nightmode.ui.main.BlockedPinCodeActivity;
import com.veltedex.bluelightfilter.nightmode.ui.main.BlockedPinCodeInjector;
import com.veltedex.bluelightfilter.nightmode.ui.main.MainActivity;
import com.veltedex.bluelightfilter.nightmode.ui.main.MainActivityInjector;
import com.veltedex.bluelightfilter.nightmode.ui.main.OnboardingActivity;
import com.veltedex.bluelightfilter.nightmode.ui.main.OnboardingActivityInjector;
import com.veltedex.bluelightfilter.nightmode.ui.main.SplashActivity;
import com.veltedex.bluelightfilter.nightmode.ui.main.SplashActivityInjector;
import com.veltedex.bluelightfilter.nightmode.ui.category.ListDevicesFragment;
import com.veltedex.bluelightfilter.nightmode.ui.category.ListDevicesFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.category.NightModeFragment;
import com.veltedex.bluelightfilter.nightmode.ui.category.NightModeFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.category.NightModeWhitelistFragment;
import com.veltedex.bluelightfilter.nightmode.ui.category.NightModeWhitelistFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.category.NotificationFragment;
import com.veltedex.bluelightfilter.nightmode.ui.category.NotificationFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.category.ProximityAdvancedSettingsFragment;
import com.veltedex.bluelightfilter.nightmode.ui.category.ProximityAdvancedSettingsFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.category.ProximityCalibrationFragment;
import com.veltedex.bluelightfilter.nightmode.ui.category.ProximityCalibrationFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.category.ProximityFragment;
import com.veltedex.bluelightfilter.nightmode.ui.category.ProximityFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.category.ProximitySensitivityFragment;
import com.veltedex.bluelightfilter.nightmode.ui.category.ProximitySensitivityFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.category.ProximityWarningCustomizationFragment;
import com.veltedex.bluelightfilter.nightmode.ui.category.ProximityWarningCustomizationFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.category.ProximityWhitelistFragment;
import com.veltedex.bluelightfilter.nightmode.ui.category.ProximityWhitelistFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.DialogHintNightMode;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.DialogHintProximity;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.DialogHintReview;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.DialogHintReviewInjector;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.DialogLoading;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.DialogLoadingInjector;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.PinCodeDialog;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.PinCodeDialogInjector;
import com.veltedex.bluelightfilter.nightmode.ui.payments.PaymentCardFragment;
import com.veltedex.bluelightfilter.nightmode.ui.payments.PaymentCardFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.payments.PaymentCodeFragment;
import com.veltedex.bluelightfilter.nightmode.ui.payments.PaymentCodeFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.payments.PaymentFragment;
import com.veltedex.bluelightfilter.nightmode.ui.payments.PaymentFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.sidemenu.AboutFragment;
import com.veltedex.bluelightfilter.nightmode.ui.sidemenu.AboutFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.sidemenu.MoreFragment;
import com.veltedex.bluelightfilter.nightmode.ui.sidemenu.MoreFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.sidemenu.SupportFragment;
import com.veltedex.bluelightfilter.nightmode.ui.sidemenu.SupportFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialAccessibilityFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialAccessibilityFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialAppUsageFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialAppUsageFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialAutoStartFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialAutoStartFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialBatteryOptimizationFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialBatteryOptimizationFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialDrawOverlaysFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialDrawOverlaysFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialFinishFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialFinishFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialGoogleServiceFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialGoogleServiceFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialHuaweiAutorunFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialHuaweiAutorunFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialHuaweiNotificationsFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialHuaweiNotificationsFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialLenovoAutorunFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialLenovoAutorunFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialMeizuAutorunFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialMeizuAutorunFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialOppoEnergySaverFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialOppoEnergySaverFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialProtectedAppsFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialSamsungAutorunFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialStartFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialXiaomiOptimizationFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialZTEEnergySaverFragment;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialProtectedAppsFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialSamsungAutorunFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialStartFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialXiaomiOptimizationFragmentInjector;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialZTEEnergySaverFragmentInjector;

import app.module.AppModule;

import app.nightmode.presenters.CalibrationPresenter;
import app.nightmode.presenters.NightModePresenter;
import app.nightmode.presenters.NightModeSettingsPresenter;
import app.nightmode.presenters.ProximityWhitelistPresenter;
import app.nightmode.presenters.PeriodicRefreshPresenter;
import app.nightmode.presenters.ProximitySettingsPresenter;
import app.nightmode.presenters.ProximityPresenter;
import app.nightmode.presenters.ProximitySensitivityPresenter;
import app.nightmode.presenters.ProximityWarningPresenter;
import app.nightmode.presenters.WhitelistPresenter;

import app.payments.PaymentCardHelper;
import app.payments.PaymentCodeHelper;
import app.payments.PaymentHelper;
import app.payments.PaymentHelperProvider;

import app.presenter.EmptyPresenter;
import app.presenter.PinPresenter;
import app.presenter.PinPresenterFactory;
import app.presenter.ProfileListPresenter;

import app.sidemenu.AboutHelper;
import app.sidemenu.FragmentPresenter;
import app.sidemenu.MoreHelper;

import app.tutorials.AccessibilityHelper;
import app.tutorials.AppUsageHelper;
import app.tutorials.AutoStartHelper;
import app.tutorials.BatteryOptimizationHelper;
import app.tutorials.DrawOverlaysHelper;
import app.tutorials.FinishHelper;
import app.tutorials.GoogleServiceHelper;
import app.tutorials.HuaweiAutorunHelper;
import app.tutorials.HuaweiNotificationsHelper;
import app.tutorials.LenovoAutorunHelper;
import app.tutorials.MeizuAutorunHelper;
import app.tutorials.OppoEnergySaverHelper;
import app.tutorials.ProtectedAppsHelper;
import app.tutorials.SamsungAutorunHelper;
import app.tutorials.TutorialStartHelper;
import app.tutorials.TutorialXiaomiOptimizationPresenter;
import app.tutorials.ZTEEnergySaverPresenter;

import app.presenter.AuthPresenter;
import app.presenter.OnboardingPresenter;
import app.presenter.SubscriptionPresenter;

import app.auth.ChangePasswordPresenter;
import app.auth.LoginPresenter;
import app.auth.MessagePresenter;
import app.auth.RegisterPresenterFactory;
import app.auth.RestorePasswordPresenter;
import app.auth.VerifyCodePresenter;

import dagger.internal.Preconditions;

/**
 * Implements Injector with no mutable state. The constructor is private, so builder() is the only
 * way to get an instance, and build() returns it typed as the Injector interface.
 */
public final class InjectorImpl implements Injector {
    /**
     * Source of the repository and filter controller for every presenter. It is set once in the
     * constructor and then queried again on each inject, so each new presenter gets whatever
     * repository() or filterController() returns at that moment.
     */
    private final AppDependencies appDependencies;

    /**
     * Only Builder.build calls this, after checking the value, so appDependencies is never null
     * once an instance exists.
     */
    private InjectorImpl(AppDependencies appDependencies) {
        this.appDependencies = appDependencies;
    }

    /**
     * Starts the only construction path. The caller must call appDependencies(...) on the returned
     * Builder before build(), or build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Activities get their presenters here directly; the fragments and dialogs go through a private
     * injectX method, which returns the same object it was given, and the result is dropped here.
     * The two hint dialogs take nothing. The caller sees the effect only through the screen's own
     * fields.
     */
    @Override
    public void inject(MainActivity mainActivity) {
        // MainActivity receives app.presenter.NightModePresenter, written fully qualified because
        // the imported NightModePresenter from app.nightmode.presenters is a different class. That
        // one also takes the filter controller and goes to ListDevicesFragment. This one is built
        // from the repository alone.
        MainActivityInjector.inject(mainActivity, new app.presenter.NightModePresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method")));
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        // The repository is fetched and null-checked before SubscriptionPresenter is constructed.
        // If repository() returns null, the check throws NullPointerException with the
        // non-@Nullable message, and SplashActivityInjector is never reached, so no presenter is
        // handed to the activity.
        SplashActivityInjector.inject(splashActivity, new SubscriptionPresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method")));
    }

    @Override
    public void inject(OnboardingActivity onboardingActivity) {
        // OnboardingActivity gets a new OnboardingPresenter on every call. Injecting the same
        // activity twice hands it a second, separate presenter built on the repository.
        OnboardingActivityInjector.inject(onboardingActivity, new OnboardingPresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method")));
    }

    @Override
    public void inject(BlockedPinCodeActivity blockedPinCodeActivity) {
        // BlockedPinCodeActivity receives AuthPresenter, while the presenter from
        // PinPresenterFactory goes only to PinCodeDialog. The two PIN-related screens share no
        // presenter instance through this class.
        BlockedPinCodeInjector.inject(blockedPinCodeActivity, new AuthPresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method")));
    }

    @Override
    public void inject(ChangePasswordActivity changePasswordActivity) {
        // ChangePasswordActivity receives ChangePasswordPresenter. The auth activities from here
        // to VerificationActivity call their injector's injectPresenter method, while
        // MainActivity, SplashActivity, OnboardingActivity and BlockedPinCodeActivity call inject.
        // Either way the screen gets exactly one repository-backed presenter.
        ChangePasswordInjector.injectPresenter(changePasswordActivity, new ChangePasswordPresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method")));
    }

    @Override
    public void inject(ForgotPasswordActivity forgotPasswordActivity) {
        // ForgotPasswordActivity is paired with RestorePasswordPresenter. The names differ, so
        // find this pairing by the injector call rather than by name when changing either side.
        ForgotPasswordInjector.injectPresenter(forgotPasswordActivity, new RestorePasswordPresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method")));
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        // LoginPresenter is constructed directly with the checked repository. No other screen in
        // this class receives a LoginPresenter.
        LoginInjector.injectPresenter(loginActivity, new LoginPresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method")));
    }

    @Override
    public void inject(RegistrationActivity registrationActivity) {
        // Unlike its neighbours, the registration presenter comes from
        // RegisterPresenterFactory.create rather than a constructor. Whether each call yields a
        // fresh instance therefore depends on that factory. The repository is still null-checked
        // before create runs.
        RegistrationInjector.injectPresenter(registrationActivity, RegisterPresenterFactory.create(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method")));
    }

    @Override
    public void inject(TermsActivity termsActivity) {
        // TermsActivity receives MessagePresenter built from the checked repository.
        TermsInjector.injectPresenter(termsActivity, new MessagePresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method")));
    }

    @Override
    public void inject(VerificationActivity verificationActivity) {
        // VerificationActivity receives VerifyCodePresenter. Like the other activities, no private
        // helper sits between this overload and its injector, so the whole wiring for this screen
        // is on this line.
        VerificationInjector.injectPresenter(verificationActivity, new VerifyCodePresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method")));
    }

    /**
     * Forwards to injectTutorialFinish, which pairs the fragment with FinishHelper. The tutorial
     * fragments all call their injector's inject method; the other fragments and dialogs call
     * injectPresenter.
     */
    @Override
    public void inject(TutorialFinishFragment tutorialFinishFragment) {
        injectTutorialFinish(tutorialFinishFragment);
    }

    /**
     * AboutFragment is wired through injectAbout and provideAboutHelper, both of which have no
     * other caller.
     */
    @Override
    public void inject(AboutFragment aboutFragment) {
        injectAbout(aboutFragment);
    }

    @Override
    public void inject(NotificationFragment notificationFragment) {
        injectNotification(notificationFragment);
    }

    @Override
    public void inject(PaymentCardFragment paymentCardFragment) {
        injectPaymentCard(paymentCardFragment);
    }

    @Override
    public void inject(TutorialMeizuAutorunFragment tutorialMeizuAutorunFragment) {
        injectTutorialMeizuAutorun(tutorialMeizuAutorunFragment);
    }

    @Override
    public void inject(TutorialHuaweiNotificationsFragment tutorialHuaweiNotificationsFragment) {
        injectTutorialHuaweiNotifications(tutorialHuaweiNotificationsFragment);
    }

    /**
     * DialogHintReview is the one screen whose presenter needs nothing from appDependencies, so
     * this path cannot fail on a null repository or filter controller.
     */
    @Override
    public void inject(DialogHintReview dialogHintReview) {
        injectDialogHintReview(dialogHintReview);
    }

    @Override
    public void inject(TutorialDrawOverlaysFragment tutorialDrawOverlaysFragment) {
        injectTutorialDrawOverlays(tutorialDrawOverlaysFragment);
    }

    @Override
    public void inject(MoreFragment moreFragment) {
        injectMore(moreFragment);
    }

    @Override
    public void inject(TutorialXiaomiOptimizationFragment tutorialXiaomiOptimizationFragment) {
        injectXiaomiOptimization(tutorialXiaomiOptimizationFragment);
    }

    @Override
    public void inject(ProximityAdvancedSettingsFragment proximityAdvancedSettingsFragment) {
        injectProximityAdvanced(proximityAdvancedSettingsFragment);
    }

    @Override
    public void inject(TutorialOppoEnergySaverFragment tutorialOppoEnergySaverFragment) {
        injectOppoEnergySaver(tutorialOppoEnergySaverFragment);
    }

    /**
     * NightModeFragment gets the settings presenter, not either of the two NightModePresenter
     * classes.
     */
    @Override
    public void inject(NightModeFragment nightModeFragment) {
        injectNightMode(nightModeFragment);
    }

    @Override
    public void inject(TutorialGoogleServiceFragment tutorialGoogleServiceFragment) {
        injectTutorialGoogleService(tutorialGoogleServiceFragment);
    }

    @Override
    public void inject(PinCodeDialog pinCodeDialog) {
        injectPinCode(pinCodeDialog);
    }

    /**
     * The protected-apps tutorial follows the tutorial pattern: a helper built on the repository
     * and handed over through the injector's inject method.
     */
    @Override
    public void inject(TutorialProtectedAppsFragment tutorialProtectedAppsFragment) {
        injectProtectedApps(tutorialProtectedAppsFragment);
    }

    /**
     * Neither repository() nor filterController() is called for this dialog, so a missing
     * dependency cannot make this overload throw.
     */
    @Override
    public void inject(DialogHintProximity dialogHintProximity) {
    }

    @Override
    public void inject(TutorialZTEEnergySaverFragment tutorialZTEEnergySaverFragment) {
        injectZteEnergySaver(tutorialZTEEnergySaverFragment);
    }

    /**
     * DialogLoading gets ProfileListPresenter, a presenter that depends on the repository alone.
     */
    @Override
    public void inject(DialogLoading dialogLoading) {
        injectDialogLoading(dialogLoading);
    }

    @Override
    public void inject(ProximityWhitelistFragment proximityWhitelistFragment) {
        injectProximityWhitelist(proximityWhitelistFragment);
    }

    /**
     * This is the only path that reaches provideNightModePresenter, the app.nightmode.presenters
     * version that also needs the filter controller.
     */
    @Override
    public void inject(ListDevicesFragment listDevicesFragment) {
        injectListDevices(listDevicesFragment);
    }

    @Override
    public void inject(TutorialAutoStartFragment tutorialAutoStartFragment) {
        injectTutorialAutoStart(tutorialAutoStartFragment);
    }

    @Override
    public void inject(TutorialAccessibilityFragment tutorialAccessibilityFragment) {
        injectTutorialAccessibility(tutorialAccessibilityFragment);
    }

    @Override
    public void inject(SupportFragment supportFragment) {
        injectSupport(supportFragment);
    }

    @Override
    public void inject(ProximityFragment proximityFragment) {
        injectProximity(proximityFragment);
    }

    @Override
    public void inject(TutorialLenovoAutorunFragment tutorialLenovoAutorunFragment) {
        injectTutorialLenovoAutorun(tutorialLenovoAutorunFragment);
    }

    @Override
    public void inject(PaymentCodeFragment paymentCodeFragment) {
        injectPaymentCode(paymentCodeFragment);
    }

    @Override
    public void inject(TutorialBatteryOptimizationFragment tutorialBatteryOptimizationFragment) {
        injectTutorialBatteryOptimization(tutorialBatteryOptimizationFragment);
    }

    /**
     * As with DialogHintProximity, the body reads nothing from appDependencies, so it cannot
     * throw.
     */
    @Override
    public void inject(DialogHintNightMode dialogHintNightMode) {
    }

    @Override
    public void inject(TutorialAppUsageFragment tutorialAppUsageFragment) {
        injectTutorialAppUsage(tutorialAppUsageFragment);
    }

    @Override
    public void inject(ProximityWarningCustomizationFragment proximityWarningCustomizationFragment) {
        injectProximityWarning(proximityWarningCustomizationFragment);
    }

    @Override
    public void inject(TutorialSamsungAutorunFragment tutorialSamsungAutorunFragment) {
        injectSamsungAutorun(tutorialSamsungAutorunFragment);
    }

    @Override
    public void inject(TutorialHuaweiAutorunFragment tutorialHuaweiAutorunFragment) {
        injectTutorialHuaweiAutorun(tutorialHuaweiAutorunFragment);
    }

    @Override
    public void inject(NightModeWhitelistFragment nightModeWhitelistFragment) {
        injectNightModeWhitelist(nightModeWhitelistFragment);
    }

    @Override
    public void inject(PaymentFragment paymentFragment) {
        injectPayment(paymentFragment);
    }

    @Override
    public void inject(TutorialStartFragment tutorialStartFragment) {
        injectTutorialStart(tutorialStartFragment);
    }

    @Override
    public void inject(ProximityCalibrationFragment proximityCalibrationFragment) {
        // CalibrationPresenter is built inline without a provide method. Java evaluates the
        // arguments left to right, so repository() is checked first; if it is null,
        // filterController() is never called. Both must be non-null for the calibration fragment
        // to receive its presenter.
        ProximityCalibrationFragmentInjector.injectPresenter(proximityCalibrationFragment, new CalibrationPresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appDependencies.filterController(), "Cannot return null from a non-@Nullable component method")));
    }

    @Override
    public void inject(ProximitySensitivityFragment proximitySensitivityFragment) {
        injectProximitySensitivity(proximitySensitivityFragment);
    }

    /**
     * Pairs AboutFragment with a new AboutHelper and returns the same fragment it received.
     */
    private AboutFragment injectAbout(AboutFragment aboutFragment) {
        AboutFragmentInjector.injectPresenter(aboutFragment, provideAboutHelper());
        return aboutFragment;
    }

    private AboutHelper provideAboutHelper() {
        return new AboutHelper(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    private DialogHintReview injectDialogHintReview(DialogHintReview dialogHintReview) {
        // EmptyPresenter takes no arguments, so this injection touches no dependency at all.
        DialogHintReviewInjector.injectPresenter(dialogHintReview, new EmptyPresenter());
        return dialogHintReview;
    }

    /**
     * Builds the filter-aware NightModePresenter from app.nightmode.presenters. The repository is
     * checked before the filter controller, so a null repository throws before the controller is
     * even fetched. injectListDevices is the only caller.
     */
    private NightModePresenter provideNightModePresenter() {
        return new NightModePresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appDependencies.filterController(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * ListDevicesFragment takes the filter-aware NightModePresenter, not the repository-only one
     * given to MainActivity.
     */
    private ListDevicesFragment injectListDevices(ListDevicesFragment listDevicesFragment) {
        ListDevicesFragmentInjector.injectPresenter(listDevicesFragment, provideNightModePresenter());
        return listDevicesFragment;
    }

    /**
     * Returns a new DrawOverlaysHelper on each call. injectTutorialDrawOverlays is the only
     * caller.
     */
    private DrawOverlaysHelper provideTutorialDrawOverlaysHelper() {
        return new DrawOverlaysHelper(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    private TutorialDrawOverlaysFragment injectTutorialDrawOverlays(TutorialDrawOverlaysFragment tutorialDrawOverlaysFragment) {
        TutorialDrawOverlaysFragmentInjector.inject(tutorialDrawOverlaysFragment, provideTutorialDrawOverlaysHelper());
        return tutorialDrawOverlaysFragment;
    }

    private DialogLoading injectDialogLoading(DialogLoading dialogLoading) {
        // provideProfileListPresenter has no other caller.
        DialogLoadingInjector.injectPresenter(dialogLoading, provideProfileListPresenter());
        return dialogLoading;
    }

    /**
     * Returns a new ProfileListPresenter over the checked repository on every call. Nothing is
     * cached, so two DialogLoading injections get two separate presenters.
     */
    private ProfileListPresenter provideProfileListPresenter() {
        return new ProfileListPresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * injectSupport is its only caller.
     */
    private FragmentPresenter provideFragmentPresenter() {
        return new FragmentPresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * SupportFragment receives FragmentPresenter. Unlike the tutorial fragments, its injector
     * method is injectPresenter.
     */
    private SupportFragment injectSupport(SupportFragment supportFragment) {
        SupportFragmentInjector.injectPresenter(supportFragment, provideFragmentPresenter());
        return supportFragment;
    }

    private FinishHelper provideTutorialFinishHelper() {
        return new FinishHelper(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Hands TutorialFinishFragment a fresh FinishHelper; the same fragment object is returned
     * unchanged.
     */
    private TutorialFinishFragment injectTutorialFinish(TutorialFinishFragment tutorialFinishFragment) {
        TutorialFinishFragmentInjector.inject(tutorialFinishFragment, provideTutorialFinishHelper());
        return tutorialFinishFragment;
    }

    private LenovoAutorunHelper provideLenovoAutorunHelper() {
        return new LenovoAutorunHelper(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The Lenovo tutorial gets LenovoAutorunHelper over the repository, through the injector's
     * inject method.
     */
    private TutorialLenovoAutorunFragment injectTutorialLenovoAutorun(TutorialLenovoAutorunFragment tutorialLenovoAutorunFragment) {
        TutorialLenovoAutorunFragmentInjector.inject(tutorialLenovoAutorunFragment, provideLenovoAutorunHelper());
        return tutorialLenovoAutorunFragment;
    }

    private AppUsageHelper provideTutorialAppUsageHelper() {
        return new AppUsageHelper(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The app-usage tutorial gets a fresh AppUsageHelper; a null repository throws inside
     * provideTutorialAppUsageHelper before the injector runs.
     */
    private TutorialAppUsageFragment injectTutorialAppUsage(TutorialAppUsageFragment tutorialAppUsageFragment) {
        TutorialAppUsageFragmentInjector.inject(tutorialAppUsageFragment, provideTutorialAppUsageHelper());
        return tutorialAppUsageFragment;
    }

    private PinPresenter providePinPresenter() {
        // The PIN presenter comes from PinPresenterFactory.create with the checked repository, so
        // instance reuse depends on that factory. injectPinCode is the only caller.
        return PinPresenterFactory.create(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    private MoreHelper provideMoreHelper() {
        // MoreHelper, used by MoreFragment through injectMore, depends on the repository alone.
        return new MoreHelper(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * PeriodicRefreshPresenter needs both the repository and the filter controller.
     * NotificationFragment is the only screen that receives it.
     */
    private PeriodicRefreshPresenter providePeriodicRefreshPresenter() {
        return new PeriodicRefreshPresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appDependencies.filterController(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The night-mode whitelist gets WhitelistPresenter, a distinct class from the
     * ProximityWhitelistPresenter given to ProximityWhitelistFragment. The two whitelist screens
     * share no presenter.
     */
    private NightModeWhitelistFragment injectNightModeWhitelist(NightModeWhitelistFragment nightModeWhitelistFragment) {
        NightModeWhitelistFragmentInjector.injectPresenter(nightModeWhitelistFragment, provideWhitelistPresenter());
        return nightModeWhitelistFragment;
    }

    private WhitelistPresenter provideWhitelistPresenter() {
        // Needs both the repository and the filter controller. A null from either throws
        // NullPointerException before the presenter is created.
        return new WhitelistPresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appDependencies.filterController(), "Cannot return null from a non-@Nullable component method"));
    }

    private NightModeSettingsPresenter provideNightModeSettingsPresenter() {
        // Serves NightModeFragment only. The repository is checked first, then the filter
        // controller.
        return new NightModeSettingsPresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appDependencies.filterController(), "Cannot return null from a non-@Nullable component method"));
    }

    private NotificationFragment injectNotification(NotificationFragment notificationFragment) {
        NotificationFragmentInjector.injectPresenter(notificationFragment, providePeriodicRefreshPresenter());
        return notificationFragment;
    }

    /**
     * MoreFragment receives MoreHelper through injectPresenter, like the other side-menu screens.
     */
    private MoreFragment injectMore(MoreFragment moreFragment) {
        MoreFragmentInjector.injectPresenter(moreFragment, provideMoreHelper());
        return moreFragment;
    }

    private PaymentCodeFragment injectPaymentCode(PaymentCodeFragment paymentCodeFragment) {
        PaymentCodeFragmentInjector.injectPresenter(paymentCodeFragment, providePaymentCodeHelper());
        return paymentCodeFragment;
    }

    /**
     * PaymentCodeHelper takes only the repository. It is separate from PaymentCardHelper and from
     * the PaymentHelper returned by PaymentHelperProvider.
     */
    private PaymentCodeHelper providePaymentCodeHelper() {
        return new PaymentCodeHelper(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    private NightModeFragment injectNightMode(NightModeFragment nightModeFragment) {
        NightModeFragmentInjector.injectPresenter(nightModeFragment, provideNightModeSettingsPresenter());
        return nightModeFragment;
    }

    /**
     * Returns a new AutoStartHelper over the checked repository; injectTutorialAutoStart is its
     * only caller.
     */
    private AutoStartHelper provideTutorialAutoStartHelper() {
        return new AutoStartHelper(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    private MeizuAutorunHelper provideMeizuAutorunHelper() {
        return new MeizuAutorunHelper(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    private PinCodeDialog injectPinCode(PinCodeDialog pinCodeDialog) {
        PinCodeDialogInjector.injectPresenter(pinCodeDialog, providePinPresenter());
        return pinCodeDialog;
    }

    /**
     * The Google service tutorial is wired like the other tutorials: a repository-backed helper
     * passed to the injector's inject method.
     */
    private TutorialGoogleServiceFragment injectTutorialGoogleService(TutorialGoogleServiceFragment tutorialGoogleServiceFragment) {
        TutorialGoogleServiceFragmentInjector.inject(tutorialGoogleServiceFragment, provideTutorialGoogleServiceHelper());
        return tutorialGoogleServiceFragment;
    }

    private GoogleServiceHelper provideTutorialGoogleServiceHelper() {
        return new GoogleServiceHelper(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    private TutorialAutoStartFragment injectTutorialAutoStart(TutorialAutoStartFragment tutorialAutoStartFragment) {
        TutorialAutoStartFragmentInjector.inject(tutorialAutoStartFragment, provideTutorialAutoStartHelper());
        return tutorialAutoStartFragment;
    }

    /**
     * OppoEnergySaverHelper takes only the repository; injectOppoEnergySaver is its only caller.
     */
    private OppoEnergySaverHelper provideOppoEnergySaverHelper() {
        return new OppoEnergySaverHelper(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    private TutorialOppoEnergySaverFragment injectOppoEnergySaver(TutorialOppoEnergySaverFragment tutorialOppoEnergySaverFragment) {
        TutorialOppoEnergySaverFragmentInjector.inject(tutorialOppoEnergySaverFragment, provideOppoEnergySaverHelper());
        return tutorialOppoEnergySaverFragment;
    }

    /**
     * The Samsung tutorial receives SamsungAutorunHelper, built fresh by
     * provideSamsungAutorunHelper on each call.
     */
    private TutorialSamsungAutorunFragment injectSamsungAutorun(TutorialSamsungAutorunFragment tutorialSamsungAutorunFragment) {
        TutorialSamsungAutorunFragmentInjector.inject(tutorialSamsungAutorunFragment, provideSamsungAutorunHelper());
        return tutorialSamsungAutorunFragment;
    }

    private SamsungAutorunHelper provideSamsungAutorunHelper() {
        return new SamsungAutorunHelper(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Huawei notifications and Huawei autorun get separate helper classes, each built from the
     * same repository source.
     */
    private HuaweiNotificationsHelper provideTutorialHuaweiNotificationsHelper() {
        return new HuaweiNotificationsHelper(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    private TutorialHuaweiNotificationsFragment injectTutorialHuaweiNotifications(TutorialHuaweiNotificationsFragment tutorialHuaweiNotificationsFragment) {
        TutorialHuaweiNotificationsFragmentInjector.inject(tutorialHuaweiNotificationsFragment, provideTutorialHuaweiNotificationsHelper());
        return tutorialHuaweiNotificationsFragment;
    }

    private HuaweiAutorunHelper provideTutorialHuaweiAutorunHelper() {
        return new HuaweiAutorunHelper(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    private TutorialHuaweiAutorunFragment injectTutorialHuaweiAutorun(TutorialHuaweiAutorunFragment tutorialHuaweiAutorunFragment) {
        TutorialHuaweiAutorunFragmentInjector.inject(tutorialHuaweiAutorunFragment, provideTutorialHuaweiAutorunHelper());
        return tutorialHuaweiAutorunFragment;
    }

    /**
     * The Xiaomi and ZTE tutorials receive classes named Presenter rather than Helper. They are
     * wired the same way as the helpers: repository only, through the injector's inject method.
     */
    private TutorialXiaomiOptimizationFragment injectXiaomiOptimization(TutorialXiaomiOptimizationFragment tutorialXiaomiOptimizationFragment) {
        TutorialXiaomiOptimizationFragmentInjector.inject(tutorialXiaomiOptimizationFragment, provideTutorialXiaomiOptimizationPresenter());
        return tutorialXiaomiOptimizationFragment;
    }

    private TutorialXiaomiOptimizationPresenter provideTutorialXiaomiOptimizationPresenter() {
        return new TutorialXiaomiOptimizationPresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    private ProtectedAppsHelper provideProtectedAppsHelper() {
        return new ProtectedAppsHelper(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    private TutorialProtectedAppsFragment injectProtectedApps(TutorialProtectedAppsFragment tutorialProtectedAppsFragment) {
        TutorialProtectedAppsFragmentInjector.inject(tutorialProtectedAppsFragment, provideProtectedAppsHelper());
        return tutorialProtectedAppsFragment;
    }

    /**
     * The Meizu tutorial gets MeizuAutorunHelper from provideMeizuAutorunHelper, which has no
     * other caller.
     */
    private TutorialMeizuAutorunFragment injectTutorialMeizuAutorun(TutorialMeizuAutorunFragment tutorialMeizuAutorunFragment) {
        TutorialMeizuAutorunFragmentInjector.inject(tutorialMeizuAutorunFragment, provideMeizuAutorunHelper());
        return tutorialMeizuAutorunFragment;
    }

    private ProximityAdvancedSettingsFragment injectProximityAdvanced(ProximityAdvancedSettingsFragment proximityAdvancedSettingsFragment) {
        ProximityAdvancedSettingsFragmentInjector.injectPresenter(proximityAdvancedSettingsFragment, provideProximitySettingsPresenter());
        return proximityAdvancedSettingsFragment;
    }

    /**
     * The advanced proximity settings screen receives ProximitySettingsPresenter.
     */
    private ProximitySettingsPresenter provideProximitySettingsPresenter() {
        return new ProximitySettingsPresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appDependencies.filterController(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * ProximityFragment gets ProximityPresenter, built with both dependencies. The settings,
     * warning, sensitivity, whitelist and calibration screens each get their own separate
     * presenter, so this class passes no state between them.
     */
    private ProximityFragment injectProximity(ProximityFragment proximityFragment) {
        ProximityFragmentInjector.injectPresenter(proximityFragment, provideProximityPresenter());
        return proximityFragment;
    }

    private TutorialStartHelper provideTutorialStartHelper() {
        return new TutorialStartHelper(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    private ProximityPresenter provideProximityPresenter() {
        return new ProximityPresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appDependencies.filterController(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * PaymentCardFragment receives a fresh PaymentCardHelper built on the repository.
     */
    private PaymentCardFragment injectPaymentCard(PaymentCardFragment paymentCardFragment) {
        PaymentCardFragmentInjector.injectPresenter(paymentCardFragment, providePaymentCardHelper());
        return paymentCardFragment;
    }

    private PaymentCardHelper providePaymentCardHelper() {
        return new PaymentCardHelper(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    private PaymentHelper providePaymentHelper() {
        // PaymentFragment's helper comes from PaymentHelperProvider.create, not a constructor. As
        // with the other factory calls, the repository is null-checked first, and the result is
        // declared as PaymentHelper.
        return PaymentHelperProvider.create(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    private PaymentFragment injectPayment(PaymentFragment paymentFragment) {
        PaymentFragmentInjector.injectPresenter(paymentFragment, providePaymentHelper());
        return paymentFragment;
    }

    /**
     * ProximityWarningPresenter needs the repository and the filter controller, checked in that
     * order. injectProximityWarning is its only caller.
     */
    private ProximityWarningPresenter provideProximityWarningPresenter() {
        return new ProximityWarningPresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appDependencies.filterController(), "Cannot return null from a non-@Nullable component method"));
    }

    private TutorialStartFragment injectTutorialStart(TutorialStartFragment tutorialStartFragment) {
        TutorialStartFragmentInjector.inject(tutorialStartFragment, provideTutorialStartHelper());
        return tutorialStartFragment;
    }

    /**
     * Named a presenter but wired like the tutorial helpers: one repository argument, one caller,
     * a new instance on each call.
     */
    private ZTEEnergySaverPresenter provideTutorialZTEEnergySaverPresenter() {
        return new ZTEEnergySaverPresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    private TutorialZTEEnergySaverFragment injectZteEnergySaver(TutorialZTEEnergySaverFragment tutorialZTEEnergySaverFragment) {
        TutorialZTEEnergySaverFragmentInjector.inject(tutorialZTEEnergySaverFragment, provideTutorialZTEEnergySaverPresenter());
        return tutorialZTEEnergySaverFragment;
    }

    private ProximityWarningCustomizationFragment injectProximityWarning(ProximityWarningCustomizationFragment proximityWarningCustomizationFragment) {
        ProximityWarningCustomizationFragmentInjector.injectPresenter(proximityWarningCustomizationFragment, provideProximityWarningPresenter());
        return proximityWarningCustomizationFragment;
    }

    private ProximitySensitivityPresenter provideProximitySensitivityPresenter() {
        // ProximitySensitivityPresenter takes the repository, then the filter controller. If only
        // the filter controller is null, the repository has already been fetched, but no presenter
        // is constructed and the fragment is left without one.
        return new ProximitySensitivityPresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appDependencies.filterController(), "Cannot return null from a non-@Nullable component method"));
    }

    private ProximitySensitivityFragment injectProximitySensitivity(ProximitySensitivityFragment proximitySensitivityFragment) {
        ProximitySensitivityFragmentInjector.injectPresenter(proximitySensitivityFragment, provideProximitySensitivityPresenter());
        return proximitySensitivityFragment;
    }

    private ProximityWhitelistPresenter provideProximityWhitelistPresenter() {
        // Used only by injectProximityWhitelist. It is a distinct class from the
        // WhitelistPresenter of the night-mode whitelist.
        return new ProximityWhitelistPresenter(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appDependencies.filterController(), "Cannot return null from a non-@Nullable component method"));
    }

    private ProximityWhitelistFragment injectProximityWhitelist(ProximityWhitelistFragment proximityWhitelistFragment) {
        ProximityWhitelistFragmentInjector.injectPresenter(proximityWhitelistFragment, provideProximityWhitelistPresenter());
        return proximityWhitelistFragment;
    }

    /**
     * The battery-optimization tutorial follows the tutorial pattern: the injector's inject method
     * and a helper built on the repository.
     */
    private TutorialBatteryOptimizationFragment injectTutorialBatteryOptimization(TutorialBatteryOptimizationFragment tutorialBatteryOptimizationFragment) {
        TutorialBatteryOptimizationFragmentInjector.inject(tutorialBatteryOptimizationFragment, provideBatteryOptimizationHelper());
        return tutorialBatteryOptimizationFragment;
    }

    private BatteryOptimizationHelper provideBatteryOptimizationHelper() {
        return new BatteryOptimizationHelper(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    private AccessibilityHelper provideTutorialAccessibilityHelper() {
        // Returns a new AccessibilityHelper over the checked repository;
        // injectTutorialAccessibility is its only caller.
        return new AccessibilityHelper(Preconditions.checkNotNull(appDependencies.repository(), "Cannot return null from a non-@Nullable component method"));
    }

    private TutorialAccessibilityFragment injectTutorialAccessibility(TutorialAccessibilityFragment tutorialAccessibilityFragment) {
        TutorialAccessibilityFragmentInjector.inject(tutorialAccessibilityFragment, provideTutorialAccessibilityHelper());
        return tutorialAccessibilityFragment;
    }

    /**
     * Mutable holder for the one required input. Each build() call creates a new InjectorImpl
     * around the same AppDependencies, so reusing a builder yields injectors that read from one
     * dependency source.
     */
    public static final class Builder {
        /**
         * Stays null until appDependencies(...) is called, and build() refuses to run while it is
         * null.
         */
        private AppDependencies appDependencies;

        /**
         * Private, so InjectorImpl.builder() is the only way to obtain a Builder.
         */
        private Builder() {
        }

        public Injector build() {
            // Throws IllegalStateException naming AppDependencies if the setter was never called.
            // For example, builder().build() fails here, while
            // builder().appDependencies(deps).build() succeeds.
            Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
            return new InjectorImpl(appDependencies);
        }

        public Builder appDependencies(AppDependencies appDependencies) {
            // Calling this twice keeps the last value. A null argument throws NullPointerException
            // right away instead of surfacing later in build().
            this.appDependencies = Preconditions.checkNotNull(appDependencies);
            return this;
        }

        // The module provides nothing to this component; it is only null-checked.
        @Deprecated
        public Builder appModule(AppModule appModule) {
            // A null module still throws NullPointerException here, even though the argument is
            // otherwise ignored. The builder is returned so calls can be chained.
            Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
