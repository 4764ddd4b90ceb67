/*
 * Card payment screen: the product id from the arguments goes to PaymentCardHelper, which sends
 * one payment request and returns an HTML form through showPaymentForm. The form loads in a
 * JavaScript-enabled WebView. Its client clears the loading state when a page finishes or fails.
 * On reaching PaymentUrls.SUCCESS_URL it completes the payment once and shows a success dialog
 * whose OK navigates back. The presenter is attached in onViewCreated and detached together with
 * the WebView clients in onDestroyView.
 */
package com.veltedex.bluelightfilter.nightmode.ui.payments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;

import app.resources.PaymentUrls;

import app.payments.PaymentCardHelper;

import views.PaymentCardView;

public class PaymentCardFragment extends BaseFragment implements PaymentCardView {

    @BindView(R.id.webview)
    WebView mWebView;

    PaymentCardHelper presenter;

    /**
     * Instance flag that keeps sendPaymentRequest to one request per fragment object, even if the
     * view is created again.
     */
    private boolean paymentRequested = false;
    /**
     * Keeps completePayment and the dialog to a single run, even if the success URL finishes
     * loading more than once.
     */
    private boolean successShown;

    private PaymentCardWebViewClient webViewClient;

    private void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();

        // With no navigator, OK only closes the dialog.
        if (null != navigator) {
            navigator.navigateBack();
        }
    }

    public static PaymentCardFragment newInstance(String productId) {
        Bundle args = new Bundle();
        // Stored under the key "liqpay" and read back in onViewCreated; missing arguments give a
        // null product id.
        args.putString("liqpay", productId);

        PaymentCardFragment fragment = new PaymentCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void sendPaymentRequest() {
        if (paymentRequested) return;

        paymentRequested = true;
        presenter.sendRequest("payment_card");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payment_card, container, false);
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
        presenter.trackScreen(getActivity(), PaymentCardFragment.class.getSimpleName());

        // Must be created before configureWebView, which installs it; swapping the order would
        // install null.
        webViewClient = new PaymentCardWebViewClient();
        String productId = getArguments() != null ? getArguments().getString("liqpay") : null;
        // The product id is handed over before sendPaymentRequest runs.
        presenter.setData(productId);

        configureWebView();
        sendPaymentRequest();
        // Loading stays on until the client reports that a page finished or failed.
        setLoading(true);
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
        // Back is ignored while isConnected reports false.
        if (!isConnected()) return;

        if (null != navigator) {
            navigator.navigateBack();
        }
    }

    @Override
    public void showPaymentForm(String formString) {
        setLoading(true);

        // The form is wrapped in a minimal page and loaded with PaymentUrls.BASE_URL as base, so
        // relative links and posts resolve against that URL.
        String html = "<HTML><HEAD></HEAD><BODY>" + formString + "</BODY></HTML>";
        mWebView.loadDataWithBaseURL(PaymentUrls.BASE_URL, html, "text/html", "utf-8", null);
    }

    public void showSuccessDialog() {
        if (successShown) return;
        successShown = true;
        // completePayment runs before the context check, so it still happens when no dialog can be
        // shown.
        presenter.completePayment();

        if (getContext() == null) return;
        // Hiding the WebView leaves only the dialog on top of the screen.
        mWebView.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.payment_successfull));

        builder.setPositiveButton(R.string.button_ok, (dialog, which) -> dismissDialog(dialog, which));

        builder.show();
    }

    private void releaseWebView() {
        if (null != mWebView) {
            // Removing the clients keeps late page callbacks from calling setLoading or
            // showSuccessDialog after the view is gone.
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
        }

        if (null != presenter) {
            presenter.detach();
        }

        webViewClient = null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    void configureWebView() {
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        // A scale of 1 combined with overview mode and a wide viewport opens the page zoomed out
        // to its full width.
        mWebView.setInitialScale(1);
        // The payment form needs scripts, and window.open calls may run without a user gesture.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private class PaymentCardWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setLoading(false);

            // This is an exact string match: SUCCESS_URL with any extra query text does not count
            // as success.
            if (url != null && url.equals(PaymentUrls.SUCCESS_URL)) {
                showSuccessDialog();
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
            // Every navigation, including redirects, stays in this WebView, so onPageFinished sees
            // the success URL.
            view.loadUrl(url);
            return true;
        }
    }
}
