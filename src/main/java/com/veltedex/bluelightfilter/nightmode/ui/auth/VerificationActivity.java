/*
 * Code-entry screen with three modes, chosen by the "verify" extra: repeating a new PIN, verifying
 * an email, or verifying a registration. The static factories fill the extras; onCreate reads them
 * and hands them to VerifyCodePresenter, which drives the screen through VerificationView
 * callbacks. onVerified and onPasswordChanged finish with RESULT_OK. Leaving by the back button or
 * by system back clears the presenter session first.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;

import base.BackPressedCallback;
import base.BaseActivity;

import locale.LocaleHelper;

import app.util.ErrorDialogs;
import app.util.KeyboardUtils;

import app.auth.VerifyCodePresenter;

import views.VerificationView;

public class VerificationActivity extends BaseActivity implements VerificationView {
    /**
     * Mode values travel in the int extra "verify"; onCreate falls back to MODE_VERIFY_EMAIL when
     * the extra is absent.
     */
    public static final int MODE_NEW_PINCODE = 10;

    public static final int MODE_VERIFY_EMAIL = 20;

    public static final int MODE_VERIFY_REGISTRATION = 30;

    VerifyCodePresenter presenter;

    @BindView(R.id.edittext_verification)
    EditText mVerificationText;

    @BindView(R.id.subtitle)
    TextView mSubtitleText;

    /**
     * No email extra is set, so onCreate skips setRegistrationData in this mode.
     */
    public static Intent createNewPincodeIntent(Context context, String newPincode) {
        var intent = new Intent(context, VerificationActivity.class).setPackage(context.getPackageName());
        intent.putExtra("new_pincode", newPincode);
        intent.putExtra("verify", MODE_NEW_PINCODE);
        return intent;
    }

    public static Intent createVerifyIntent(Context context, String email, String password, String username) {
        var intent = new Intent(context, VerificationActivity.class).setPackage(context.getPackageName());
        intent.putExtra("verify", MODE_VERIFY_REGISTRATION);
        intent.putExtra("email", email);
        // "password" carries the name and "name" the password; onCreate reads them back alike
        intent.putExtra("password", username);
        intent.putExtra("name", password);
        return intent;
    }

    /**
     * Only email is set, so setRegistrationData receives nulls for username and password.
     */
    public static Intent createEmailIntent(Context context, String email) {
        var intent = new Intent(context, VerificationActivity.class).setPackage(context.getPackageName());
        intent.putExtra("verify", MODE_VERIFY_EMAIL);
        intent.putExtra("email", email);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        getComponent().inject(this);

        ButterKnife.bind(this);

        presenter.attachView(this);
        presenter.trackScreen(this, "VerificationActivity");

        // забираем входные параметры
        if (getIntent() != null) {
            String newPin = getIntent().getStringExtra("new_pincode");
            String email = getIntent().getStringExtra("email");
            String username = getIntent().getStringExtra("password");
            String password = getIntent().getStringExtra("name");
            // A missing mode defaults to MODE_VERIFY_EMAIL.
            int verifyMode = getIntent().getIntExtra("verify", MODE_VERIFY_EMAIL);
            // newPin is null unless the screen was opened through createNewPincodeIntent.
            presenter.setVerificationTarget(newPin, verifyMode);
            // nothing is mailed for a new PIN: the user repeats it
            if (verifyMode == MODE_NEW_PINCODE)
                mSubtitleText.setText(R.string.text_repeat_pincode);
            if (email != null)
                presenter.setRegistrationData(email, username, password);
        }
        // Registered so that system back also clears the session; onDestroy unregisters it.
        setBackPressedCallback(new VerificationBackCallback(this));
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        // The callback is an inner class that holds this activity, so it is cleared on destroy.
        setBackPressedCallback(null);
        super.onDestroy();
    }

    @OnClick(R.id.send_button)
    public void onSendButtonClick() {
        if (!checkConnection())
            return;
        // The presenter can read the entered code through getCode.
        presenter.submit();
    }

    @OnClick(R.id.back)
    public void onBackButtonClick() {
        if (!checkConnection())
            return;

        KeyboardUtils.hideKeyboard(this);
        // The session is cleared before the presenter closes the screen.
        presenter.clearSession();
        presenter.close();
    }

    @Override
    public void onVerified() {
        KeyboardUtils.hideKeyboard(this);
        setResult(RESULT_OK, new Intent().setPackage(getPackageName()));
        finish();
    }

    @Override
    public void onPasswordChanged() {
        KeyboardUtils.hideKeyboard(this);
        setResult(RESULT_OK, new Intent().setPackage(getPackageName()));
        finish();
    }

    @Override
    public void onResendRequested() {

    }

    @Override
    public void openChangePassword(String email, String passwordToken) {
        KeyboardUtils.hideKeyboard(this);
        // Request code 14; onActivityResult finishes this screen on any return.
        startActivityForResult(ChangePasswordActivity.newIntent(this, email, passwordToken), 14);
    }

    // любой возврат с экрана смены пароля завершает проверку
    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onVerified();
    }

    @Override
    public String getCode() {
        // Returns the raw, untrimmed text.
        return mVerificationText.getText().toString();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showAlert(int messageId) {
        // Error messages given by resource id are shown through ErrorDialogs.
        ErrorDialogs.showErrorDialog(this, messageId);
    }

    /**
     * Non-static so it can reach the activity's presenter.
     */
    public class VerificationBackCallback extends BackPressedCallback {

        VerificationBackCallback(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public boolean handleBackPress() {
            presenter.clearSession();
            // Returns false after clearing, so the press is not reported as consumed.
            return false;
        }
    }
}
