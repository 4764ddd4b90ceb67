/*
 * Shows a terms page in a WebView. When opened with showButtons true, it lets the user accept or
 * decline, and reports the choice to the caller as RESULT_OK or RESULT_CANCELED. Callers build the
 * Intent with createIntent, and onCreate reads back its "url", "title" and "accept" extras. The
 * URL is passed to presenter.showUrl rather than loaded directly, and this class's showUrl does
 * the loading. The presenter is attached in onCreate and detached in onDestroy.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;

import base.BaseActivity;

import locale.LocaleHelper;

import app.auth.MessagePresenter;

import views.TermsView;

public class TermsActivity extends BaseActivity implements TermsView {

    MessagePresenter presenter;

    @BindView(R.id.terms_webview)
    WebView mTermsWebView;

    @BindView(R.id.terms_title)
    TextView mTitle;

    @BindView(R.id.buttons)
    LinearLayout mButtons;

    /**
     * The extra keys must match the ones onCreate reads.
     */
    public static Intent createIntent(Context context, String url, String title, boolean showButtons) {
        return new Intent(context, TermsActivity.class).setPackage(context.getPackageName())
                .putExtra("url", url).putExtra("title", title).
                putExtra("accept", showButtons);
    }


    @Override
    public void showUrl(String url) {
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to another app.
        mTermsWebView.setWebViewClient(new WebViewClient());
        mTermsWebView.loadUrl(url);
    }

    @OnClick(R.id.back)
    public void onBackButtonClick() {
        if (!checkConnection())
            return;
        // No result is set here, so if the screen then finishes, the caller gets RESULT_CANCELED,
        // the same as a decline.
        presenter.onClose();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        getComponent().inject(this);

        ButterKnife.bind(this);
        presenter.attachView(this);
        presenter.trackScreen(this, "TermsActivity");
        // Defaults to false, so the buttons stay hidden when the intent or its extra is missing.
        boolean showButtons = false;
        if (getIntent() != null) {
            String url = getIntent().getStringExtra("url");
            String title = getIntent().getStringExtra("title");
            showButtons = getIntent().getBooleanExtra("accept", false);
            // A null url leaves the WebView empty, and a null title keeps the layout's own text.
            if (url != null)
                presenter.showUrl(url);
            if (title != null)
                mTitle.setText(title);
        }
        mButtons.setVisibility(showButtons ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @OnClick(R.id.button_accept)
    public void acceptTerms() {
        // A connection is required even to accept or decline.
        if (!checkConnection())
            return;
        presenter.logEvent("auth_terms_accept");
        // RegistrationActivity treats RESULT_OK as acceptance and any other result as not
        // accepted.
        setResult(RESULT_OK, new Intent().setPackage(getPackageName()));
        finish();
    }

    @OnClick(R.id.button_decline)
    public void declineTerms() {
        if (!checkConnection())
            return;
        presenter.logEvent("auth_terms_decline");
        setResult(RESULT_CANCELED, new Intent().setPackage(getPackageName()));
        finish();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped by LocaleHelper before resources load.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public void close() {
        finish();
    }
}
