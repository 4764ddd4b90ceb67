/*
 * Checks a code typed on the verification screen in one of three modes chosen by
 * setVerificationTarget. The modes are a local comparison with an expected code, a
 * password-restore check through verifyPasswordCode, and finishing sign-up through
 * registerWithCode. Both setRegistrationData and setVerificationTarget must run before submit,
 * which reads the stored email, name, password and mode. Success in either network mode clears the
 * pending-code record in the prefs. A failure keeps the record and only shows an alert, so the
 * code can be retried.
 */
package app.auth;

import android.text.TextUtils;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.auth.VerificationActivity;

import app.presenter.BasePresenter;

import app.storage.SyncManager;

import views.VerificationView;

import auth.model.ApiEnvelope;

import auth.model.PasswordTokenResponse;

public class VerifyCodePresenter extends BasePresenter<VerificationView> {
    /**
     * Compared only in the local mode; the network modes ignore it.
     */
    private String expectedCode;
    private String email = "";
    private String password = "";
    private String name = "";
    /**
     * Defaults to 0 until setVerificationTarget runs. If the value matches none of the mode
     * constants, submit does nothing after the empty-code check.
     */
    private int verificationType;

    public VerifyCodePresenter(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    private void showError(Throwable error, int messageId) {
        if (!isViewAttached()) {
            return;
        }
        getView().showProgress(false);
        handleError(error, messageId, -1);
    }

    /**
     * The record is cleared before the authentication flag is set, so a restart after this point
     * no longer offers code entry.
     */
    private void onRegistrationVerified(ApiEnvelope apiEnvelope) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        syncManager.logEvent("auth_verify_registration_success");
        getView().showProgress(false);
        clearSession();
        syncManager.getPrefs().setAuthentification(true);
        getView().onVerified();
    }

    private void onRegistrationError(Throwable error) throws Exception {
        showError(error, R.string.alert_verification_code_error);
    }

    /**
     * Passes the email and the reply's passwordToken on to the view's change-password step.
     */
    private void onRestoreVerified(String email, ApiEnvelope<PasswordTokenResponse> apiEnvelope) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        syncManager.logEvent("auth_verify_restore_password_success");
        getView().showProgress(false);
        clearSession();
        getView().openChangePassword(email, apiEnvelope.data.passwordToken);
    }

    private void onRestoreError(Throwable error) throws Exception {
        showError(error, R.string.alert_verification_code_error);
    }

    private void verifyRegistration(String email, String name, String password, String code) {
        getView().showProgress(true);
        addDisposable(syncManager.registerWithCode(email, name, password, code).subscribe(
                envelope -> onRegistrationVerified(envelope),
                error -> onRegistrationError(error)));
    }

    private void verifyRestoreCode(String email, String code) {
        getView().showProgress(true);
        addDisposable(syncManager.verifyPasswordCode(email, code).subscribe(
                envelope -> onRestoreVerified(email, envelope),
                error -> onRestoreError(error)));
    }

    public void close() {
        if (!isViewAttached()) {
            return;
        }
        getView().close();
    }

    public void clearSession() {
        syncManager.getPrefs().setVerifyingCode(false);
        syncManager.getPrefs().setVerifyingCodeRestorePassword(false);
        syncManager.getPrefs().setVerifyingCodeData(null);
    }

    public void setRegistrationData(String email, String name, String password) {
        this.email = email;
        this.password = password;
        this.name = name;
    }

    /**
     * Also switches the view to code entry, so a view must be attached.
     */
    public void setVerificationTarget(String expectedCode, int verificationType) {
        this.expectedCode = expectedCode;
        this.verificationType = verificationType;
        getView().showCodeInput();
    }

    /**
     * Example: in the local mode with expectedCode "1234", typing " 1234 " passes because the
     * input is trimmed. Typing "1243" logs an error event and shows an alert without touching the
     * network.
     */
    public void submit() {
        if (!isViewAttached()) {
            return;
        }
        String code = getView().getCode().trim();
        if (TextUtils.isEmpty(code)) {
            getView().showAlert(R.string.alert_empty_verification_code);
            return;
        }
        // 10: local pin code check, 20: password restore, 30: registration
        if (this.verificationType == VerificationActivity.MODE_NEW_PINCODE) {
            if (code.equals(this.expectedCode)) {
                syncManager.logEvent("auth_verify_pincode_success");
                getView().onVerified();
                return;
            }
            syncManager.logEvent("auth_verify_pincode_error");
            getView().showAlert(R.string.alert_wrong_verification_code);
        } else if (this.verificationType == VerificationActivity.MODE_VERIFY_EMAIL) {
            syncManager.logEvent("auth_verify_restore_password");
            verifyRestoreCode(this.email, code);
        } else if (this.verificationType == VerificationActivity.MODE_VERIFY_REGISTRATION) {
            syncManager.logEvent("auth_verify_registration");
            verifyRegistration(this.email, this.name, this.password, code);
        }
    }
}
