/*
 * Drives the last step of password recovery. It checks the new password typed in the view, then
 * sends it with the stored email and token to syncManager.resetPassword. setEmailAndToken must run
 * before submit, or the request goes out with the empty defaults. Progress is shown before the
 * request and hidden in both outcomes, and results that arrive after the view detaches are
 * dropped.
 */
package app.auth;

import android.text.TextUtils;

import com.veltedex.bluelightfilter.nightmode.R;

import app.presenter.BasePresenter;

import app.storage.SyncManager;

import app.util.InputValidator;

import views.ChangePasswordView;

import auth.model.ApiEnvelope;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {
    /**
     * Both start as empty strings rather than null, so a submit without setEmailAndToken still
     * passes strings to resetPassword.
     */
    private String email = "";
    private String passwordToken = "";

    public ChangePasswordPresenter(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    private void changePassword(String email, String password, String passwordToken) {
        getView().showProgress(true);
        addDisposable(syncManager.resetPassword(email, password, passwordToken).subscribe(
                envelope -> onChangeSuccess(envelope),
                error -> onChangeError(error)));
    }

    /**
     * Shared failure path. It returns quietly once the view is gone; otherwise it hides progress
     * and hands the error and messageId to the inherited handleError.
     */
    private void showError(Throwable error, int messageId) {
        if (!isViewAttached()) {
            return;
        }
        getView().showProgress(false);
        handleError(error, messageId, -1);
    }

    private void onChangeSuccess(ApiEnvelope apiEnvelope) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        syncManager.logEvent("auth_change_password_success");
        getView().showProgress(false);
        getView().onPasswordChanged();
    }

    /**
     * The event is logged before the attachment check in showError runs, so a failure is recorded
     * even when no view is left to show it.
     */
    private void onChangeError(Throwable error) throws Exception {
        syncManager.logEvent("auth_change_password_error");
        showError(error, R.string.alert_change_password_error);
    }

    public void close() {
        if (!isViewAttached()) {
            return;
        }
        getView().close();
    }

    public void submit() {
        if (!isViewAttached()) {
            return;
        }
        String password = getView().getPassword();
        String confirmation = getView().getRepeatedPassword();
        // Checks run in this order and stop at the first failure: an empty field, then
        // InputValidator's rule, then a mismatch with the repeated entry. Only a value that passes
        // all three reaches the network.
        if (TextUtils.isEmpty(password)) {
            getView().showAlert(R.string.alert_invalid_password);
        } else if (!InputValidator.isValidPassword(password)) {
            getView().showAlert(R.string.alert_password_is_too_short);
        } else if (!password.equals(confirmation)) {
            getView().showAlert(R.string.alert_password_different);
        } else {
            changePassword(this.email, password, this.passwordToken);
        }
    }

    public void setEmailAndToken(String email, String passwordToken) {
        // The email is only replaced when both values are given
        if (email != null && passwordToken != null) {
            this.email = email;
        }
        // Unlike the email, the token is written on every call.
        this.passwordToken = passwordToken;
    }
}
