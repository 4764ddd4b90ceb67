/*
 * Shows a tutorial step with four instruction lines and a next button that opens a settings screen
 * through the presenter. onCreate injects dependencies. onViewCreated binds views, attaches this
 * view to the presenter, resets the step to incomplete and fills the lines from string resources
 * as HTML. A click opens settings and proceeds, or falls back when opening fails, and each
 * teardown of the view calls proceed again.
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
import app.tutorials.SamsungAutorunHelper;

public class TutorialSamsungAutorunFragment extends BaseTutorialFragment implements BaseView {

    /**
     * Not assigned in this class, but used from onViewCreated, onNext and onDestroyView, so it
     * must be set before onViewCreated runs.
     */
    SamsungAutorunHelper presenter;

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
        // The step is checked once more with every view teardown, and goes on if it is done.
        presenter.proceed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the setText calls below; until it runs, the text view fields
        // are still null.
        ButterKnife.bind(this, view);
        presenter.attachView(this);

        presenter.init(getActivity(), "TutorialSamsungAutorunFragment");
        // Called on every view creation, after init, so the step starts out incomplete each time
        // the layout is rebuilt.
        presenter.setCompleted(false);

        // Html.fromHtml lets the resource strings carry markup. If any line fails, the exception
        // is logged, and that line and the ones after it keep their inflated text.
        try {
            mTextPoint1.setText(Html.fromHtml(getString(R.string.tutorial_samsung_text_1)));
            mTextPoint2.setText(Html.fromHtml(getString(R.string.tutorial_next_list_apps)));
            mTextPoint3.setText(Html.fromHtml(getString(R.string.tutorial_samsung_text_2)));
            mTextPoint4.setText(Html.fromHtml(getString(R.string.tutorial_back_to_apps)));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.next)
    public void onNext() {

        // isReady gates the click before anything is opened.
        if (!isReady()) {
            return;
        }

        // If opening settings fails, the step is reset to incomplete before the fallback opens. On
        // success the step goes on through proceed.
        if (!presenter.openSettings()) {
            presenter.setCompleted(false);
            presenter.openFallback();
        } else {
            presenter.proceed();
        }
    }

    public static TutorialSamsungAutorunFragment newInstance() {
        return new TutorialSamsungAutorunFragment();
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
        return inflater.inflate(R.layout.tutorial_samsung_autorun, container, false);
    }
}
