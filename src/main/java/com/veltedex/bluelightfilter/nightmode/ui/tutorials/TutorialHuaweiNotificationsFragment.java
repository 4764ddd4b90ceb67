/*
 * Shows the Huawei notification tutorial step. Once the view exists, it binds the text views,
 * attaches itself to the injected helper and resets the step to not completed. It then fills three
 * points from HTML string resources. The next control either opens settings or moves on, depending
 * on what the helper reports, and tearing down the view asks the helper to proceed.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseTutorialFragment;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.veltedex.bluelightfilter.nightmode.R;
import app.tutorials.HuaweiNotificationsHelper;
import screen.ScreenHost;

public class TutorialHuaweiNotificationsFragment extends BaseTutorialFragment implements ScreenHost {

    HuaweiNotificationsHelper presenter;

    @BindView(R.id.text_point_1)
    TextView mTextPoint1;

    @BindView(R.id.text_point_2)
    TextView mTextPoint2;

    @BindView(R.id.text_point_3)
    TextView mTextPoint3;

    public TutorialHuaweiNotificationsFragment() {
    }

    /**
     * Takes no arguments, because the fragment carries no bundle state.
     */
    public static TutorialHuaweiNotificationsFragment newInstance() {
        return new TutorialHuaweiNotificationsFragment();
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public String getScreenName() {
        // Returns the runtime class's simple name, which is the same text passed to the helper's
        // init in onViewCreated.
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // presenter is first used in onViewCreated, which the lifecycle runs after onCreate, so
        // this injection precedes every helper call.
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tutorial_huawei_notifications, parent, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The step is checked once more as the view goes, and goes on if it is done.
        presenter.proceed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before the text calls below, which read the bound fields.
        ButterKnife.bind(this, view);

        presenter.attachView(this);
        presenter.init(getContext(), "TutorialHuaweiNotificationsFragment");

        // The step starts not completed. onNext marks it so again before leaving for settings.
        presenter.setCompleted(false);

        try {
            // On API 28 and later this uses the flag-taking fromHtml with a different string
            // resource than on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mTextPoint1.setText(Html.fromHtml(getString(R.string.tutorial_huawei_notifications_3), Html.FROM_HTML_MODE_LEGACY));
            } else {
                mTextPoint1.setText(Html.fromHtml(getString(R.string.tutorial_huawei_notifications_2)));
            }

            mTextPoint2.setText(Html.fromHtml(getString(R.string.tutorial_huawei_notifications_0)));
            mTextPoint3.setText(Html.fromHtml(getString(R.string.tutorial_back_to_apps)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.next)
    public void onNext() {
        // When isReady() is false, the click does nothing and does not touch the helper.
        if (!isReady()) {
            return;
        }

        // Until the helper reports completion, each click reopens settings. After that, a click
        // only goes on to the next step.
        if (!presenter.isCompleted()) {
            presenter.setCompleted(false);

            presenter.openSettings();
        } else {
            presenter.proceed();
        }
    }

}
