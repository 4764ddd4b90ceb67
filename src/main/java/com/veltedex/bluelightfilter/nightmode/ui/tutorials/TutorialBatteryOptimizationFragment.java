/*
 * Walks the user through exempting the app from battery optimizations. A ready Next click does one
 * of two things. If the app is already exempt or the presenter says not to ask, it leaves the
 * decision to presenter.proceed. Otherwise it opens the system exemption request while a
 * background Timer polls every second. When the poll sees the exemption, it cancels itself and
 * posts goToNextStep to a main-looper handler. onDestroy stops the timer and clears that handler,
 * so no step change follows teardown.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseTutorialFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;

import app.tutorials.BatteryOptimizationHelper;

import screen.ScreenHost;

import java.util.Timer;
import java.util.TimerTask;

public class TutorialBatteryOptimizationFragment extends BaseTutorialFragment implements ScreenHost  {
    @BindView(R.id.text_point_1)
    TextView mTextPoint1;
    @BindView(R.id.text_point_2)
    TextView mTextPoint2;
    @BindView(R.id.text_point_3)
    TextView mTextPoint3;
    /**
     * Lets the poll task, which runs on the Timer thread, queue goToNextStep on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Timer timer;
    /**
     * Expected from getComponent().inject(this) in onCreate; every other use here, the poll task
     * included, has no null check.
     */
    BatteryOptimizationHelper presenter;
    
    /**
     * A null token removes every pending callback and message, so a goToNextStep the poll already
     * posted is dropped as well.
     */
    private void releaseTimerAndHandler() {
        cancelTimer();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    
    /**
     * Does nothing without a timer. It is also called from inside the poll task, where
     * Timer.cancel lets the current run finish but schedules no more.
     */
    void cancelTimer() {
        Timer currentTimer = timer;
        if (currentTimer != null) {
            currentTimer.cancel();
            timer = null;
        }
    }

    
    /**
     * Cancelling first leaves a single poll however often Next is clicked. The check runs at once,
     * then about every 1000 ms, so a return from settings at 3.5 s is seen by the run near 4 s.
     */
    void startTimer() {
        cancelTimer();
        timer = new Timer();
        timer.schedule(new BatteryPollTask(), 0,1000);
    }

    // Polls every second until battery optimizations are ignored, then moves on.
    class BatteryPollTask extends TimerTask {
        @Override
        public void run() {
            if(presenter.isIgnoringBatteryOptimizations()) {
                cancelTimer();
                // The timer is already cancelled at this point, so a null getContext() ends polling
                // without advancing.
                if (getContext() == null) {
                    return;
                }
                // Zero delay still goes through the queue, so goToNextStep runs on the main thread
                // and can be removed in onDestroy.
                handler.postDelayed(TutorialBatteryOptimizationFragment.this::goToNextStep,0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy(), so no poll or posted step change fires after this point.
        releaseTimerAndHandler();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tutorial_battery_optimization, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the step through the presenter every time onResume runs, separately from the poll.
        presenter.proceed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        presenter.init(getActivity(), "TutorialBatteryOptimizationFragment");
        presenter.setCompleted(false);

        try {
            mTextPoint1.setText(Html.fromHtml(getString(R.string.tutorial_next_list_apps)));
            mTextPoint2.setText(Html.fromHtml(getString(R.string.tutorial_turn_on_switcher)));
            mTextPoint3.setText(Html.fromHtml(getString(R.string.tutorial_back_to_apps)));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.next)
    public void onNext() {
        if (!isReady())
            return;

        // Both intents need a Context, for the package name and to start the activity, so without
        // one the click does nothing.
        if (getContext() == null)
        {
            return;
        }

        boolean ignoringBatteryOptimizations = presenter.isIgnoringBatteryOptimizations();
        boolean shouldAskBatteryOptimizationPermission = presenter.shouldAskBatteryOptimizationPermission();
        if (!ignoringBatteryOptimizations && shouldAskBatteryOptimizationPermission) {
            // The poll starts before any screen opens, so it runs even if both intent attempts
            // below fail or the API check skips them.
            startTimer();
            presenter.setCompleted(false);
            // The request action exists from API 23; older versions get only the poll and the flag
            // reset.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                    getContext().startActivity(intent);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    try {
                        // Retried without the package URI when the first start throws; a second
                        // failure is only logged.
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        getContext().startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        else {
            presenter.proceed();
        }
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    public static TutorialBatteryOptimizationFragment newInstance() {
        return new TutorialBatteryOptimizationFragment();
    }


    @Override
    public String getScreenName() {
        return getClass().getSimpleName();
    }
}
