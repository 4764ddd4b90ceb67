/*
 * Shows a tutorial screen that has no text fields, only a next button. On view creation it binds
 * the button, attaches this view to the presenter, marks the step incomplete and calls
 * openSettings straight away. Next calls proceed once isReady allows it.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseTutorialFragment;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.veltedex.bluelightfilter.nightmode.R;
import mvp.BaseView;
import app.tutorials.TutorialStartHelper;

public class TutorialStartFragment extends BaseTutorialFragment implements BaseView {

    TutorialStartHelper presenter;

    /**
     * Attaches an empty argument bundle, so getArguments returns a bundle rather than null.
     */
    public static TutorialStartFragment newInstance() {

        final Bundle args = new Bundle();

        final TutorialStartFragment fragment = new TutorialStartFragment();
        fragment.setArguments(args);
        return fragment;
    }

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

        presenter.init(getActivity(), "TutorialStartFragment");
        presenter.setCompleted(false);
        // Unlike the other steps, settings open as soon as the view is ready instead of on a
        // click, so every rebuild of the view opens them again.
        presenter.openSettings();
    }

    @OnClick(R.id.next)
    public void onNext() {

        // Next only hands on to the presenter, and only once isReady allows it.
        if (!isReady()) {
            return;
        }

        presenter.proceed();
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
        return inflater.inflate(R.layout.tutorial_start, container, false);
    }
}
