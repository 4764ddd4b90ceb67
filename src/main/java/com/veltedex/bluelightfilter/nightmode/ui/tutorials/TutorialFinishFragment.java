/*
 * Shows the last tutorial step, which binds only its Next button and does no polling. When the
 * view is built, it is attached to the presenter and its completed flag is reset to false. A ready
 * Next click has the presenter complete the tutorial and then calls goToNextStep itself.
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

import app.tutorials.FinishHelper;

import screen.ScreenHost;

public class TutorialFinishFragment extends BaseTutorialFragment implements ScreenHost  {

    /**
     * Filled by injection in onCreate; used without a null check in onViewCreated and onNext.
     */
    FinishHelper presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tutorial_finish, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        presenter.init(getActivity(), "TutorialFinishFragment");
        presenter.setCompleted(false);
    }

    /**
     * No permission check here: every click that passes isReady ends the tutorial.
     */
    @OnClick(R.id.next)
    public void onNext() {
        if (!isReady())
            return;

        // Completion goes through the presenter before goToNextStep() runs.
        presenter.completeTutorial();
        goToNextStep();
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    public static TutorialFinishFragment newInstance() {
        return new TutorialFinishFragment();
    }


    @Override
    public String getScreenName() {
        return getClass().getSimpleName();
    }
}
