/*
 * Shows one onboarding page whose text is an HTML-formatted string resource; the Next button
 * records onboarding as done through the presenter and moves to the login screen. The presenter is
 * injected and attached in onCreate, after setContentView and view binding, and detached in
 * onDestroy.
 */
package com.veltedex.bluelightfilter.nightmode.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.auth.LoginActivity;

import locale.LocaleHelper;

import mvp.OnboardingView;

import app.presenter.OnboardingPresenter;

import base.BaseActivity;

public class OnboardingActivity extends BaseActivity implements OnboardingView {

    OnboardingPresenter presenter;

    @BindView(R.id.onboarding_text_1)
    TextView mText;

    public static Intent createIntent(Context context) {
        return new Intent(context, OnboardingActivity.class).setPackage(context.getPackageName());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        getComponent().inject(this);

        ButterKnife.bind(this);

        presenter.attachView(this);
        presenter.trackScreen(this, "OnboardingActivity");

        try {
            // Html.fromHtml renders the markup in the string; a failure is printed and the view
            // keeps the text from its layout.
            mText.setText(Html.fromHtml(getString(R.string.text_onboarding_1)));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }

        super.onDestroy();
    }

    @OnClick(R.id.next)
    public void onNext() {
        try {
            // Completion is recorded before leaving, and finish after starting login removes this
            // screen from the back stack; an exception skips the remaining steps and is printed.
            presenter.completeOnboarding();

            startActivity(LoginActivity.newIntent(this));
            finish();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
