/*
 * Handles sign-in. submit validates the typed email, the password and the terms checkbox, and
 * performLogin then sends them through syncManager; loginWithGoogle sends an ID token instead.
 * Success logs an event and moves to the main menu. Failure becomes an alert chosen by reading the
 * JSON error body of a retrofit HttpException. The email and password fields carry values from
 * submit into performLogin. The remaining methods only forward to the view or read session flags
 * from syncManager.
 */
package app.auth;

import android.text.TextUtils;

import com.veltedex.bluelightfilter.nightmode.R;

import retrofit2.HttpException;

import app.presenter.BasePresenter;

import app.storage.SyncManager;

import app.util.DeviceHelper;

import app.util.InputValidator;

import views.LoginView;

import auth.model.ApiEnvelope;

import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * submit sets the email on every call, but sets the password only once the email has passed
     * validation.
     */
    private String email;
    private String password;

    public LoginPresenter(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    private void onLoginSuccess(ApiEnvelope apiEnvelope) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        syncManager.logEvent("auth_login_success");
        getView().showProgress(false);
        getView().gotoMainMenu();
    }

    /**
     * The body is parsed first, and the result is then checked in a fixed order: network failure,
     * known error_code values, field errors under errors, and finally the raw code or the
     * exception text. A network failure wins even when a body was parsed.
     */
    private void onLoginError(Throwable error) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        syncManager.logEvent("auth_login_error");
        getView().showProgress(false);
        String errorCode = null;
        JSONObject errorJson = null;
        // Any step here can throw: a non-HTTP error fails the cast, and a body without error_code
        // fails at get. errorJson is assigned before error_code is read, so a body such as
        // {"errors":{"email":...}} with no code still reaches the field check below, with
        // errorCode null.
        try {
            String body = ((HttpException) error).response().errorBody().string();
            errorJson = new JSONObject(body);
            errorCode = errorJson.get("error_code").toString();
        } catch (Exception e) {
            error.printStackTrace();
        }
        if (DeviceHelper.isNetworkError(error)) {
            getView().showAlert(R.string.alert_no_connection);
        } else if (errorCode != null && errorCode.equals("1")) {
            getView().showAlert(R.string.alert_wrong_credentials);
        } else if (errorCode != null && errorCode.equals("5")) {
            getView().showAlert(R.string.alert_login_account_didnot_validate);
        } else if (errorCode != null && errorCode.equals("14")) {
            getView().showAlert(R.string.alert_device_linking_error);
        } else if (errorCode != null && errorCode.equals("28")) {
            getView().showAlert(R.string.alert_login_account_device_reached_limit);
        } else if (errorCode != null && errorCode.equals("27")) {
            getView().showAlert(R.string.account_payment_period_expired);
        } else {
            // Example: {"error_code":3,"errors":{"password":[...]}} matches none of the codes
            // above and shows the invalid-password alert. If errors holds only other keys, the
            // text "3" is shown as it is.
            try {
                if (errorJson != null && errorJson.has("errors")) {
                    JSONObject errors = new JSONObject(errorJson.get("errors").toString());
                    if (errors.has("email")) {
                        getView().showAlert(R.string.alert_invalid_email);
                    } else if (errors.has("password")) {
                        getView().showAlert(R.string.alert_invalid_password);
                    } else {
                        getView().showAlertText(errorCode != null ? errorCode : error.getLocalizedMessage());
                    }
                } else {
                    getView().showAlertText(errorCode != null ? errorCode : error.getLocalizedMessage());
                }
            } catch (Exception e) {
                getView().showAlertText(errorCode == null ? error.getLocalizedMessage() : errorCode);
            }
        }
    }

    private void onGoogleLoginSuccess(ApiEnvelope apiEnvelope) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        syncManager.logEvent("auth_login_google_success");
        getView().showProgress(false);
        getView().gotoMainMenu();
    }

    /**
     * Uses the same mapping as onLoginError; only the logged event names differ.
     */
    private void onGoogleLoginError(Throwable error) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        syncManager.logEvent("auth_login_google_error");
        getView().showProgress(false);
        String errorCode = null;
        JSONObject errorJson = null;
        try {
            String body = ((HttpException) error).response().errorBody().string();
            errorJson = new JSONObject(body);
            errorCode = errorJson.get("error_code").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (DeviceHelper.isNetworkError(error)) {
            getView().showAlert(R.string.alert_no_connection);
        } else if (errorCode != null && errorCode.equals("1")) {
            getView().showAlert(R.string.alert_wrong_credentials);
        } else if (errorCode != null && errorCode.equals("5")) {
            getView().showAlert(R.string.alert_login_account_didnot_validate);
        } else if (errorCode != null && errorCode.equals("14")) {
            getView().showAlert(R.string.alert_device_linking_error);
        } else if (errorCode != null && errorCode.equals("28")) {
            getView().showAlert(R.string.alert_login_account_device_reached_limit);
        } else if (errorCode != null && errorCode.equals("27")) {
            getView().showAlert(R.string.account_payment_period_expired);
        } else {
            try {
                if (errorJson != null && errorJson.has("errors")) {
                    JSONObject errors = new JSONObject(errorJson.get("errors").toString());
                    if (errors.has("email")) {
                        getView().showAlert(R.string.alert_invalid_email);
                    } else if (errors.has("password")) {
                        getView().showAlert(R.string.alert_invalid_password);
                    } else {
                        getView().showAlertText(errorCode != null ? errorCode : error.getLocalizedMessage());
                    }
                } else {
                    getView().showAlertText(errorCode != null ? errorCode : error.getLocalizedMessage());
                }
            } catch (Exception e) {
                getView().showAlertText(errorCode == null ? error.getLocalizedMessage() : errorCode);
            }
        }
    }

    /**
     * Validation stops at the first problem: a blank or malformed email, then an empty password,
     * then unaccepted terms. Unaccepted terms go to onSubmitBlocked instead of an alert. The email
     * is trimmed, but the password is used exactly as typed.
     */
    public void submit() {
        if (!isViewAttached()) {
            return;
        }
        this.email = getView().getLogin().trim();
        if (TextUtils.isEmpty(this.email)) {
            getView().showAlert(R.string.alert_invalid_email);
        } else if (!InputValidator.isValidEmail(this.email)) {
            getView().showAlert(R.string.alert_invalid_email);
        } else {
            this.password = getView().getPassword();
            if (TextUtils.isEmpty(this.password)) {
                getView().showAlert(R.string.alert_invalid_password);
            } else if (!getView().isTermsAccepted()) {
                getView().onSubmitBlocked();
            } else {
                performLogin();
            }
        }
    }

    /**
     * Calls the view without checking attachment, so it must only run while a view is attached.
     */
    public void performLogin() {
        getView().showProgress(true);
        addDisposable(syncManager.loginWithEmail(this.email, this.password).subscribe(
                envelope -> onLoginSuccess(envelope),
                error -> onLoginError(error)));
    }

    /**
     * Unlike performLogin, this shows no progress before the request. It passes email, name, then
     * token to syncManager, which differs from this method's own parameter order.
     */
    public void loginWithGoogle(String idToken, String email, String name) {
        addDisposable(syncManager.loginWithGoogle(email, name, idToken).subscribe(
                envelope -> onGoogleLoginSuccess(envelope),
                error -> onGoogleLoginError(error)));
    }

    public void openRegistration() {
        getView().showRegistration();
    }

    public void openPasswordRestore() {
        getView().showPasswordRestore();
    }

    /**
     * Reads the prefs flags that RegisterPresenter and RestorePasswordPresenter set while a code
     * entry is pending.
     */
    public boolean isVerifyingCode() {
        return syncManager.getPrefs().isVerifyingCode();
    }

    public boolean isVerifyingCodeRestorePassword() {
        return syncManager.getPrefs().isVerifyingCodeRestorePassword();
    }

    public boolean isLoggedIn() {
        return syncManager.isLoggedIn();
    }
}
