/*
 * Walks the user through letting the app draw over other apps. A ready Next click does one of two
 * things. If the permission is held or the presenter says not to ask, it leaves the decision to
 * presenter.proceed. Otherwise it starts a one-second poll and opens the system overlay settings.
 * When the poll sees the permission, it cancels itself, broadcasts an app-defined change action to
 * this package only and posts goToNextStep on a main-looper handler. Devices flagged by
 * DeviceHelper get no poll. onResume re-checks through the presenter, and onDestroy stops the
 * timer and clears the handler.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.content.Intent;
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

import app.util.DeviceHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;

import app.tutorials.DrawOverlaysHelper;

import screen.ScreenHost;

import java.util.Timer;
import java.util.TimerTask;

public class TutorialDrawOverlaysFragment extends BaseTutorialFragment implements ScreenHost  {
    @BindView(R.id.text_point_1)
    TextView mTextPoint1;
    @BindView(R.id.text_point_2)
    TextView mTextPoint2;
    @BindView(R.id.text_point_3)
    TextView mTextPoint3;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Clearing with a null token drops every queued message, including a goToNextStep the poll
     * already posted.
     */
    private void releaseTimerAndHandler() {
        cancelTimer();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    void cancelTimer() {
        Timer currentTimer = timer;
        if (currentTimer != null) {
            currentTimer.cancel();
            timer = null;
        }
    }

    /**
     * Null whenever no poll is scheduled, which on flagged devices is always.
     */
    private Timer timer;
    DrawOverlaysHelper presenter;

    /**
     * Cancels any earlier timer first. When no timer is created, the step advances only through
     * onResume's proceed or another Next click.
     */
    void startTimer() {
        cancelTimer();
        // No polling on these devices.
        if(!DeviceHelper.isDoogeeDevice())
        {
            timer = new Timer();
            // First check at once, then about every 1000 ms until the permission appears.
            timer.schedule(new OverlayPollTask(), 0,1000);
        }
    }

    // Polls every second until the overlay permission is granted, then moves on.
    class OverlayPollTask extends TimerTask {
        @Override
        public void run() {
            // Checked on the Timer thread; cancelling before the broadcast keeps later runs from
            // sending it or posting the step again.
            if(presenter.canDrawOverlays()) {
                cancelTimer();
                // Without a Context there is no broadcast or step change; the already cancelled
                // poll just ends.
                if (getContext() == null)
                {
                    return;
                }

                try {
                    // setPackage keeps delivery inside this app; a failure is only logged, and the
                    // step still advances below.
                    getContext().sendBroadcast(new Intent("com.veltedex.bluelightfilter.nightmode.DrawOverlaysPermissionChanged").setPackage(getContext().getPackageName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted rather than called, so goToNextStep runs on the main thread and onDestroy
                // can remove it.
                handler.postDelayed(TutorialDrawOverlaysFragment.this::goToNextStep,0);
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
        return inflater.inflate(R.layout.tutorial_draw_overlays, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen, such as coming back from the overlay settings, has the
        // presenter re-check the step.
        presenter.proceed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        presenter.init(getActivity(), "TutorialDrawOverlaysFragment");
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
        // Clicks before the base class reports ready are ignored.
        if (!isReady())
            return;

        boolean canDrawOverlays = presenter.canDrawOverlays();
        boolean shouldAskDrawOverlaysPermission = presenter.shouldAskDrawOverlaysPermission();
        if (!canDrawOverlays && shouldAskDrawOverlaysPermission) {
            startTimer();
            presenter.setCompleted(false);
            try {
                // Unlike the battery step, a null getContext() still starts the poll and only skips the
                // settings screen. Any exception is logged and the poll keeps running.
                if(getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // If the draw over permission is not available open the settings screen
                    // to grant the permission.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    // No package URI is set, so the system shows its general overlay permission
                    // screen rather than this app's own entry.
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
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

    public static TutorialDrawOverlaysFragment newInstance() {
        return new TutorialDrawOverlaysFragment();
    }


    @Override
    public String getScreenName() {
        return getClass().getSimpleName();
    }
}
