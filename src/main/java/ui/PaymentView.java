/*
 * Every subclass gets the PaymentController in onCreate, asks it to load on each onResume, and
 * unbinds itself in onDestroy. Subclasses answer purchases through the two abstract callbacks.
 */
package ui;

import android.os.Bundle;

import base.BaseActivity;

import billing.ControllerProvider;
import billing.PaymentController;

/**
 * A screen that hosts the shared PaymentController: bound while the screen lives, it reports the
 * purchase results here.
 */
public abstract class PaymentView extends BaseActivity implements ControllerProvider {

    private PaymentController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = PaymentController.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but the controller decides whether a load is needed.
        controller.refreshIfNotLoaded();
    }

    @Override
    protected void onDestroy() {
        controller.unbind(this);
        super.onDestroy();
    }

    @Override
    public PaymentController getController() {
        // Null until onCreate has run.
        return controller;
    }

    public abstract void onPurchaseSuccess();

    public abstract void onPurchaseError(int messageId);
}
