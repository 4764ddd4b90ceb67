/*
 * Submits a scratch code, then either shows the returned payment form or reports success. Errors
 * are turned into one of a few message resources. errorMessage and refreshAccount are also used by
 * the card flow.
 */
package app.payments;

import android.app.Activity;
import android.content.Intent;

import com.veltedex.bluelightfilter.nightmode.R;

import retrofit2.HttpException;

import app.presenter.BasePresenter;

import app.storage.SyncManager;

import app.util.DeviceHelper;
import app.util.ErrorDialogs;

import org.json.JSONObject;

import views.PaymentCodeView;

/**
 * Pays with a scratch code: the server either accepts it or answers with the provider's payment
 * form.
 */
public class PaymentCodeHelper extends BasePresenter<PaymentCodeView> {

    public PaymentCodeHelper(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    public void submitCode(String code) {
        addDisposable(syncManager.payByCode(code).subscribe(
                envelope -> onCodeAnswered(envelope.data),
                this::onCodeError));
    }

    private void onCodeAnswered(PaymentResult result) {
        if (!isViewAttached()) {
            return;
        }
        if (result != null && result.form != null) {
            getView().showPaymentForm(result.form);
        } else {
            // Even with no result at all, success is shown, with 1 as the result value.
            getView().showSuccess(result != null ? result.result : 1);
        }
    }

    private void onCodeError(Throwable error) {
        if (!isViewAttached()) {
            return;
        }
        ErrorDialogs.showErrorDialog(activity, errorMessage(error));
    }

    static int errorMessage(Throwable error) {
        String code = null;
        try {
            // The server's error_code is read from the HTTP error body. Any failure here, such as
            // a non-HTTP error or a body without that key, leaves code null, and the generic
            // message follows unless it was a network error.
            String body = ((HttpException) error).response().errorBody().string();
            code = new JSONObject(body).get("error_code").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A network error takes priority over any error code. After that, each of the three listed
        // codes selects its own message, and every other code gets the generic one.
        if (DeviceHelper.isNetworkError(error)) {
            return R.string.alert_no_connection;
        } else if ("25".equals(code)) {
            return R.string.payment_scretch_code_incorrect;
        } else if ("24".equals(code)) {
            return R.string.payment_method_not_available;
        } else if ("12".equals(code)) {
            return R.string.alert_device_is_not_associated_with_account;
        }
        return R.string.payment_in_app_code_error;
    }

    /**
     * The licence on every screen is refreshed from the server.
     */
    public void completePayment(int result) {
        logEvent("payment_code_complete");
        refreshAccount(activity);
    }

    static void refreshAccount(Activity activity) {
        if (activity != null) {
            // The broadcast is restricted to this app's package, so only its own receivers get it;
            // with no activity nothing is sent.
            activity.sendBroadcast(new Intent("refresh_account").setPackage(activity.getPackageName()));
        }
    }
}
