/*
 * Shows a page in a WebView under a title, with the address and title passed in by newInstance
 * through the argument bundle under the keys "url" and "title". onViewCreated starts the page load
 * and then applies the WebView settings, turning on JavaScript, the wide viewport and overview
 * mode. Back asks the navigator to go back once the fragment is ready.
 */
package com.veltedex.bluelightfilter.nightmode.ui.sidemenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;

import base.BaseFragment;

public class WebViewFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.webview)
    WebView mWebView;


    public static WebViewFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Both values are read only when arguments exist; a fragment created without them loads
        // nothing and leaves the title as laid out.
        if (getArguments() != null) {
            String url = getArguments().getString("url");
            mWebView.loadUrl(url);
        }
        if (getArguments() != null) {
            String title = getArguments().getString("title");
            mTitle.setText(title);
        }
        // setInitialScale(1), together with the wide viewport and overview mode, zooms the page
        // out so its width fits the screen.
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setInitialScale(1);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @OnClick(R.id.back)
    public void onBack() {
        if (!isReady()) {
            return;
        }
        if (navigator != null) {
            navigator.navigateBack();
        }
    }

    @Override
    public String getScreenName() {
        return this.getClass().getSimpleName();
    }
}
