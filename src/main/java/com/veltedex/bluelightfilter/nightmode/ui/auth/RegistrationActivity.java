/*
 * Registration screen that creates an account either from a form (name, email, password entered
 * twice) or through Google sign-in, and leaves validation and requests to the RegisterPresenter
 * attached in onCreate and detached in onDestroy. The presenter drives the screen through the
 * RegistrationView callbacks: it reads the fields, asks for the check-email dialog, refills
 * credentials and routes to verification, the main menu or close. Child screens are started for a
 * result under three request codes. The terms screen sets termsAccepted, which Google sign-up
 * requires. Google sign-in yields the token, email and name sent to registerWithGoogle, and a
 * return from verification finishes this screen with RESULT_OK.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.main.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import base.BaseActivity;

import locale.LocaleHelper;

import com.google.android.gms.common.api.ApiException;

import app.util.DeviceHelper;
import app.util.ErrorDialogs;
import app.util.KeyboardUtils;

import app.auth.RegisterPresenter;

import views.RegistrationView;

public class RegistrationActivity extends BaseActivity implements RegistrationView {

    /**
     * Package-private so RegistrationInjector can write it; onCreate needs it set by
     * getComponent().inject(this) before it calls attachView.
     */
    RegisterPresenter presenter;

    @BindView(R.id.name)
    EditText mNameEditText;

    @BindView(R.id.email)
    EditText mEmail;

    @BindView(R.id.password)
    EditText mPassword;

    @BindView(R.id.password_repeat)
    EditText mPasswordRepeat;

    @BindView(R.id.back)
    TextView mBackToLoginText;

    @BindView(R.id.text_terms)
    TextView mTermsText;

    @BindView(R.id.checkbox_terms)
    ImageView mTermsCheckbox;


    private GoogleSignInClient googleSignInClient;

    /**
     * Request codes 17, 18 and 10 must stay distinct, because onActivityResult tells the returning
     * screens apart only by these values.
     */
    private static final int RC_GOOGLE_SIGN_IN = 17;

    private static final int REQ_TERMS = 18;

    private final static int REQ_EMAIL_VERIFY = 10;

    /**
     * Set once onCreate has asked the presenter to restore credentials; a recreated instance
     * starts with it false again.
     */
    private boolean credentialsRestored;

    /**
     * Only the REQ_TERMS branch of onActivityResult changes it. It starts false, so Google sign-up
     * stays blocked until the terms screen returns RESULT_OK.
     */
    private boolean termsAccepted;

    /**
     * Turns the sign-in result Intent into an account and passes its ID token, email and display
     * name to registerWithGoogle. Progress is hidden here only on a null account or an
     * ApiException; on the success path it stays shown.
     */
    private void handleGoogleSignInResult(Intent data) {
        showProgress(true);
        try {
            // getResult(ApiException.class) rethrows a failed or cancelled sign-in as
            // ApiException, which the catch below handles.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data)
                    .getResult(ApiException.class);

            if (account == null) {
                showProgress(false);
                return;
            }

            // The token is present because setupGoogleSignIn requested an ID token for the web
            // client id.
            String googleToken = account.getIdToken();
            String email = account.getEmail();
            String name = account.getDisplayName();

            presenter.logEvent("auth_register_received_google_token");

            presenter.registerWithGoogle(googleToken, email, name);

        } catch (ApiException e) {
            e.printStackTrace();
            showProgress(false);
            showAlertText(e.getLocalizedMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // The order matters: inject sets presenter, bind fills the @BindView fields, and only then
        // does attachView let the presenter reach bound views.
        getComponent().inject(this);
        ButterKnife.bind(this);
        presenter.attachView(this);
        // Filters run in array order. nameFilter drops disallowed characters first and
        // LengthFilter then caps the text at 32 chars, so pasting "Anna#Lee" leaves "AnnaLee".
        InputFilter[] editFilters = new InputFilter[]{ nameFilter, new InputFilter.LengthFilter(32)};

        mNameEditText.setFilters(editFilters);

        // Credentials are restored only while a code is being verified. When none is, the flag
        // stays false.
        if (!credentialsRestored) {
            if (presenter.isVerifyingCode()) {
                credentialsRestored = true;
                presenter.restoreCredentials();
            }
        }
        try {
            // Html.fromHtml renders the markup in these strings; a failure is only logged, so the
            // screen still opens.
            mBackToLoginText.setText(Html.fromHtml(getString(R.string.signup_to_login)));
            mTermsText.setText(Html.fromHtml(getString(R.string.text_accept_terms)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run in onCreate, because onLoginGoogleButtonClick uses googleSignInClient.
        setupGoogleSignIn();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Runs whatever resultCode is; a cancelled sign-in still reaches
            // handleGoogleSignInResult and ends in its ApiException branch.
            case RC_GOOGLE_SIGN_IN:
                presenter.logEvent("auth_register_received_google_user");
                handleGoogleSignInResult(data);
                break;
            // Any return from verification, whatever its resultCode, finishes this screen with
            // RESULT_OK for its own caller.
            case REQ_EMAIL_VERIFY: {
                setResult(RESULT_OK, new Intent().setPackage(getPackageName()));
                finish();
                break;
            }
            case REQ_TERMS: {
                // TermsActivity sets RESULT_OK only from its accept button; a decline, or leaving
                // without setting a result, arrives here as not accepted.
                termsAccepted = resultCode == RESULT_OK;
                // Null-checked because unbind clears the bound fields.
                if (mTermsCheckbox != null)
                    mTermsCheckbox.setBackground(getDrawable(termsAccepted ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked));
                break;
            }
        }
    }

    @OnClick(R.id.signup_button)
    public void onRegistration() {
        if (!checkConnection())
            return;
        presenter.logEvent("auth_registration");
        // The button calls submit(true), and onConfirmEmail later calls submit(false) once the
        // email is confirmed, so the presenter can tell the two passes apart.
        presenter.submit(true);
    }

    @Override
    public void fillCredentials(String email, String name, String password) {
        // Each view is null-checked because the binding's unbind sets these fields to null.
        if (mNameEditText != null) mNameEditText.setText(name);
        if (mEmail != null) mEmail.setText(email);
        if (mPassword != null) mPassword.setText(password);
        if (mPasswordRepeat != null) mPasswordRepeat.setText(password);
        // The checkbox shows this instance's termsAccepted, which is false in a new instance.
        if (mTermsCheckbox != null)
            mTermsCheckbox.setBackground(getDrawable(termsAccepted ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked));
        // сразу переходим к страничке проверки кода
        gotoVerification(email, name, password);
    }

    @Override
    public void openTerms() {
        KeyboardUtils.hideKeyboard(this);
        try {
            // The page address takes the app language as its lang parameter, and true makes
            // TermsActivity show its accept and decline buttons.
            Intent intent = TermsActivity.createIntent(this, "https://vendor.example/oferta?lang=" + DeviceHelper.getAppLanguage(this),
                    getString(R.string.title_terms), true);
            // The REQ_TERMS result updates termsAccepted and the checkbox in onActivityResult.
            startActivityForResult(intent, REQ_TERMS);
            presenter.logEvent("auth_terms_login");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCheckEmailDialog() {
        presenter.logEvent("auth_register_check_email");

        // The message is formatted with the current text of the email field.
        String alertText = String.format(getString(R.string.alert_registration_check_email), mEmail.getText().toString());
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(alertText);
        // Yes dismisses the dialog and resubmits through onConfirmEmail; No only dismisses it.
        alertDialogBuilder.setPositiveButton(R.string.button_yes, (dialog, which) -> onConfirmEmail(dialog, which));
        alertDialogBuilder.setNegativeButton(R.string.button_no, RegistrationActivity::dismissDialog);
        alertDialogBuilder.show();

    }

    @Override
    public void gotoMainMenu() {
        KeyboardUtils.hideKeyboard(this);
        try {
            presenter.logEvent("auth_register_goto_main_menu");
            startActivity(MainActivity.createIntent(this));
            // Finishing after starting the main screen keeps back navigation from returning to
            // registration.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gotoVerification(String email, String username, String password) {
        KeyboardUtils.hideKeyboard(this);
        presenter.logEvent("auth_register_goto_verification");
        // createVerifyIntent takes email, password, username in that order, which these arguments
        // match; its return lands in the REQ_EMAIL_VERIFY branch.
        startActivityForResult(VerificationActivity.createVerifyIntent(this, email, password, username), REQ_EMAIL_VERIFY);
    }

    @OnClick(R.id.back)
    public void onBack() {
        if (!checkConnection())
            return;
        KeyboardUtils.hideKeyboard(this);
        presenter.logEvent("auth_register_back");
        // Closing is left to the presenter; this view's close() is what finishes the activity.
        presenter.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Null-checked so an instance whose injection never ran can still be destroyed.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @OnClick(R.id.text_terms_layout)
    public void openTermsScreen() {
        if (!checkConnection())
            return;
        openTerms();
    }

    @OnClick(R.id.google_button)
    public void onLoginGoogleButtonClick() {
        if (!checkConnection())
            return;
        // Google sign-up is refused until the terms are accepted; the form path leaves this check
        // to the presenter, which can read isTermsAccepted.
        if (!isTermsAccepted()) {
            showAlert(R.string.alert_notaccepted_terms);
            return;
        }
        startActivityForResult(googleSignInClient.getSignInIntent(), RC_GOOGLE_SIGN_IN);
        presenter.logEvent("auth_signup_google");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void setupGoogleSignIn() {
        String clientId = getString(R.string.default_web_client_id);
        // requestIdToken and requestEmail make the returned account carry the ID token and email
        // that handleGoogleSignInResult reads.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    /**
     * An InputFilter that returns null keeps the typed text, while a returned sequence replaces
     * source from start to end.
     */
    private final InputFilter nameFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder builder = new StringBuilder(end - start);
            // Tracked so input with no rejected characters returns null and is kept exactly as
            // typed.
            boolean allAllowed = true;

            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowedChar(c)) {
                    builder.append(c);
                } else {
                    allAllowed = false;
                }
            }

            if (allAllowed) {
                return null;
            }

            // Если есть запрещённые символы, возвращаем только разрешённые
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(builder);
                // Copies spans from the source, starting at start and ending at the filtered
                // length, onto the filtered text.
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null, sp, 0);
                return sp;
            } else {
                return builder;
            }
        }

        private boolean isAllowedChar(char c) {
            // Letters and digits in any script pass, as do Unicode space separators, '-' and '_';
            // for example 'é' and '7' are kept while '@' and '.' are dropped.
            return Character.isLetterOrDigit(c) || Character.isSpaceChar(c) || c == '-' || c == '_';
        }
    };
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public String getName() {
        // The getters return the raw field text, untrimmed, and an empty string for an empty
        // field.
        return mNameEditText.getText().toString();
    }

    @Override
    public String getPassword() {
        return mPassword.getText().toString();
    }

    @Override
    public String getRepeatPassword() {
        return mPasswordRepeat.getText().toString();
    }

    @Override
    public String getEmail() {
        return mEmail.getText().toString();
    }

    @Override
    public boolean isTermsAccepted() {
        return termsAccepted;
    }

    @Override
    public void showAlertText(String errorText) {
        ErrorDialogs.showErrorDialog(this, errorText);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped by LocaleHelper before the activity uses it for resources.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * Confirming resubmits with submit(false), unlike the button's submit(true).
     */
    private void onConfirmEmail(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.logEvent("auth_register_confirm_email");
        presenter.submit(false);
    }
}
