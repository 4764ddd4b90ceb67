/*
 * Asks the user to set up Google Play services as a tutorial step. A ready Next click either lets
 * the presenter proceed, when the service is already handled or need not be asked for, or starts a
 * one-second poll. In the second case it also calls
 * GoogleApiAvailability.makeGooglePlayServicesAvailable on the activity. The poll calls
 * goToNextStep once isGoogleServiceHandled is true. onResume re-checks through the presenter, and
 * onDestroy stops the timer.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseTutorialFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;

import app.tutorials.GoogleServiceHelper;

import screen.ScreenHost;

import java.util.Timer;
import java.util.TimerTask;

public class TutorialGoogleServiceFragment extends BaseTutorialFragment implements ScreenHost  {
    /**
     * Null when no poll is scheduled; only startTimer and cancelTimer write it.
     */
    private Timer timer;
    GoogleServiceHelper presenter;

    void cancelTimer() {
        Timer currentTimer = timer;
        if (currentTimer != null) {
            currentTimer.cancel();
            timer = null;
        }
    }

    void startTimer() {
        cancelTimer();
        timer = new Timer();
        timer.schedule(new GoogleServicePollTask(), 0,1000);
    }

    // Polls every second until the Google service step is handled, then moves on.
    class GoogleServicePollTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's background thread; goToNextStep hands the step change to the
            // main thread.
            if(presenter.isGoogleServiceHandled()) {
                // Cancelling before the step change makes this run the last one.
                cancelTimer();
                goToNextStep();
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
        // This step has no handler, so cancelling the timer is all the teardown needed before
        // super.onDestroy().
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tutorial_google_service, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen, for example after the Play services prompt, has the
        // presenter re-check the step.
        presenter.proceed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        presenter.setCompleted(false);
    }

    @OnClick(R.id.next)
    public void onNext() {
        if (!isReady())
            return;

        boolean googleServiceHandled = presenter.isGoogleServiceHandled();
        // By short-circuit, shouldAskGoogleServicePermission is evaluated only while the service
        // is not yet handled.
        if (!googleServiceHandled && presenter.shouldAskGoogleServicePermission()) {
            startTimer();
            presenter.setCompleted(false);
            // The returned Task is ignored; progress is seen only through the poll, onResume or
            // another click.
            com.google.android.gms.common.GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(getActivity());
        }
        else {
            presenter.proceed();
        }
    }


    @Override
    public int getContainerId() {
        return R.id.container;
    }

    public static TutorialGoogleServiceFragment newInstance() {
        return new TutorialGoogleServiceFragment();
    }

    @Override
    public String getScreenName() {
        return getClass().getSimpleName();
    }
}
