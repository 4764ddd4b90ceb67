package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseFragment2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;

import helpers.FinishHelper;

import screen.ScreenHost;

/**
 * Last tutorial step. It has no permission check and no polling; Next completes the tutorial.
 */
public class TutorialFinishFragment extends BaseFragment2 implements ScreenHost  {

    FinishHelper presenter;

    @Override
    public void P1(Bundle savedInstanceState) {
        super.P1(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    public View T1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tutorial_finish, container, false);
    }

    @Override
    public void o2(View view, Bundle savedInstanceState) {
        super.o2(view, savedInstanceState);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        presenter.setScreenName(t0(), "TutorialFinishFragment");
        // Like the other steps it starts incomplete. In this fragment, completion comes only from
        // the Next click.
        presenter.setStepCompleted(false);
    }

    @OnClick(R.id.next)
    public void onNext() {
        if (!isClickAllowed())
            return;

        // Completion goes through the presenter before finishTutorial() runs.
        presenter.completeTutorial();
        finishTutorial();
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
        return BaseFragment2.class.getSimpleName();
    }
}
