/*
 * Polls the presenter's block state while the screen is in the foreground. Each check either
 * leaves for the splash screen or shows the whole minutes left and schedules the next check.
 * Polling starts in onResume and stops in onPause.
 */
package com.veltedex.bluelightfilter.nightmode.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.veltedex.bluelightfilter.nightmode.R;

import app.presenter.AuthPresenter;

import base.BaseActivity;

import locale.LocaleHelper;

/**
 * Shown while PIN entry is blocked after too many wrong PINs; when the block is over the app
 * starts again from the splash screen.
 */
public class BlockedPinCodeActivity extends BaseActivity {

    AuthPresenter presenter;

    private TextView remainingText;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * One shared Runnable instance, so removeCallbacks in onPause removes exactly the checks that
     * checkBlock posted.
     */
    private final Runnable check = this::checkBlock;

    public static Intent newIntent(Context context) {
        return new Intent(context, BlockedPinCodeActivity.class).setPackage(context.getPackageName());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_pin_code);
        // Injection must come before trackScreen below, since presenter is null until then.
        getComponent().inject(this);
        remainingText = findViewById(R.id.blocked_remaining);
        presenter.trackScreen(this, "BlockedPinCodeActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkBlock();
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(check);
        super.onPause();
    }

    private void checkBlock() {
        if (!presenter.isBlocked()) {
            startActivity(new Intent(this, SplashActivity.class).setPackage(getPackageName()));
            finish();
            return;
        }
        long remaining = presenter.getRemainingMillis();
        // Rounds up to whole minutes, with a minimum of 1: 61_000 ms gives 120_999 / 60_000 = 2,
        // and 0 ms gives 1.
        int minutes = (int) Math.max(1, (remaining + 59_999) / 60_000);
        remainingText.setText(getResources().getQuantityString(R.plurals.pincode_blocked_minutes, minutes, minutes));
        // Rechecks at most a minute later, or 100 ms after the block should end: 30_000 ms left
        // schedules a check in 30_100 ms.
        handler.postDelayed(check, Math.min(remaining, 60_000) + 100);
    }
}
