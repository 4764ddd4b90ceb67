/*
 * Starts password recovery. submit validates the typed email, and sendRestoreRequest records a
 * pending restore in syncManager's prefs before asking syncManager.forgotPassword to send a code.
 * On success the view opens code entry; on failure the pending record is wiped so nothing resumes
 * on the next start. loadSavedEmail and isSessionActive read that same record back, which lets an
 * interrupted restore refill its email.
 */
package app.auth;

import android.text.TextUtils;

import com.veltedex.bluelightfilter.nightmode.R;

import app.presenter.BasePresenter;

import app.storage.SyncManager;

import app.util.InputValidator;

import views.ForgotPasswordView;

import org.json.JSONObject;

public class RestorePasswordPresenter extends BasePresenter<ForgotPasswordView> {
    /**
     * Set by submit or loadSavedEmail, and read by sendRestoreRequest.
     */
    private String email;

    public RestorePasswordPresenter(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    private void showError(Throwable error, int messageId) {
        if (!isViewAttached()) {
            return;
        }
        getView().showProgress(false);
        handleError(error, messageId, -1);
    }

    private void onRestoreSuccess() throws Exception {
        if (!isViewAttached()) {
            return;
        }
        syncManager.logEvent("auth_restore_password_success");
        getView().showProgress(false);
        getView().openVerification();
    }

    private void onRestoreError(Throwable error) throws Exception {
        syncManager.logEvent("auth_restore_password_error");
        // no code was mailed, so the next start has no code screen to come back to
        syncManager.getPrefs().setVerifyingCodeRestorePassword(false);
        syncManager.getPrefs().setVerifyingCodeData(null);
        showError(error, R.string.alert_restore_password_error);
    }

    /**
     * The prefs are written before the request starts, and the flags are flipped so that only the
     * restore flow looks pending. If building the JSON fails, the request is still sent.
     */
    private void sendRestoreRequest() {
        getView().showProgress(true);
        try {
            JSONObject codeData = new JSONObject();
            codeData.put("email", this.email);
            syncManager.getPrefs().setVerifyingCodeRestorePassword(true);
            syncManager.getPrefs().setVerifyingCode(false);
            syncManager.getPrefs().setVerifyingCodeData(codeData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // forgotPassword reports completion without a value, which is why the success lambda takes
        // no argument.
        addDisposable(syncManager.forgotPassword(this.email).subscribe(
                () -> onRestoreSuccess(),
                error -> onRestoreError(error)));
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
        this.email = getView().getEmail().trim();
        if (TextUtils.isEmpty(this.email)) {
            getView().showAlert(R.string.alert_invalid_email);
        } else if (!InputValidator.isValidEmail(this.email)) {
            getView().showAlert(R.string.alert_invalid_email);
        } else {
            sendRestoreRequest();
        }
    }

    /**
     * Fails quietly when no record is stored or the record has no email, leaving both the field
     * and the view unchanged.
     */
    public void loadSavedEmail() {
        try {
            JSONObject codeData = new JSONObject(syncManager.getPrefs().getVerifyingCodeData());
            this.email = codeData.getString("email");
            getView().showSavedEmail(this.email);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSessionActive() {
        return syncManager.getPrefs().isVerifyingCodeRestorePassword();
    }
}
