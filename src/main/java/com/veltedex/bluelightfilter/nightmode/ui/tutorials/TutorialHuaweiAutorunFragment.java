/*
 * Fills the autorun tutorial step's instruction lines from HTML string resources and sends Next
 * clicks to the presenter. When the presenter says autorun is not handled, the click resets the
 * completed flag and has the presenter open the autorun settings. Otherwise presenter.proceed
 * decides what follows.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.os.Build;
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

import app.tutorials.HuaweiAutorunHelper;

import screen.ScreenHost;

/**
 * Autorun step with seven instruction points and no polling. After the settings screen, both onResume
 * and another Next click re-check the step through the presenter.
 */
public class TutorialHuaweiAutorunFragment extends BaseTutorialFragment implements ScreenHost  {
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
    @BindView(R.id.text_point_6)
    TextView mTextPoint6;
    @BindView(R.id.text_point_7)
    TextView mTextPoint7;
    /**
     * Injected in onCreate; every later callback uses it unchecked.
     */
    HuaweiAutorunHelper presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tutorial_huawei_autorun, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.proceed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        presenter.init(getActivity(), "TutorialHuaweiAutorunFragment");
        presenter.setCompleted(false);

        try {
            // On API 28 and up, the first point puts one more instruction string and two breaks
            // before the list instructions, parsed in legacy mode. The newline is ignored as HTML
            // whitespace, so the breaks make the gap. Older versions show the list instructions
            // alone.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                mTextPoint1.setText(Html.fromHtml(getString(R.string.tutorial_huawei_text_6) + "\n<br/><br/>" + getString(R.string.tutorial_next_list_apps), Html.FROM_HTML_MODE_LEGACY));
            else
                mTextPoint1.setText(Html.fromHtml(getString(R.string.tutorial_next_list_apps)));
            // Points two to six come from five numbered autorun strings in order. A failure
            // partway is only logged and leaves the later points unset.
            mTextPoint2.setText(Html.fromHtml(getString(R.string.tutorial_huawei_text_1)));
            mTextPoint3.setText(Html.fromHtml(getString(R.string.tutorial_huawei_text_2)));
            mTextPoint4.setText(Html.fromHtml(getString(R.string.tutorial_huawei_text_3)));
            mTextPoint5.setText(Html.fromHtml(getString(R.string.tutorial_huawei_text_4)));
            mTextPoint6.setText(Html.fromHtml(getString(R.string.tutorial_huawei_text_5)));
            mTextPoint7.setText(Html.fromHtml(getString(R.string.tutorial_back_to_apps)));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.next)
    public void onNext() {
        if (!isReady())
            return;

        // There is no ask-permission check here, so any click while autorun is not handled reopens
        // the settings.
        boolean autorunHandled = presenter.isAutorunHandled();
        if (!autorunHandled) {
            presenter.setCompleted(false);
            // The presenter opens the settings itself; the fragment moves on only through onResume
            // or a later click.
            presenter.openAutorunSettings();
        }
        else {
            presenter.proceed();
        }
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    public static TutorialHuaweiAutorunFragment newInstance() {
        return new TutorialHuaweiAutorunFragment();
    }


    @Override
    public String getScreenName() {
        return getClass().getSimpleName();
    }
}
