/*
 * Lets the presenter read the credentials and the terms checkbox, then open terms, registration,
 * restore or the main menu.
 */
package views;

import com.veltedex.bluelightfilter.nightmode.R;

import mvp.BaseView;

/**
 * The login screen, as LoginActivity shows it and LoginPresenter drives it.
 */
public interface LoginView extends BaseView {

    void openTerms();

    void gotoMainMenu();

    boolean isTermsAccepted();

    String getLogin();

    String getPassword();

    void showRegistration();

    void showPasswordRestore();

    /** A form that is fine but for the terms: they must be accepted first. */
    default void onSubmitBlocked() {
        // Goes through showAlert, which does nothing unless the view overrides it.
        showAlert(R.string.alert_notaccepted_terms);
    }
}
