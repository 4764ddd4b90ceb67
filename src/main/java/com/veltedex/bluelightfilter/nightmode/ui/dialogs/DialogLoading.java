/*
 * Shows an animated loading dialog that, 30 seconds after its view is created, turns into an info
 * state with the timeout text and a visible OK button. startTimeout in onViewCreated arms a
 * CountDownTimer whose finish calls showErrorState; cancelTimer stops it, and onDestroy calls
 * cancelTimer. Tapping OK passes the success flag and the dialog id from the arguments to the
 * LoadingResultListener, then dismisses.
 */
package com.veltedex.bluelightfilter.nightmode.ui.dialogs;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.TimeUnit;

import base.BaseDialogFragment;
import com.veltedex.bluelightfilter.nightmode.R;
import contract.TrialState;
import app.presenter.ProfileListPresenter;

public class DialogLoading extends BaseDialogFragment implements TrialState {
    @BindView(R.id.dots)
    ImageView mDots;
    private AnimationDrawable dotsAnimation;
    @BindView(R.id.dialog_switcher_ok)
    TextView mButtonOk;
    @BindView(R.id.header)
    TextView mHeaderText;
    @BindView(R.id.error_body)
    TextView mErrorBodyText;
    @BindView(R.id.loading_images)
    LinearLayout mLoadingImagesLayout;
    private int successTextCode;
    private int errorTextCode;
    private int timeoutTextCode;
    private int dialogId;
    private boolean success;
    private CountDownTimer countDownTimer;
    @Inject
    ProfileListPresenter presenter;

    /**
     * A second call finds the field null and only clears it again.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    void showErrorState() {
        success = false;
        // Every view is null-checked, and any exception is printed and swallowed, because this
        // runs from a timer callback; getResources, for example, throws IllegalStateException once
        // the fragment is detached.
        try {
            if (mButtonOk != null)
                mButtonOk.setVisibility(View.VISIBLE);
            if (mErrorBodyText != null)
                mErrorBodyText.setVisibility(View.VISIBLE);
            if (mLoadingImagesLayout != null)
                mLoadingImagesLayout.setVisibility(View.GONE);


            // timeoutTextCode is 0 when no arguments were given; getText then throws, and the
            // catch below absorbs it after the visibility changes above have already been applied.
            if (mErrorBodyText != null)
                mErrorBodyText.setText(getResources().getText(timeoutTextCode));

            if (mHeaderText != null)
                mHeaderText.setText(getResources().getText(R.string.title_info));

            if (mHeaderText != null)
                mHeaderText.setTextColor(getResources().getColor(R.color.green_20));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void startTimeout(long timeoutSeconds) {
        // Interval and duration are equal: with 30 the timer lasts 30000 ms and ticks once at its
        // start.
        countDownTimer = new CountDownTimer(timeoutSeconds * 1000, timeoutSeconds * 1000) {

            public void onTick(long millisUntilFinished) {
                // The first tick sees about 30000 ms, which is 30 seconds and not below 1, so the
                // error state comes from the timer's own onFinish.
                if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) < 1)
                    onFinish();
            }

            public void onFinish() {
                showErrorState();
            }
        }.start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        if (getArguments() != null) {
            // Missing keys fall back to 0.
            successTextCode = getArguments().getInt("dialog_loading_successfull_text_code", 0);
            errorTextCode = getArguments().getInt("dialog_loading_error_text_code", 0);
            timeoutTextCode = getArguments().getInt("dialog_loading_timeout_text_code", 0);
            dialogId = getArguments().getInt("dialog_loading_dialog_id_code", 0);
        }
        mDots.setBackgroundResource(R.drawable.dots_animation);
        // The cast needs R.drawable.dots_animation to be an animation-list, or it throws
        // ClassCastException.
        dotsAnimation = (AnimationDrawable) mDots.getBackground();
        dotsAnimation.start();

        startTimeout(30);
    }

    @Override
    public void onDestroy() {
        listener = null;
        if (presenter != null) {
            presenter.detach();
        }
        // Cancelling stops the timer from calling showErrorState on a destroyed dialog.
        cancelTimer();
        super.onDestroy();
    }

    /**
     * Public and kept only in memory, so it is lost when the fragment is re-created.
     */
    public LoadingResultListener listener;

    @OnClick(R.id.dialog_switcher_ok)
    void clickClose() {
        if (!isReady()) return;
        try {
            // The listener is called before dismiss, so a listener that throws leaves the dialog
            // open, with the exception printed.
            if (listener != null)
                listener.onResult(success, dialogId);

            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface LoadingResultListener {
        void onResult(boolean success, int dialogId);
    }
}
