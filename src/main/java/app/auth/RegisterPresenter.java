/*
 * Runs sign-up. submit validates the name, email, password, repeated password and terms; register
 * then stores a pending-verification record in syncManager's prefs before calling registerAccount.
 * restoreCredentials and isVerifyingCode read that record back, and clearSession erases it
 * whenever the flow ends without needing a code. A successful reply either finishes the account at
 * once or leads to code entry. Failures are mapped from the JSON error body to alerts. Google
 * sign-up uses the same loginWithGoogle call as login but logs its own events.
 */
package app.auth;

import android.text.TextUtils;

import com.veltedex.bluelightfilter.nightmode.R;

import retrofit2.HttpException;

import app.presenter.BasePresenter;

import app.storage.SyncManager;

import app.util.DeviceHelper;

import app.util.InputValidator;

import views.RegistrationView;

import auth.model.ApiEnvelope;

import org.json.JSONObject;

public class RegisterPresenter extends BasePresenter<RegistrationView> {
    /**
     * Package-private, so code outside app.auth builds instances through RegisterPresenterFactory.
     */
    RegisterPresenter(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    /**
     * Uses the same body parsing and code table as the login handlers. Codes 1, 5, 14, 27 and 28
     * select fixed alerts; anything else falls back to field errors or the raw text.
     */
    private void onGoogleRegisterError(Throwable error) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        syncManager.logEvent("auth_register_google_error");
        getView().showProgress(false);
        String errorCode = null;
        JSONObject errorJson = null;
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

    private void onGoogleRegisterSuccess(ApiEnvelope apiEnvelope) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        syncManager.logEvent("auth_register_google_success");
        getView().showProgress(false);
        getView().gotoMainMenu();
    }

