/*
 * Lets the user start a password restore for an email and then moves on to VerificationActivity.
 * The email arrives through the user_email extra from newIntent and is shown in the field; the
 * restore button asks RestorePasswordPresenter to submit, and the presenter calls back through
 * ForgotPasswordView, reading the address with getEmail. When the presenter reports an active
 * session, onCreate asks it to load a saved email, and showSavedEmail writes that address in and
 * opens verification at once. Any return from the verification screen finishes this screen with
 * RESULT_OK.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;

import base.BaseActivity;
import app.auth.RestorePasswordPresenter;
import app.util.KeyboardUtils;
import views.ForgotPasswordView;
import locale.LocaleHelper;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordView {

    public static Intent newIntent(Context context, String email) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class).setPackage(context.getPackageName());
        intent.putExtra("user_email", email);
        return intent;
    }

    @Inject RestorePasswordPresenter presenter;
    @BindView(R.id.forgot_email) EditText mEmailEditText;
    /**
     * Limits the saved-email load in onCreate to once for this instance.
     */
    private boolean restoreStarted;

    @Override
    public void openVerification() {
        KeyboardUtils.hideKeyboard(this);
        presenter.logEvent("auth_restore_password_goto_verification");
        // Request code 15 is matched in onActivityResult; getEmail is read at this moment, so
        // verification gets whatever the field holds now.
        startActivityForResult(VerificationActivity.createEmailIntent(this, getEmail()), 15);
    }

    @Override
    public void showSavedEmail(String email) {
        if (mEmailEditText != null)
            mEmailEditText.setText(email);

        // The saved address is written into the field first because openVerification reads it back
        // through getEmail.
        openVerification();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Every resultCode from verification, a cancel included, ends here with RESULT_OK;
            // LoginActivity, under its request code 12, then checks isLoggedIn before going on.
            case 15: {
                setResult(RESULT_OK, new Intent().setPackage(getPackageName()));
                finish();

                break;
            }
        }
    }

    @OnClick(R.id.back)
    public void onBackButtonClick() {
        if (!isClickAllowed())
            return;

        // Hides the keyboard before the presenter closes the screen.
        KeyboardUtils.hideKeyboard(this);
        presenter.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot_password);
        getComponent().inject(this);
        ButterKnife.bind(this);
        presenter.attachView(this);
        presenter.trackScreen(this, "ForgotPasswordActivity");

        // A missing extra gives null, which setText shows as an empty field.
        String email = getIntent().getStringExtra("user_email");
        mEmailEditText.setText(email);

        // restoreStarted is set before loadSavedEmail runs, so a second pass through this branch
        // on the same instance is skipped.
        if (!restoreStarted && presenter.isSessionActive()) {
            restoreStarted = true;
            presenter.loadSavedEmail();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @OnClick(R.id.forgot_button)
    public void onRestoreButtonClick() {
        if (!isClickAllowed())
            return;

        presenter.logEvent("auth_restore_password");
        presenter.submit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public String getEmail() {
        // Returns the field text as typed, with no trimming.
        return mEmailEditText.getText().toString();
    }
}
