/*
 * Shows a tutorial step with five HTML-formatted instruction lines and a button that opens a
 * settings screen through the presenter. onCreate injects dependencies. onViewCreated binds views,
 * attaches this view to the presenter, names the step and marks it incomplete. A permitted click
 * tries openSettings, calls a device settings helper if that throws, and then proceeds either way.
 * Unlike several other steps, this one has no onDestroyView override, so leaving the view does not
 * call proceed.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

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
import mvp.BaseView;
import app.tutorials.ZTEEnergySaverPresenter;
import app.util.DeviceHelper;

public class TutorialZTEEnergySaverFragment extends BaseTutorialFragment implements BaseView {
    
    /**
     * Never assigned in this class, yet onViewCreated is the first to use it, so it must be set
     * before that.
     */
    ZTEEnergySaverPresenter presenter;

    @BindView(R.id.text_point_1)
    TextView mTextPoint1;

    @BindView(R.id.text_point_2)
    TextView mTextPoint2;

    @BindView(R.id.text_point_3)
    TextView mTextPoint3;

    @BindView(R.id.text_point_4)
    TextView mTextPoint4;

    @BindView(R.id.text_point_5)
    TextView mTextPoint5;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        presenter.attachView(this);

        presenter.init(getActivity(), "TutorialZTEEnergySaverFragment");
        presenter.setCompleted(false);

        // The first four lines come from strings specific to this step and the last reuses a
        // shared one. A failure is only logged, and the failing line and those after it keep their
        // inflated text.
        try {

            mTextPoint1.setText(Html.fromHtml(getString(R.string.tutorial_zte_energy_saver_text_1)));
            mTextPoint2.setText(Html.fromHtml(getString(R.string.tutorial_zte_energy_saver_text_2)));

            mTextPoint3.setText(Html.fromHtml(getString(R.string.tutorial_zte_energy_saver_text_3)));
            mTextPoint4.setText(Html.fromHtml(getString(R.string.tutorial_zte_energy_saver_text_4)));

            mTextPoint5.setText(Html.fromHtml(getString(R.string.tutorial_back_to_apps)));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.next)
    public void onTurnOff() {

        // Clicks do nothing until isReady allows them.
        if (!isReady()) {
            return;
        }

        // The fallback below passes getContext() on, so the handler returns early when it is null.
        if (getContext() == null) {
            return;
        }

        // An exception from either call is logged, and DeviceHelper.openSystemSettings is then
        // called with the context instead.
        try {
            presenter.setCompleted(false);
            presenter.openSettings();
        } catch (Exception ex) {
            ex.printStackTrace();
            DeviceHelper.openSystemSettings(getContext());
        }

        // Reached whether openSettings succeeded or threw, so proceed always runs after a
        // permitted click.
        presenter.proceed();
    }

    public static TutorialZTEEnergySaverFragment newInstance() {
        return new TutorialZTEEnergySaverFragment();
    }

    @Override
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tutorial_zte_enetgy_saver, container, false);
    }
}
