/*
 * Shows a tutorial step with four HTML-formatted instruction lines and a next button that sends
 * the user to a settings screen through the presenter. onCreate injects dependencies before
 * onViewCreated binds views, attaches this view to the presenter, names the step and marks it
 * incomplete. A click opens settings and proceeds, or resets the step and opens a fallback, and
 * destroying the view also calls proceed.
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
import app.tutorials.TutorialXiaomiOptimizationPresenter;

public class TutorialXiaomiOptimizationFragment extends BaseTutorialFragment implements BaseView {

    /**
     * Read in onViewCreated, onNext and onDestroyView but never assigned in this class, so it must
     * be set before the view is created.
     */
    TutorialXiaomiOptimizationPresenter presenter;

    @BindView(R.id.text_point_1)
    TextView mTextPoint1;

    @BindView(R.id.text_point_2)
    TextView mTextPoint2;

    @BindView(R.id.text_point_3)
    TextView mTextPoint3;

    @BindView(R.id.text_point_4)
    TextView mTextPoint4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The step is checked once more whenever the view goes away, and goes on if it is done.
        presenter.proceed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Attached before init and setCompleted, so the presenter already holds this view when it
        // is set up for the step.
        presenter.attachView(this);

        // The name passed here matches what getScreenName returns for an instance of this exact
        // class.
        presenter.init(getActivity(), "TutorialXiaomiOptimizationFragment");
        presenter.setCompleted(false);

        // The first and last lines reuse strings that other steps also use, while the middle two
        // are specific to this step. If any line fails, it is only logged.
        try {
            mTextPoint1.setText(Html.fromHtml(getString(R.string.tutorial_next_list_apps)));
            mTextPoint2.setText(Html.fromHtml(getString(R.string.tutorial_xiaomi_optimization_text_1)));
            mTextPoint3.setText(Html.fromHtml(getString(R.string.tutorial_xiaomi_optimization_text_2)));
            mTextPoint4.setText(Html.fromHtml(getString(R.string.tutorial_back_to_apps)));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.next)
    public void onNext() {

        // Clicks are ignored until isReady allows them.
        if (!isReady()) {
            return;
        }

        // When settings cannot be opened, the step is kept incomplete and the fallback opens.
        // On success the step goes on through proceed.
        if (!presenter.openSettings()) {
            presenter.setCompleted(false);
            presenter.openFallback();
        } else {
            presenter.proceed();
        }
    }

    public static TutorialXiaomiOptimizationFragment newInstance() {
        return new TutorialXiaomiOptimizationFragment();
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
        return inflater.inflate(R.layout.tutorial_xiaomi_optimization, container, false);
    }
}
