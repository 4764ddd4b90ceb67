/*
 * Shows the usage-access step of the tutorial with three instruction lines. When the presenter
 * reports no grant, next starts a Timer that asks again every second and opens the system usage
 * access settings. When the grant appears, the task posts goToNextStep to the main thread. Skip
 * marks the step skipped and calls proceed, and every resume calls proceed as well. onDestroyView
 * stops the timer and drops queued handler messages.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;

import java.util.Timer;
import java.util.TimerTask;

import base.BaseTutorialFragment;
import screen.ScreenHost;
import app.tutorials.AppUsageHelper;
import app.util.DeviceUtils;

public class TutorialAppUsageFragment extends BaseTutorialFragment implements ScreenHost {

    @BindView(R.id.text_point_1)
    TextView mTextPoint1;
    @BindView(R.id.text_point_2)
    TextView mTextPoint2;
    @BindView(R.id.text_point_3)
    TextView mTextPoint3;

    /**
     * Takes no arguments, so this screen has no mode flag.
     */
    public static TutorialAppUsageFragment newInstance() {
        return new TutorialAppUsageFragment();
    }

    /**
     * Not assigned in this class; onViewCreated uses it right away, and the timer thread reads it
     * too.
     */
    AppUsageHelper presenter;

    /**
     * Cancels any earlier timer so one poll task runs from here on, with checks at 0, 1000, 2000
     * ms and so on.
     */
    void startPolling() {
        cancelTimer();
        timer = new Timer();
        timer.schedule(new AppUsagePollTask(), 0, 1000);
    }

    /**
     * Null whenever no polling runs.
     */
    private Timer timer;
    /**
     * Main-looper handler, so goToNextStep posted from the timer thread runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // Checks once a second whether usage access got granted
    class AppUsagePollTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the timer thread. The timer stops before the getContext() check, so when getContext()
            // returns null polling ends without posting navigation.
            if (presenter.isPermissionGranted()) {
                // Cancelling inside run lets this run finish and stops any later ticks.
                cancelTimer();
                if (getContext() == null)
                    return;
                // Posted to the main-looper handler so goToNextStep runs on the UI thread, not the
                // timer thread.
                handler.postDelayed(TutorialAppUsageFragment.this::goToNextStep, 0);
            }
        }
    }

    /**
     * Does nothing when no timer exists, so it can be called more than once.
     */
    void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before onViewCreated and onResume use presenter.
        getComponent().inject(this);
    }

    /**
     * Drops the timer and every queued handler message, including a pending goToNextStep.
     */
    private void stopTasks() {
        cancelTimer();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
    @Override
    public void onDestroyView() {
        // Stops polling and queued navigation before the view goes away.
        stopTasks();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, for example on return from the settings screen, calls proceed, with no
        // grant check here.
        presenter.proceed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        presenter.init(getActivity(), "TutorialAppUsageFragment");
        // Resets completion each time the view is built; this class never sets it true itself.
        presenter.setCompleted(false);

        try {
            mTextPoint1.setText(Html.fromHtml(getString(R.string.tutorial_next_list_apps)));
            mTextPoint2.setText(Html.fromHtml(getString(R.string.tutorial_turn_on_switcher)));
            mTextPoint3.setText(Html.fromHtml(getString(R.string.tutorial_app_usage_text_3)));
        } catch (Exception e) {
            // A failure stops the block, so texts after it keep what the layout gave them.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.next)
    public void onNext() {
        // Clicks before the base class reports ready are ignored.
        if (!isReady()) {
            return;
        }
        boolean permissionGranted = presenter.isPermissionGranted();
        // usageAccessGranted is only logged; the branch depends on the presenter's check alone.
        boolean usageAccessGranted = DeviceUtils.isUsageAccessGranted(getContext());
        presenter.log("[!][tut][app_usg][try] = " + permissionGranted + " | " + usageAccessGranted);
        if (!permissionGranted) {
            // Polling starts before settings open, and the step is marked incomplete again before
            // the user leaves.
            startPolling();
            presenter.setCompleted(false);
            try {
                // Uses the fragment's startActivity; a failure to open the screen is logged and
                // printed.
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                presenter.log("[!][tut][app_usg][opn]");
            } catch (Exception e) {
                presenter.log("[!][tut][app_usg][opn] e = " + e.toString());
                e.printStackTrace();
            }
            return;
        }
        else {
            // Already granted: the presenter proceeds without opening settings.
            presenter.proceed();
        }
    }

    @OnClick(R.id.skip)
    public void onSkip() {
        // Both grant checks only feed the log line. setSkipped(true) is called before proceed().
        boolean permissionGranted = presenter.isPermissionGranted();
        boolean usageAccessGranted = DeviceUtils.isUsageAccessGranted(getContext());
        presenter.log("[!][tut][app_usg][skp] = " + permissionGranted + " | " + usageAccessGranted);
        presenter.setSkipped(true);
        presenter.proceed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view to the container.
        return inflater.inflate(R.layout.tutorial_app_usage, container, false);
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public String getScreenName() {
        // Gives "TutorialAppUsageFragment", the same string passed to presenter.init.
        return getClass().getSimpleName();
    }
}
