/*
 * Shows the about screen: a version label, a back button and three icons that each log an event
 * through the injected presenter and then share or open a page. Sharing asks the package manager
 * for every activity that accepts a plain-text ACTION_SEND and targets the first whose package
 * name starts with the given service prefix. If none matches, shareViaWeb builds a browser URL for
 * that service and opens it with ACTION_VIEW. The service string is both the package prefix and
 * the switch key in shareViaWeb.
 */
package com.veltedex.bluelightfilter.nightmode.ui.sidemenu;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;

import base.BaseFragment;

import app.util.TimeFormatter;

import s2.AboutView;

import app.sidemenu.AboutHelper;

import java.util.List;

import javax.inject.Inject;

public class AboutFragment extends BaseFragment implements AboutView {

    @BindView(R.id.text_about_version)
    TextView mVersionTextView;
    @Inject
    AboutHelper presenter;

    /**
     * Creates the fragment with an empty argument bundle, so callers pass nothing in.
     */
    public static AboutFragment newInstance() {
        Bundle args = new Bundle();

        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injecting in onCreate means presenter is set before onViewCreated calls attachView and
        // trackScreen on it.
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before the text is set below, because mVersionTextView is only
        // filled in by this call.
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        presenter.trackScreen(getActivity(), "AboutFragment");

        // The label is the localized title followed by a fixed version string written here; it is
        // not read from the package info.
        mVersionTextView.setText(getString(R.string.text_title_version) + " 1.2.1 (67)");
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        // Clicks are ignored until isReady() reports true, and navigation is skipped when no
        // navigator has been set.
        if (!isReady()) {
            return;
        }
        if (navigator != null) {
            navigator.navigateBack();
        }
    }

    /**
     * service is matched as a prefix of each installed app's lowercased package name, so it must
     * be given in lower case; e.g. "com.twitter.android" matches a package of that name, while a
     * prefix such as "web" that matches no package falls through to shareViaWeb.
     */
    private void shareToApp(String service) {
        if (getContext() == null) {
            return;
        }

        // The URL-encoded text is used only by the web fallback; the intent below carries the same
        // text unencoded.
        String url = getString(R.string.title_about_share, "");
        url = TimeFormatter.urlEncode(url);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.title_about_share, ""));

        try {
            boolean appFound = false;
            // With flags 0, queryIntentActivities lists the activities that can take a plain-text
            // send; the loop stops at the first prefix match and setPackage limits the intent to
            // that app.
            List<ResolveInfo> resInfos = getContext().getPackageManager().queryIntentActivities(share, 0);
            for (ResolveInfo resInfo : resInfos) {
                String packageName = resInfo.activityInfo.packageName.toLowerCase();
                if (packageName.startsWith(service)) {
                    share.setPackage(resInfo.activityInfo.packageName);
                    appFound = true;
                    break;
                }
            }
            if (appFound) {
                startActivity(share);
            } else {
                // No installed app matches the service, fall back to the web page
                shareViaWeb(service, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each case overwrites url: Facebook's sharer gets the app's store link, Twitter's tweet
     * intent gets the passed-in encoded text plus the store link, and any other key opens a fixed
     * site.
     */
    private void shareViaWeb(String service, String url) {
        if (getContext() == null) {
            return;
        }

        // The store link is built from this app's own package name and encoded so it can sit
        // inside another URL's query.
        String urlToShare = String.format("https://play.google.com/store/apps/details?id=%1$s", getContext().getPackageName());
        urlToShare = TimeFormatter.urlEncode(urlToShare);

        switch (service) {
            case "com.facebook.katana":
                url = "https://www.facebook.com/sharer/sharer.php?u=" + urlToShare;
                break;
            case "com.twitter.android":
                url = "https://twitter.com/intent/tweet?text=" + url + "&url=" + urlToShare;
                break;
            default:
                url = "https://vendor.example";
                break;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.img_about_fb)
    void onFbClick() {
        // Every share icon logs its own event name before sharing, and the string it passes
        // selects both the app prefix and the web fallback.
        if (!isReady()) {
            return;
        }
        presenter.logEvent("about_fb_share");
        shareToApp("com.facebook.katana");
    }

    @OnClick(R.id.img_about_tw)
    void onTwClick() {
        if (!isReady()) {
            return;
        }
        presenter.logEvent("about_tw_share");
        shareToApp("com.twitter.android");
    }

    @OnClick(R.id.img_about_web)
    void onWebClick() {
        if (!isReady()) {
            return;
        }
        presenter.logEvent("about_web");
        shareToApp("web");
    }

    @Override
    public String getScreenName() {
        return this.getClass().getSimpleName();
    }
}
