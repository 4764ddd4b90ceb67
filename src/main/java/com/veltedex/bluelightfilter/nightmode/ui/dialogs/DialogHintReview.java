/*
 * Shows a prompt with a title and two buttons whose texts are string resource ids given to
 * newInstance, and tells a ReviewResultListener which button was tapped. The ids travel in the
 * fragment arguments and are applied in onViewCreated once ButterKnife has bound the views. Both
 * buttons end in dismissWithResult, which reports at most once and then dismisses. onCreate must
 * inject before onViewCreated attaches the presenter, and onDestroy drops the listener and
 * detaches the presenter.
 */
package com.veltedex.bluelightfilter.nightmode.ui.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;
import com.veltedex.bluelightfilter.nightmode.R;
import mvp.ReviewView;
import app.presenter.EmptyPresenter;

public class DialogHintReview extends BaseDialogFragment implements ReviewView {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.button_yes)
    Button mButtonYes;
    @BindView(R.id.button_no)
    Button mButtonNo;
    private int titleResId;
    private int yesButtonResId;
    private int noButtonResId;
    ReviewResultListener listener;
    @Inject
    EmptyPresenter presenter;

    /**
     * The ids go into the arguments rather than fields, so they are still there when the system
     * re-creates the fragment.
     */
    public static DialogHintReview newInstance(int titleId,
                                               int yesButtonId,
                                               int noButtonId){
        DialogHintReview dialog = new DialogHintReview();
        Bundle args = new Bundle();
        args.putInt("titleId", titleId);
        args.putInt("buttonYesId", yesButtonId);
        args.putInt("buttonNoId", noButtonId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        // Cleared first so no result reaches the caller after destruction.
        listener = null;
        releasePresenter();
        super.onDestroy();
    }

    private void dismissWithResult(int result) {
        // Nulling the listener after the call makes a second tap deliver nothing, while dismiss
        // still runs with or without a listener.
        if (listener != null) {
            listener.onResult(result);
            listener = null;
        }

        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_hint_review, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        presenter.attachView(this);

        // Without arguments the ids stay 0, which getString rejects with
        // Resources.NotFoundException.
        if(getArguments() !=null){
            titleResId = getArguments().getInt("titleId");
            yesButtonResId = getArguments().getInt("buttonYesId");
            noButtonResId = getArguments().getInt("buttonNoId");
        }

        mTitle.setText(getResources().getString(titleResId));
        mButtonYes.setText(getResources().getString(yesButtonResId));
        mButtonNo.setText(getResources().getString(noButtonResId));

        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background leaves only the inflated layout visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @OnClick(R.id.button_yes)
    void yesClicked(){
        if(!isReady()) return;
        // The yes button reports 0 to the listener and the no button reports 1.
        dismissWithResult(0);
    }

    @OnClick(R.id.button_no)
    void  noClicked(){
        if(!isReady()) return;
        dismissWithResult(1);
    }

    private void releasePresenter() {
        if (presenter != null) {
            presenter.detach();
        }
    }

    /**
     * The listener is held only in this field, not in the arguments or saved state, so a
     * re-created dialog reports nothing until it is set again.
     */
    public void setListener(ReviewResultListener listener) {
        this.listener = listener;
    }


    public interface ReviewResultListener {
        void onResult(int result);
    }
}
