/*
 * Shows the Lenovo autorun tutorial step and picks its wording from which settings screens the
 * injected helper reports as supported. Once the view exists, it binds the views, attaches to the
 * helper and resets the step to not completed. It then fills either five points or three, based on
 * the helper's answers. The next control opens settings until the helper reports completion and
 * proceeds after that; tearing down the view also asks the helper to proceed.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseTutorialFragment;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.veltedex.bluelightfilter.nightmode.R;
import app.tutorials.LenovoAutorunHelper;
import screen.ScreenHost;

public class TutorialLenovoAutorunFragment extends BaseTutorialFragment implements ScreenHost {

    LenovoAutorunHelper presenter;

    @BindView(R.id.text_desc)
    TextView mTextDesc;

    @BindView(R.id.text_point_1)
    TextView mTextPoint1;

    @BindView(R.id.text_point_2)
    TextView mTextPoint2;

    @BindView(R.id.text_point_3)
    TextView mTextPoint3;

    /**
     * These rows hold the fourth and fifth points, and only the heartbeat and power manager
     * branches make them visible.
     */
    @BindView(R.id.point_4)
    LinearLayout mPoint4;

    @BindView(R.id.point_5)
    LinearLayout mPoint5;

    @BindView(R.id.text_point_4)
    TextView mTextPoint4;

    @BindView(R.id.text_point_5)
    TextView mTextPoint5;

    public TutorialLenovoAutorunFragment() {
    }

    public static TutorialLenovoAutorunFragment newInstance() {
        return new TutorialLenovoAutorunFragment();
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onViewCreated, where presenter is first used.
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Passing false returns the view unattached, and the fragment manager adds it to parent
        // itself.
        return inflater.inflate(R.layout.tutorial_lenovo_autorun, parent, false);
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

        ButterKnife.bind(this, view);

        presenter.attachView(this);
        // The name passed here matches what getScreenName returns for this class.
        presenter.init(getContext(), "TutorialLenovoAutorunFragment");

        presenter.setCompleted(false);

        try {
            // All three checks run inside the try, so an exception from any of them is printed and
            // the texts stay as the layout defines them.
            boolean supportsAutostart = presenter.isAutostartSupported();
            boolean supportsHeartbeat = presenter.isHeartbeatSupported();
            boolean supportsPowerManager = presenter.isPowerManagerSupported();

            // Heartbeat takes precedence over the power manager, which takes precedence over autostart
            if (supportsHeartbeat) {
                mTextDesc.setText(getString(R.string.tutorial_lenovo_text_0));
                mTextPoint1.setText(Html.fromHtml(getString(R.string.tutorial_lenovo_heartbeat_1)));
                mTextPoint2.setText(Html.fromHtml(getString(R.string.tutorial_lenovo_heartbeat_2)));
                mTextPoint3.setText(Html.fromHtml(getString(R.string.tutorial_next_list_apps)));
                mTextPoint4.setText(Html.fromHtml(getString(R.string.tutorial_turn_off_switcher)));
                mTextPoint5.setText(Html.fromHtml(getString(R.string.tutorial_back_to_apps)));

                // The autostart branch leaves these rows alone, so in that case they keep the
                // layout's visibility.
                mPoint4.setVisibility(View.VISIBLE);
                mPoint5.setVisibility(View.VISIBLE);
            } else if (supportsPowerManager) {
                mTextDesc.setText(getString(R.string.tutorial_lenovo_text_0));
                mTextPoint1.setText(Html.fromHtml(getString(R.string.tutorial_lenovo_power_manager_1)));
                mTextPoint2.setText(Html.fromHtml(getString(R.string.tutorial_lenovo_power_manager_2)));
                mTextPoint3.setText(Html.fromHtml(getString(R.string.tutorial_next_list_apps)));
                mTextPoint4.setText(Html.fromHtml(getString(R.string.tutorial_turn_off_switcher)));
                mTextPoint5.setText(Html.fromHtml(getString(R.string.tutorial_back_to_apps)));

                mPoint4.setVisibility(View.VISIBLE);
                mPoint5.setVisibility(View.VISIBLE);
            } else if (supportsAutostart) {
                mTextDesc.setText(getString(R.string.tutorial_autostart_text_0));
                mTextPoint1.setText(Html.fromHtml(getString(R.string.tutorial_next_list_apps)));
                mTextPoint2.setText(Html.fromHtml(getString(R.string.tutorial_turn_on_switcher)));
                mTextPoint3.setText(Html.fromHtml(getString(R.string.tutorial_back_to_apps)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.next)
    public void onNext() {
        // A fragment that is not ready ignores the click entirely.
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
