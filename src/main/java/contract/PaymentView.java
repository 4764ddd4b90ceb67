/*
 * Lets a payment presenter push a fresh license snapshot or a product change to its screen.
 */
package contract;

import app.data.model.PaymentProfileSnapshot;

import session.SessionState;

/**
 * The payment screen as its presenter sees it.
 */
public interface PaymentView {

    void onLicenseUpdated(PaymentProfileSnapshot profile);

    void onProductsUpdated(SessionState state);
}
