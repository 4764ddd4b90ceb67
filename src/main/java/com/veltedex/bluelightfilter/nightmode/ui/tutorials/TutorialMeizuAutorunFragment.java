/*
 * Shows the Meizu autorun tutorial step. Once the view exists, it binds three text views, attaches
 * to the injected helper, resets completion and fills the points from HTML string resources. The
 * next control opens settings until the helper reports completion and proceeds after that. Tearing
 * down the view also calls proceed.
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
import app.tutorials.MeizuAutorunHelper;
import screen.ScreenHost;

public class TutorialMeizuAutorunFragment extends BaseTutorialFragment implements ScreenHost {

    MeizuAutorunHelper presenter;

    @BindView(R.id.text_point_1)
    TextView mTextPoint1;

    @BindView(R.id.text_point_2)
    TextView mTextPoint2;

    @BindView(R.id.text_point_3)
    TextView mTextPoint3;

    public TutorialMeizuAutorunFragment() {
    }

    public static TutorialMeizuAutorunFragment newInstance() {
        return new TutorialMeizuAutorunFragment();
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

        // Injection happens here, ahead of onViewCreated, where presenter is first used.
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager.
        return inflater.inflate(R.layout.tutorial_meizu_autorun, parent, false);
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
        presenter.init(getContext(), "TutorialMeizuAutorunFragment");

        // The step starts not completed. onNext marks it so again before opening settings.
        presenter.setCompleted(false);

        // An exception from any text call is printed and the rest are skipped, so the step still
        // shows.
        try {
            mTextPoint1.setText(Html.fromHtml(getString(R.string.tutorial_next_list_apps)));
            mTextPoint2.setText(Html.fromHtml(getString(R.string.tutorial_meizu_text_1)));
            mTextPoint3.setText(Html.fromHtml(getString(R.string.tutorial_back_to_apps)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.next)
    public void onNext() {
        // When isReady() is false, the click changes nothing.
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
