/*
 * Shows the Oppo energy saver tutorial step. Once the view exists, it binds five text views,
 * attaches to the injected helper, resets completion and fills the points from HTML string
 * resources. Unlike the other steps, the click handler does not branch on completion. Each
 * accepted click marks the step not completed, opens settings and then proceeds.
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
import app.tutorials.OppoEnergySaverHelper;
import screen.ScreenHost;

public class TutorialOppoEnergySaverFragment extends BaseTutorialFragment implements ScreenHost {

    OppoEnergySaverHelper presenter;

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

    public TutorialOppoEnergySaverFragment() {
    }

    public static TutorialOppoEnergySaverFragment newInstance() {
        return new TutorialOppoEnergySaverFragment();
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

        // Injection here comes before onViewCreated, where presenter is first used.
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Returns the inflated view unattached, and the fragment manager adds it to parent.
        return inflater.inflate(R.layout.tutorial_oppo_enetgy_saver, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Attach happens only here. The click handler is the only place that calls proceed.
        presenter.attachView(this);
        presenter.init(getContext(), "TutorialOppoEnergySaverFragment");

        // The step starts not completed and is marked so again right before settings open.
        presenter.setCompleted(false);

        // An exception from any text call is printed, and the remaining points keep their layout
        // text.
        try {
            mTextPoint1.setText(Html.fromHtml(getString(R.string.tutorial_oppo_energy_saver_text_1)));
            mTextPoint2.setText(Html.fromHtml(getString(R.string.tutorial_oppo_energy_saver_text_2)));
            mTextPoint3.setText(Html.fromHtml(getString(R.string.tutorial_oppo_energy_saver_text_3)));
            mTextPoint4.setText(Html.fromHtml(getString(R.string.tutorial_oppo_energy_saver_text_4)));
            mTextPoint5.setText(Html.fromHtml(getString(R.string.tutorial_back_to_apps)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.next)
    public void onTurnOff() {
        // The click also returns early when there is no host activity.
        if (!isReady() || getActivity() == null) {
            return;
        }

        // setCompleted and openSettings share one try, so if setCompleted throws, settings are not
        // opened. The exception is printed either way.
        try {
            presenter.setCompleted(false);

            presenter.openSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This sits outside the try, so proceed runs whether opening settings succeeded or threw.
        presenter.proceed();
    }

}
