/*
 * Requests the card payment form for the product given to setData and shows it. Request errors are
 * reported in a dialog. On completion it logs an event and asks every screen to refresh the
 * account. setData must run before sendRequest, because the request uses the stored product id.
 */
package app.payments;


import app.presenter.BasePresenter;

import app.storage.SyncManager;

import app.util.ErrorDialogs;

import views.PaymentCardView;

/**
 * Pays by card in the provider's form, which the server builds for the product.
 */
public class PaymentCardHelper extends BasePresenter<PaymentCardView> {
    private String productId;

    public PaymentCardHelper(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    public void setData(String productId) {
        this.productId = productId;
    }

    public void sendRequest(String event) {
        logEvent(event);
        addDisposable(syncManager.requestCardForm(productId).subscribe(
                envelope -> onForm(envelope.data),
                this::onFormError));
    }

    private void onForm(PaymentResult result) {
        // With no result or no form, nothing is shown and the loading state is left as it was.
        if (isViewAttached() && result != null && result.form != null) {
            getView().showPaymentForm(result.form);
        }
    }

    private void onFormError(Throwable error) {
        if (isViewAttached()) {
            getView().setLoading(false);
            // Error codes are mapped to messages the same way as in the scratch-code flow.
            ErrorDialogs.showErrorDialog(activity, PaymentCodeHelper.errorMessage(error));
        }
    }

    public void completePayment() {
        logEvent("payment_card_complete");
        PaymentCodeHelper.refreshAccount(activity);
    }
}
