/*
 * Offers sign-in with a login and password or with a Google account, and routes to registration,
 * password restore and the terms page. Buttons forward to LoginPresenter, which reads the fields
 * through getLogin, getPassword and isTermsAccepted and calls back through LoginView to open
 * screens or go to MainActivity. Child screens start for result under codes 12 (restore), 16
 * (registration), 17 (Google) and 18 (terms), and onActivityResult sorts the returns by those
 * codes. termsAccepted is set only from the terms screen's result, and Google sign-in is refused
 * until it is true.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.main.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import base.BaseActivity;
import app.util.KeyboardUtils;
import app.util.DeviceHelper;
import views.LoginView;
import locale.LocaleHelper;

import app.auth.LoginPresenter;

public class LoginActivity extends BaseActivity implements LoginView {

    public static Intent newIntent(Context context) {
        Intent intent =  new Intent(context, LoginActivity.class).setPackage(context.getPackageName());

        // CLEAR_TOP with SINGLE_TOP reuses an existing LoginActivity in the task and closes the
        // screens above it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return intent;
    }

    /**
     * Injected in onCreate before attachView; onDestroy skips detach while it is still null.
     */
    @Inject LoginPresenter presenter;
    @BindView(R.id.login_login) EditText mLoginEditText;
    @BindView(R.id.login_password) EditText mPasswordEditText;
    @BindView(R.id.signup) TextView mSignupText;
    @BindView(R.id.checkbox_terms) ImageView mTermsCheckbox;
    @BindView(R.id.text_terms) TextView mTermsText;
    /**
     * Built by initGoogleSignIn at the end of onCreate; onLoginGoogleButtonClick uses it to get
     * the sign-in intent.
     */
    private GoogleSignInClient googleSignInClient;
    /**
     * Keeps the automatic jump to registration or restore in onCreate to once for this instance.
     */
    private boolean autoNavigationChecked;
    private boolean termsAccepted;

    /**
     * Turns a Google sign-in result into presenter.loginWithGoogle; progress is shown first and
     * switched off on each exit that does not reach the presenter.
     */
    private void handleGoogleSignInResult(Intent data) {
        try {
            showProgress(true);
            // getResult throws ApiException when sign-in failed or was cancelled, which sends
            // control to the catch below.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            // A null account ends quietly, with no alert.
            if (account == null) {
                showProgress(false);
                return;
            }

            String googleIdToken = account.getIdToken();
            String email = account.getEmail();
            String displayName = account.getDisplayName();

            presenter.logEvent("auth_received_google_token");

            // The id token exists because initGoogleSignIn requested it with the web client id;
            // progress is left on at this point.
            presenter.loginWithGoogle(googleIdToken, email, displayName);

        } catch (ApiException e) {
            e.printStackTrace();
            showProgress(false);

            // Shows the exception's own message to the user.
            showAlertText(e.getLocalizedMessage());

        }
    }

    @Override
    public void openTerms() {
        KeyboardUtils.hideKeyboard(this);

        String termsUrl = "https://vendor.example/oferta?lang=";
        // Appends the app language code, so the terms page follows DeviceHelper.getAppLanguage
        // rather than the device default.
        termsUrl += DeviceHelper.getAppLanguage(this);

        try {
            // Request code 18: onActivityResult treats RESULT_OK from this screen as acceptance
            // and any other code as refusal.
            startActivityForResult(TermsActivity.createIntent(this, termsUrl,
                    getString(R.string.title_terms), true), 18);
            presenter.logEvent("auth_terms_login");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRegistration() {
        try {
            startActivityForResult(new Intent(this, RegistrationActivity.class).setPackage(getPackageName()), 16);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void gotoMainMenu() {
        KeyboardUtils.hideKeyboard(this);
        try {
            // finish removes the login screen, so going back from the main screen does not return
            // here.
            startActivity(MainActivity.createIntent(this));
            finish();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Back from password restore or registration: go on to the main screen once signed in
            case 12:
            case 16: {
                // A cancel, or any other return without a login, stays on this screen.
                if (!presenter.isLoggedIn())
                    break;
                startActivity(MainActivity.createIntent(this));
                finish();

                break;
            }
            // Runs for every resultCode, a cancel included; handleGoogleSignInResult sorts that
            // out through ApiException.
            case 17: {
                presenter.logEvent("auth_received_google_user");
                handleGoogleSignInResult(data);

                break;
            }
            case 18: {
                // Example: the terms were accepted earlier, the user reopens the terms screen and
                // leaves with RESULT_CANCELED, and termsAccepted drops back to false.
                termsAccepted = resultCode == Activity.RESULT_OK;

                // The checkbox drawable mirrors termsAccepted; the null check covers a result
                // arriving while the views are unbound.
                if (mTermsCheckbox != null)
                    mTermsCheckbox.setBackground(getDrawable(termsAccepted ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked));

                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getComponent().inject(this);
        ButterKnife.bind(this);
        presenter.attachView(this);

        // Runs at most once per instance. The isVerifyingCode branch wins over
        // isVerifyingCodeRestorePassword when both hold.
        if (!autoNavigationChecked && presenter.isVerifyingCode()) {
            autoNavigationChecked = true;
            showRegistration();
        } else if (!autoNavigationChecked && presenter.isVerifyingCodeRestorePassword()) {
            autoNavigationChecked = true;
            showPasswordRestore();
        }

        try {
            // Html.fromHtml renders the markup in these strings; a failure is logged and leaves
            // the text the layout already holds.
            mSignupText.setText(Html.fromHtml(getString(R.string.text_dont_have_account_signup)));
            mTermsText.setText(Html.fromHtml(getString(R.string.text_accept_terms)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        initGoogleSignIn();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @OnClick(R.id.login_forgot_password)
    public void onForgotPasswordClick() {
        if (!isClickAllowed())
            return;

        presenter.logEvent("auth_forgot_password");
        // The presenter decides what happens next; showPasswordRestore is the LoginView callback
        // that actually starts the restore screen.
        presenter.openPasswordRestore();
    }

    @OnClick(R.id.login_button)
    public void onLoginButtonClick() {
        if (!isClickAllowed())
            return;

        presenter.logEvent("auth_login");
        presenter.submit();
    }

    @OnClick(R.id.google_button)
    public void onLoginGoogleButtonClick() {
        if (!isClickAllowed())
            return;

        // Only the Google path checks terms in this method; it starts sign-in only after the terms
        // screen returned RESULT_OK.
        if (!isTermsAccepted()) {
            showAlert(R.string.alert_notaccepted_terms);
            return;
        }

        presenter.logEvent("auth_login_google");
        // Request code 17 brings the chosen account back to onActivityResult.
        startActivityForResult(googleSignInClient.getSignInIntent(), 17);
    }


    @OnClick(R.id.signup)
    public void onRegistrationClick() {
        if (!isClickAllowed())
            return;

        presenter.logEvent("auth_register");
        presenter.openRegistration();
    }

    @OnClick(R.id.text_terms_layout)
    public void openTermsScreen() {
        if (!isClickAllowed())
            return;

        openTerms();
    }

    public void initGoogleSignIn() {
        final String GOOGLE_CLIENT_ID = getString(R.string.default_web_client_id);

        // requestIdToken with the web client id makes the signed-in account carry the token passed
        // to loginWithGoogle, and requestEmail supplies the email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(GOOGLE_CLIENT_ID).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    public void showPasswordRestore() {
        try {
            String email = getLogin();
            // Whatever is typed in the login field is passed on as the restore email.
            startActivityForResult(ForgotPasswordActivity.newIntent(this, email != null ? email : ""), 12);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isTermsAccepted() {
        // Reflects only the latest terms-screen result for this instance and starts out false.
        return termsAccepted;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public String getLogin() {
        // Returns the field text as typed, with no trimming.
        return mLoginEditText.getText().toString();
    }

    @Override
    public String getPassword() {
        return mPasswordEditText.getText().toString();
    }
}
