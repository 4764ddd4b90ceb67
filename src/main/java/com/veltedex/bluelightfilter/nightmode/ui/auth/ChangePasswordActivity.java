/*
 * Collects a new password twice and hands the change to ChangePasswordPresenter, which reads both
 * fields back through getPassword and getRepeatedPassword. The caller supplies the email and
 * password_token extras through newIntent, and onCreate passes them on to the presenter after
 * injecting it, binding views and attaching itself as the view. The presenter drives the outcome:
 * onPasswordChanged returns RESULT_OK to the caller and finishes, while close finishes without
 * setting a result, so the caller sees a cancel. The presenter is detached in onDestroy.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;

import base.BaseActivity;
import app.auth.ChangePasswordPresenter;
import app.util.KeyboardUtils;
import views.ChangePasswordView;
import locale.LocaleHelper;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {

    /**
     * Builds the launch intent, pinned to this app's package by setPackage; the extra keys written
     * here must match the keys read back in onCreate.
     */
    public static Intent newIntent(Context context, String email, String passwordToken) {
        Intent intent = new Intent(context, ChangePasswordActivity.class).setPackage(context.getPackageName());
        intent.putExtra("email", email);
        intent.putExtra("password_token", passwordToken);
        return intent;
    }

    /**
     * Stays null until getComponent().inject runs in onCreate, which is why onDestroy checks it
     * before detaching.
     */
    @Inject ChangePasswordPresenter presenter;
    @BindView(R.id.password) EditText mPasswordEditText;
    @BindView(R.id.repeat_password) EditText mRepeatedPasswordEditText;

    @OnClick(R.id.back)
    public void onBackButtonClick() {
        // Returns early when isClickAllowed reports false, so a rejected tap never reaches the
        // presenter.
        if (!isClickAllowed())
            return;

        presenter.close();
    }

    @OnClick(R.id.change_password_button)
    public void onChangePasswordClick() {
        if (!isClickAllowed())
            return;

        presenter.logEvent("auth_change_password");
        presenter.submit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changed_password);
        // Injection comes before attachView because presenter is null until then, and
        // ButterKnife.bind follows setContentView because it looks the views up in the layout just
        // set.
        getComponent().inject(this);
        ButterKnife.bind(this);
        presenter.attachView(this);
        presenter.trackScreen(this, "ChangePasswordActivity");

        // A missing extra gives null, which is passed to setEmailAndToken as is.
        if (getIntent() != null) {
            String email = getIntent().getStringExtra("email");
            String passwordToken = getIntent().getStringExtra("password_token");
            presenter.setEmailAndToken(email, passwordToken);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public void onPasswordChanged() {
        KeyboardUtils.hideKeyboard(this);

        // The result intent carries no data; the caller learns only that the change succeeded.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Routes the base context through LocaleHelper before the activity uses it, so resources
        // resolve through the wrapped context.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public String getPassword() {
        // Returns the field text as typed, with no trimming; an empty field gives an empty string.
        return mPasswordEditText.getText().toString();
    }

    @Override
    public String getRepeatedPassword() {
        return mRepeatedPasswordEditText.getText().toString();
    }
}
