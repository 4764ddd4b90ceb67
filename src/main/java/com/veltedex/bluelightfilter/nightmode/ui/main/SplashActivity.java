/*
 * Splash screen that shows a background image and passes the launch intent's lock flags to
 * SubscriptionPresenter. Through the SplashNavigator callbacks, the presenter then moves the app
 * to login, main, the blocked-PIN screen or onboarding, and each move finishes the splash. The
 * presenter is injected in onCreate, attached there and on every onStart, and detached in onStop
 * and onDestroy. When the presenter asks for a PIN, a non-cancelable PinCodeDialog appears. A
 * correct entry routes to main, while dismissing the dialog, or pausing during a lock-screen
 * prompt, finishes the activity.
 */
package com.veltedex.bluelightfilter.nightmode.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.auth.LoginActivity;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.PinCodeDialog;

import navigation.SplashNavigator;

import app.presenter.SubscriptionPresenter;

public class SplashActivity extends BaseActivity implements SplashNavigator,
        PinCodeDialog.PinEntryListener {

    @BindView(R.id.splash)
    ImageView mSplash;

    SubscriptionPresenter presenter;

    /**
     * Set while a PIN dialog is up and cleared only by onPinEntered; onPause reads it to decide
     * whether to close the screen.
     */
    private boolean pinRequested;

    @Override
    public void showPinDialog() {
        // Once isActivityClosed reports true, no dialog is built and pinRequested stays unchanged.
        if (isActivityClosed()) return;

        pinRequested = true;
        try {
            boolean lockScreen = presenter.isLockScreen();
            int lockType = presenter.getLockType();

            PinCodeDialog pinCodeDialog;
            // The lock-screen case builds the settings variant with the presenter's lock type;
            // otherwise the plain dialog is used.
            if (lockScreen) {
                pinCodeDialog = PinCodeDialog.newSettingsInstance(lockType);
            } else {
                pinCodeDialog = PinCodeDialog.newInstance();
            }

            // Back presses and outside taps cannot skip the PIN; any other way of closing the
            // dialog ends the activity through finishOnDismiss.
            pinCodeDialog.setCancelable(false);
            pinCodeDialog.setListener(this);

            pinCodeDialog.setOnDismissListener(dialog -> finishOnDismiss(dialog));

            pinCodeDialog.show(getSupportFragmentManager(), PinCodeDialog.class.getSimpleName());
        } catch (Exception e) {
            // A failure is only printed, leaving the splash on screen with no dialog and no
            // navigation.
            e.printStackTrace();
        }
    }

    @Override
    public void openLogin() {
        try {
            // Every open method starts its target and then finishes the splash, so back does not
            // return here; an exception is printed and the splash stays.
            startActivity(LoginActivity.newIntent(this));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openMain() {
        try {
            startActivity(MainActivity.createIntent(this));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openBlocked() {
        try {
            startActivity(BlockedPinCodeActivity.newIntent(this));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openOnboarding() {
        try {
            startActivity(OnboardingActivity.createIntent(this));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPinEntered() {
        pinRequested = false;
        // pinRequested is cleared first so the following onPause does not treat this as leaving
        // mid-prompt.
        openMain();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);

        // Injection must run before presenter is used below, or presenter would still be null.
        getComponent().inject(this);
        ButterKnife.bind(this);

        presenter.attachView(this);
        presenter.trackScreen(this, "SplashActivity");

        try {
            Intent intent = getIntent();
            // A missing intent or extra gives no lock screen and lock type 0; the type is read as
            // a long extra and narrowed to int.
            boolean showLockScreen = intent != null && intent.getBooleanExtra("show_access", false);
            int lockType = intent != null ? (int) intent.getLongExtra("settings_lock_type", 0) : 0;

            // Any exception from reading extras or setting state is printed and skipped, so the
            // screen still stays up.
            presenter.setState(showLockScreen, lockType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers reaching onDestroy before injection assigned the presenter.
        if (presenter != null) {
            presenter.detach();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving while the PIN dialog is shown closes the screen
        if (pinRequested && presenter.isLockScreen()) {
            // The lock-screen check happens at pause time, so pausing during a plain PIN prompt
            // does not close the screen.
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaching again here pairs with the detach in onStop, so a restarted splash gets
        // callbacks again.
        presenter.attachView(this);

        // Neither disk nor memory cache is used, so the background is loaded fresh on every start.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        Glide.with(this).load(R.drawable.splash_bgr)
                .apply(requestOptions)
                .into(mSplash);
    }

    @Override
    protected void onStop() {
        // Detach comes before super.onStop and matches the attach in onStart.
        presenter.detach();
        super.onStop();
    }

    private void finishOnDismiss(DialogInterface dialog) {
        // The dialog argument is ignored; any dismissal, including one after a correct PIN,
        // finishes the splash.
        finish();
    }
}
