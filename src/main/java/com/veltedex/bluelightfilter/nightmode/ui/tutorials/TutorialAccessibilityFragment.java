/*
 * Shows the accessibility-service step and waits for the user to turn the service on in system
 * settings. On API level S and later, the next button opens accessibility settings and starts a
 * one-second Timer that asks the presenter whether permission is granted. Once it is, the timer
 * task marks the step completed and posts goToNextStep to the main thread. Below S, next acts as
 * skip. Skip goes back outside tutorial mode and marks the step skipped inside it. The timer and
 * handler are touched from both the timer thread and the UI thread, and onDestroyView stops both.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import base.BaseTutorialFragment;
import screen.ScreenHost;
import app.tutorials.AccessibilityHelper;
import app.util.DeviceHelper;
import app.util.DeviceUtils;

/**
 * Two modes come from the IS_TUTORIAL argument: tutorial mode shows the logo and lets the
 * presenter proceed on skip and resume, the other mode shows the header and skip only navigates
 * back.
 */
public class TutorialAccessibilityFragment extends BaseTutorialFragment implements ScreenHost {

    @BindView(R.id.text_point_1)
    TextView mTextPoint1;
    @BindView(R.id.text_point_2)
    TextView mTextPoint2;
    @BindView(R.id.text_point_3)
    TextView mTextPoint3;
    @BindView(R.id.text_point_4)
    TextView mTextPoint4;
    @BindView(R.id.meizu_hint)
    TextView mMeizuHint;
    @BindView(R.id.header_layout)
    LinearLayout mHeaderLayout;
    @BindView(R.id.header_logo)
    ImageView mHeaderLogo;
    @BindView(R.id.skip)
    Button mSkipButton;
    @BindView(R.id.next)
    Button mOkButton;
    /**
     * The flag goes into the arguments Bundle, which Android keeps across fragment re-creation;
     * onViewCreated reads it back into isTutorial.
     */
    public static TutorialAccessibilityFragment newInstance(boolean isTutorial) {
        Bundle args = new Bundle();
        args.putBoolean("IS_TUTORIAL", isTutorial);
        TutorialAccessibilityFragment fragment = new TutorialAccessibilityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Not assigned in this class, yet onViewCreated calls it at once, so it must be set by then;
     * it is read from both the UI thread and the timer thread.
     */
    AccessibilityHelper presenter;

    /**
     * Cancels any running timer first so only one poll task is live. Delay 0 and period 1000 ms
     * mean checks at 0, 1000, 2000 ms and so on. Shares the fragment's lock with cancelTimer and
     * stopTasks because the task cancels from the timer thread.
     */
    private synchronized void startPolling() {
        cancelTimer();
        timer = new Timer();
        timer.schedule(new AccessibilityPollTask(), 0, 1000);
    }

    /**
     * Null whenever no polling runs; created and cleared only inside the synchronized methods.
     */
    private Timer timer;
    /**
     * Stays false until onViewCreated reads the argument; onResume and onSkip branch on it.
     */
    private boolean isTutorial = false;
    /**
     * Bound to the main looper so runnables posted from the timer thread run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // Checks once a second whether the accessibility service got enabled
    class AccessibilityPollTask extends TimerTask {
        /**
         * Runs on the Timer's background thread and does nothing until the presenter reports the
         * grant.
         */
        @Override
        public void run() {
            if (presenter.isPermissionGranted()) {
                // Cancelling from inside run lets this run finish but schedules no further ticks,
                // so the step is completed and navigation posted only once.
                cancelTimer();
                presenter.log("[!][tut][acc][end]");
                presenter.setCompleted(true);
                // A delay of 0 only queues goToNextStep on the main thread behind pending UI work.
                handler.postDelayed(TutorialAccessibilityFragment.this::goToNextStep, 0);
            }
        }
    }
    /**
     * Does nothing when no timer exists, so startPolling, the poll task and stopTasks may all call
     * it in any order.
     */
    private synchronized void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, which the lifecycle calls before onViewCreated and onResume use
        // presenter.
        getComponent().inject(this);
    }

    /**
     * Stops polling and removes every queued handler message, including a pending goToNextStep.
     */
    private synchronized void stopTasks() {
        cancelTimer();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
    @Override
    public void onDestroyView() {
        // Stopping before super means no later grant check or queued goToNextStep acts on a view
        // that is being torn down.
        stopTasks();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In tutorial mode each resume, for example on return from system settings, calls the
        // presenter's proceed again; the other mode leaves the screen as is.
        if (isTutorial) {
            presenter.proceed();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Without arguments, as when the fragment is built without newInstance, isTutorial stays
        // false.
        if (getArguments() != null){
            isTutorial = getArguments().getBoolean("IS_TUTORIAL", false);
        }
        // Exactly one of the two is shown: isTutorial true gives header GONE and logo VISIBLE,
        // false the reverse.
        mHeaderLayout.setVisibility(isTutorial? View.GONE : View.VISIBLE);
        mHeaderLogo.setVisibility(isTutorial? View.VISIBLE: View.GONE);
        presenter.attachView(this);
        presenter.init(getActivity(), "TutorialAccessibilityFragment");
        // Resets the step to incomplete every time the view is built, after the presenter has this
        // view and its screen name.
        presenter.setCompleted(false);

        // The extra hint is visible only when the DeviceUtils device check returns true.
        mMeizuHint.setVisibility(DeviceUtils.isMeizu()? View.VISIBLE: View.GONE);

        // On S and later next opens settings, so it reads as allow; below S it only skips, so it
        // reads as ok.
        mOkButton.setText(getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? R.string.button_allow : R.string.button_ok));

        try {
            // Bundled section name, kept when the settings app lookup finds nothing or throws.
            String userInstalledServices = getString(R.string.tutorial_accesability_service_text_1_2_2);
            try {
                // Prefer the section title as the system settings app shows it
                final Locale locale = getResources().getConfiguration().locale;
                final String settingPackage = "com.android.settings";
                // Loads the settings app's resources in the current locale so the name matches
                // what the user will see on that screen.
                final Resources res = DeviceHelper.getLocalizedResources(settingPackage, getContext().getPackageManager(), locale);
                // Tries the installed-services category title first, then the accessibility
                // services title; a null from both keeps the bundled string.
                String userInstalledServicesLocal = DeviceHelper.getStringByName("user_installed_services_category_title", settingPackage, res);
                if(userInstalledServicesLocal != null){
                    userInstalledServices = userInstalledServicesLocal;
                } else {
                    userInstalledServicesLocal = DeviceHelper.getStringByName("accessibility_services_title", settingPackage, res);
                    if (userInstalledServicesLocal != null) {
                        userInstalledServices = userInstalledServicesLocal;
                    }
                }
            } catch(Exception e){
                // keep the bundled title
            }

            // One HTML string: the first text part, the section name bold and coloured with a
            // space on each side, then the last part; Html.fromHtml turns the tags into spans.
            Spanned text1 = Html.fromHtml(
                    getString(R.string.tutorial_accesability_service_text_1_2_1)
                    + "<b>" + "<font color=#0A6C4C> " + userInstalledServices + " </font>" + "</b>"
                    + getString(R.string.tutorial_accesability_service_text_1_2_3)
            );
            mTextPoint1.setText(text1);
            mTextPoint2.setText(Html.fromHtml(getString(R.string.tutorial_accesability_service_text_2)));
            mTextPoint3.setText(Html.fromHtml(getString(R.string.tutorial_accesability_service_text_3)));
            mTextPoint4.setText(Html.fromHtml(getString(R.string.tutorial_accesability_service_text_4)));
            mMeizuHint.setText(Html.fromHtml(getString(R.string.tutorial_accesability_service_text_1_1)));
        } catch (Exception e) {
            // A failure at any step is printed and stops the block, so texts after that step keep
            // what the layout gave them.
            e.printStackTrace();
        }
        presenter.log("[!][tut][acc][ini]");
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        // Clicks before the base class reports ready are ignored.
        if (!isReady()) {
            return;
        }
        // With no navigator the back click does nothing.
        if (navigator != null) {
            navigator.navigateBack();
        }
    }

    @OnClick(R.id.next)
    public void onNextClicked() {
        if (!isReady()) {
            return;
        }
        // Below API level S the button does exactly what skip does, including the non-tutorial
        // back navigation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            onSkip();
            return;
        }
        boolean permissionGranted = presenter.isPermissionGranted();
        presenter.log("[!][tut][acc][try] = " + permissionGranted);
        // Polling starts before the settings screen opens so the grant is seen while the user is
        // still there; if already granted the presenter proceeds at once.
        if (!permissionGranted) {
            try {
                startPolling();
                // Uses the context's startActivity; if no activity handles the action, the
                // exception is logged and printed and the screen stays.
                getContext().startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                presenter.logEvent("tutorial_open_accessibility_service");
                presenter.log("[!][tut][acc][opn]");
            } catch (Exception e) {
                presenter.log("[!][tut][acc][opn] e = " + e.toString());
                e.printStackTrace();
            }
        }
        else {
            presenter.proceed();
        }
    }

    public void onSkip() {
        // Outside tutorial mode skipping only navigates back and touches no presenter state.
        if (!isTutorial) {
            if (navigator != null) {
                navigator.navigateBack();
            }
            return;
        }
        // The grant state only feeds the log line; the step is marked skipped before proceed runs,
        // whatever the grant.
        final boolean permissionGranted = presenter.isPermissionGranted();
        presenter.log("[!][tut][acc][skp] = " + permissionGranted);
        presenter.setSkipped(true);
        presenter.proceed();
    }

    @OnClick(R.id.skip)
    public void onSkipClicked() {
        // onNextClicked calls onSkip directly after its own ready check, so this guard covers only
        // the skip button.
        if (!isReady()) {
            return;
        }
        onSkip();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.tutorial_accesability_service, container, false);
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public String getScreenName() {
        // Gives the runtime class's simple name, "TutorialAccessibilityFragment" here, the same
        // string passed to presenter.init.
        return getClass().getSimpleName();
    }
}
