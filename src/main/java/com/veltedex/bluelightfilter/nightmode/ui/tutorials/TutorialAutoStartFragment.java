/*
 * Shows the auto-start step of the tutorial with three instruction lines. Next asks the presenter
 * whether the permission is granted. If not, the presenter opens its settings and the step stays
 * incomplete; otherwise the presenter proceeds. Every resume calls proceed as well.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;

import base.BaseTutorialFragment;
import screen.ScreenHost;
import app.tutorials.AutoStartHelper;

public class TutorialAutoStartFragment extends BaseTutorialFragment implements ScreenHost {
    @BindView(R.id.text_point_1)
    TextView mTextPoint1;
    @BindView(R.id.text_point_2)
    TextView mTextPoint2;
    @BindView(R.id.text_point_3)
    TextView mTextPoint3;
    public static TutorialAutoStartFragment newInstance() {
        return new TutorialAutoStartFragment();
    }

    /**
     * Not assigned in this class; it must be set before onViewCreated, which calls it right away.
     */
    AutoStartHelper presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before onViewCreated and onResume use presenter.
        getComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls proceed on every resume, including after the settings opened by next, with no
        // grant check here.
        presenter.proceed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        presenter.init(getActivity(), "TutorialAutoStartFragment");
        // Resets the step to incomplete each time the view is built.
        presenter.setCompleted(false);

        try {
            mTextPoint1.setText(Html.fromHtml(getString(R.string.tutorial_next_list_apps)));
            mTextPoint2.setText(Html.fromHtml(getString(R.string.tutorial_turn_on_switcher)));
            mTextPoint3.setText(Html.fromHtml(getString(R.string.tutorial_back_to_apps)));
        } catch (Exception e) {
            // A failure stops the block, so later texts keep their layout values.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.next)
    public void onNext() {
        // Clicks before the base class reports ready are ignored.
        if (!isReady()) {
            return;
        }
        if (!presenter.isPermissionGranted()) {
            // The presenter opens settings itself, and the step is marked incomplete after that
            // call.
            presenter.openSettings();
            presenter.setCompleted(false);
        }
        else {
            presenter.proceed();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view.
        return inflater.inflate(R.layout.tutorial_auto_start, container, false);
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public String getScreenName() {
        return getClass().getSimpleName();
    }
}
