/*
 * Code payment screen: the user types a code, and the pay button hands the text to
 * PaymentCodeHelper, which answers through showPaymentForm with an HTML form. That call hides the
 * keyboard and the buttons, shows the WebView layout and loads the form. The WebView client clears
 * the loading state when a page finishes or fails, and at PaymentUrls.SUCCESS_URL it calls
 * showSuccess(1). showSuccess completes the payment once, then shows a dialog whose OK hides the
 * keyboard and navigates back. The presenter is attached in onViewCreated and detached with the
 * WebView clients in onDestroyView.
 */
package com.veltedex.bluelightfilter.nightmode.ui.payments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;

import app.resources.PaymentUrls;

import app.payments.PaymentCodeHelper;

import app.util.KeyboardUtils;

import views.PaymentCodeView;

public class PaymentCodeFragment extends BaseFragment implements PaymentCodeView {

    @BindView(R.id.code_input)
    EditText mCodeEditText;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.webviewLayout)
    RelativeLayout mWebViewLayout;
    @BindView(R.id.buttonsLayout)
    LinearLayout mButtonsLayout;

    PaymentCodeHelper presenter;

    /**
     * Keeps the "payment_code" event to one log per fragment object, even across view recreation.
     */
    private boolean screenLogged = false;
    /**
     * Set by the first showSuccess, from either the presenter or the WebView client, so
     * completePayment runs at most once.
     */
    private boolean paymentCompleted = false;

    private PaymentCodeWebViewClient webViewClient;

    private void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The keyboard is hidden before leaving so it does not stay open over the previous screen.
        hideKeyboard();

        if (null != navigator) {
            navigator.navigateBack();
        }
    }

    public static PaymentCodeFragment newInstance() {

        // The bundle stays empty because this screen reads no arguments.
        Bundle args = new Bundle();

        PaymentCodeFragment fragment = new PaymentCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void logScreen() {
        if (screenLogged) return;

        screenLogged = true;
        presenter.logEvent("payment_code");
    }

    private void releaseWebView() {
        if (null != mWebView) {
            // Clearing the clients stops late page callbacks from calling setLoading or
            // showSuccess on a destroyed view.
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
        }

        if (null != presenter) {
            presenter.detach();
        }

        webViewClient = null;
    }

    private void hideKeyboard() {
        // Without a context the input service cannot be fetched, so nothing is done.
        if (getContext() == null) return;

        InputMethodManager inputMethodManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputMethodManager) {
            // Uses the code field's window token, so mCodeEditText must still be bound when this
            // runs.
            inputMethodManager.hideSoftInputFromWindow(mCodeEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payment_code, container, false);
    }

    @Override
    public void onDestroyView() {
        releaseWebView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        presenter.attachView(this);
        presenter.trackScreen(getActivity(), PaymentCodeFragment.class.getSimpleName());

        // Must exist before configureWebView installs it.
        webViewClient = new PaymentCodeWebViewClient();
        configureWebView();
        logScreen();
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        // Offline taps are ignored; otherwise the keyboard is hidden through the activity before
        // navigating back.
        if (!isConnected()) return;

        KeyboardUtils.hideKeyboard(getActivity());

        if (null != navigator) {
            navigator.navigateBack();
        }
    }

    @OnClick(R.id.payment_code)
    void onPaymentClick() {
        // Offline taps do nothing and are not logged.
        if (!isConnected()) return;

        hideKeyboard();
        presenter.logEvent("payment_code_pay");
        // The raw text is sent as typed, with no check here for an empty code.
        presenter.submitCode(mCodeEditText.getText().toString());
    }

    @Override
    public void showPaymentForm(String formString) {
        setLoading(true);
        hideKeyboard();
        // The form replaces the input buttons, and nothing in this class shows them again.
        mWebViewLayout.setVisibility(View.VISIBLE);
        mButtonsLayout.setVisibility(View.GONE);

        String html = "<HTML><HEAD></HEAD><BODY>" + formString + "</BODY></HTML>";
        mWebView.loadDataWithBaseURL(PaymentUrls.BASE_URL, html, "text/html", "utf-8", null);
    }

    @Override
    public void showSuccess(int result) {
        if (paymentCompleted) return;

        paymentCompleted = true;
        // result is passed straight to completePayment; the WebView path always passes 1.
        presenter.completePayment(result);

        // After completePayment, a missing context skips only the dialog.
        if (getContext() == null) return;
        mWebView.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.payment_successfull));

        builder.setPositiveButton(R.string.button_ok, (dialog, which) -> dismissDialog(dialog, which));
        builder.show();
    }

    @SuppressLint("SetJavaScriptEnabled")
    void configureWebView() {
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setInitialScale(1);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private class PaymentCodeWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setLoading(false);

            // Only an exact match with SUCCESS_URL counts as success; any other page just clears
            // loading.
            if (url != null && url.equals(PaymentUrls.SUCCESS_URL)) {
                showSuccess(1);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            setLoading(false);
        }

        @Override
        public void onReceivedHttpError(
                WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            setLoading(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation stays in this WebView so the success URL reaches onPageFinished.
            view.loadUrl(url);
            return true;
        }
    }
}