    /**
     * The lambda in register captures these parameters, so the password reaches the verification
     * screen from memory even though the stored record holds an empty one.
     */
    private void onRegisterSuccess(String email, String password, String name, ApiEnvelope apiEnvelope) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showProgress(false);
        // A reply that carries data ends the flow here: the pending record is dropped and the main
        // menu opens. A reply with null data keeps the record and opens verification.
        if (apiEnvelope.data != null) {
            clearSession();
            logEvent("auth_registration_complete_success");
            getView().gotoMainMenu();
            return;
        }
        syncManager.logEvent("auth_register_success");
        getView().gotoVerification(email, name, password);
    }

    private void onRegisterError(String email, String password, String name, Throwable error) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        syncManager.logEvent("auth_register_error");
        getView().showProgress(false);
        // Network failures are checked before the body is parsed, and they always clear the
        // record.
        if (DeviceHelper.isNetworkError(error)) {
            clearSession();
            getView().showAlert(R.string.alert_no_connection);
            return;
        }
        String errorCode = null;
        JSONObject errorJson = null;
        // A parse failure leaves errorCode null. The check below treats null like any code other
        // than "5", so the session is cleared.
        try {
            String body = ((HttpException) error).response().errorBody().string();
            errorJson = new JSONObject(body);
            errorCode = errorJson.get("error_code").toString();
        } catch (Exception e) {
            error.printStackTrace();
        }
        // only an account that waits for its code keeps the pending registration
        if (!"5".equals(errorCode)) {
            clearSession();
        }
        // Example: the body {"error_code":5} keeps the record and sends the user to code entry
        // with the typed values, while {"error_code":11} clears the record and shows the
        // already-exists alert.
        if (errorCode != null && errorCode.equals("5")) {
            getView().gotoVerification(email, name, password);
        } else if (errorCode != null && errorCode.equals("11")) {
            getView().showAlert(R.string.alert_account_already_exists);
        } else if (errorCode != null && errorCode.equals("14")) {
            getView().showAlert(R.string.alert_device_linking_error);
        } else if (errorCode != null && errorCode.equals("27")) {
            getView().showAlert(R.string.account_payment_period_expired);
        } else {
            // Unlike login, every fallback here shows a fixed resource, so raw codes and exception
            // text never reach the user. A name field error is also recognised.
            try {
                if (errorJson != null && errorJson.has("errors")) {
                    JSONObject errors = new JSONObject(errorJson.get("errors").toString());
                    if (errors.has("email")) {
                        getView().showAlert(R.string.alert_invalid_email);
                    } else if (errors.has("password")) {
                        getView().showAlert(R.string.alert_invalid_password);
                    } else if (errors.has("name")) {
                        getView().showAlert(R.string.alert_empty_name);
                    } else {
                        getView().showAlert(R.string.alert_registration_error);
                    }
                } else {
                    getView().showAlert(R.string.alert_registration_error);
                }
            } catch (Exception e) {
                getView().showAlert(R.string.alert_registration_error);
            }
        }
    }

    /**
     * The record and flags are written before the request, so they already exist if the process
     * stops mid-call. Setting the restore flag to false stops both code flows from looking pending
     * at once.
     */
    private void register(String email, String name, String password) {
        getView().showProgress(true);
        saveAccountState(email, name);
        syncManager.getPrefs().setVerifyingCode(true);
        syncManager.getPrefs().setVerifyingCodeRestorePassword(false);
        addDisposable(syncManager.registerAccount(email, password, name).subscribe(
                envelope -> onRegisterSuccess(email, password, name, envelope),
                error -> onRegisterError(email, password, name, error)));
    }

    /**
     * Builds the JSON that restoreCredentials reads back. If building it fails, the error is only
     * printed and the previously stored record is left in place.
     */
    private void saveAccountState(String email, String name) {
        try {
            JSONObject codeData = new JSONObject();
            codeData.put("email", email);
            // the password is not kept at rest: code entry resumed after a restart goes on without it
            codeData.put("password", "");
            codeData.put("name", name);
            syncManager.getPrefs().setVerifyingCodeData(codeData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void close() {
        if (!isViewAttached()) {
            return;
        }
        getView().close();
    }

    /**
     * confirmEmailFirst only adds the check-email dialog after all validation passes; with false,
     * the request starts at once. The name is checked before the email, and both are trimmed,
     * while passwords are compared as typed. A null repeated entry counts as a mismatch.
     */
    public void submit(boolean confirmEmailFirst) {
        if (!isViewAttached()) {
            return;
        }
        String name = getView().getName().trim();
        if (TextUtils.isEmpty(name)) {
            getView().showAlert(R.string.alert_empty_name);
            return;
        }
        String email = getView().getEmail().trim();
        if (TextUtils.isEmpty(email)) {
            getView().showAlert(R.string.alert_invalid_email);
        } else if (!InputValidator.isValidEmail(email)) {
            getView().showAlert(R.string.alert_invalid_email);
        } else {
            String password = getView().getPassword();
            if (TextUtils.isEmpty(password)) {
                getView().showAlert(R.string.alert_invalid_password);
            } else if (!InputValidator.isValidPassword(password)) {
                getView().showAlert(R.string.alert_password_is_too_short);
            } else {
                String repeatedPassword = getView().getRepeatPassword();
                if (repeatedPassword == null || !password.equals(repeatedPassword)) {
                    getView().showAlert(R.string.alert_password_different);
                } else if (!getView().isTermsAccepted()) {
                    getView().onSubmitBlocked();
                } else if (confirmEmailFirst) {
                    getView().showCheckEmailDialog();
                } else {
                    register(email, name, password);
                }
            }
        }
    }

    /**
     * Calls loginWithGoogle with email, name, then token, and shows no progress before the call.
     */
    public void registerWithGoogle(String idToken, String email, String name) {
        addDisposable(syncManager.loginWithGoogle(email, name, idToken).subscribe(
                envelope -> onGoogleRegisterSuccess(envelope),
                error -> onGoogleRegisterError(error)));
    }

    /**
     * Resets both code flags and the stored record. VerifyCodePresenter.clearSession writes the
     * same three values.
     */
    public void clearSession() {
        syncManager.getPrefs().setVerifyingCode(false);
        syncManager.getPrefs().setVerifyingCodeRestorePassword(false);
        syncManager.getPrefs().setVerifyingCodeData(null);
    }

    /**
     * Reads back the record written by saveAccountState. A missing record fails to parse and is
     * only printed, leaving the form untouched. The password comes back as the empty string stored
     * there.
     */
    public void restoreCredentials() {
        try {
            JSONObject codeData = new JSONObject(syncManager.getPrefs().getVerifyingCodeData());
            getView().fillCredentials(codeData.getString("email"), codeData.getString("name"), codeData.getString("password"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isVerifyingCode() {
        return syncManager.getPrefs().isVerifyingCode();
    }
}
