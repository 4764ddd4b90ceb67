/*
 * Collects a sender name and a message for support, filtering the name as it is typed, and hands
 * the sending to the injected presenter. Both fields are exposed to the presenter through getName
 * and getMessage. onMessageSent empties the fields, shows a confirmation and goes back through
 * onBackClick, so the same readiness and navigator checks apply. The presenter is attached in
 * onViewCreated and detached in onDestroyView.
 */
package com.veltedex.bluelightfilter.nightmode.ui.sidemenu;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;

import d3.SupportView;

import base.BaseFragment;

import app.util.KeyboardUtils;

import app.sidemenu.FragmentPresenter;

import javax.inject.Inject;

public class SupportFragment extends BaseFragment implements SupportView {

    @BindView(R.id.edittext_name)
    EditText mName;

    @BindView(R.id.edittext_text)
    EditText mText;

    @BindView(R.id.support_email)
    TextView mSupportEmail;

    @Inject
    FragmentPresenter presenter;

    // Keeps only letters, digits, spaces, '-' and '_' in the name field
    private final InputFilter nameInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Allowed characters from the inserted range source[start, end) are copied in order;
            // for example, pasting "a!b" keeps "ab". Returning null when every character passes
            // tells the framework to accept the insertion as it is.
            StringBuilder accepted = new StringBuilder(end - start);
            boolean ok = true;
            for (int i = start; i < end; ++i) {
                char c = source.charAt(i);
                if (isNameChar(c)) {
                    accepted.append(c);
                } else {
                    ok = false;
                }
            }

            if (ok) {
                return null;
            }
            // When the input is Spanned, the result is a SpannableString so span information from
            // the input is carried over to the filtered text.
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(accepted);
                TextUtils.copySpansFrom((Spanned) source, start, accepted.length(), null, sp, 0);
                return sp;
            } else {
                return accepted;
            }
        }

        private boolean isNameChar(char c) {
            // isSpaceChar covers Unicode space separators but not control characters, so a tab or
            // newline typed into the name is dropped.
            return Character.isLetterOrDigit(c) || Character.isSpaceChar(c) || c == '-' || c == '_';
        }
    };

    public static SupportFragment newInstance() {
        Bundle args = new Bundle();

        SupportFragment fragment = new SupportFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_support, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        getComponent().inject(this);
        presenter.attachView(this);
        presenter.trackScreen(getActivity(), "SupportFragment");

        // Filters run in array order, so disallowed characters are removed before LengthFilter
        // caps the name at 32 characters; for example, pasting 40 letters into an empty field
        // keeps the first 32.
        InputFilter[] nameFilters = new InputFilter[] {nameInputFilter, new InputFilter.LengthFilter(32)};
        mName.setFilters(nameFilters);
        mSupportEmail.setText("support@vendor.example");
    }

    @Override
    public void onDestroyView() {
        detachPresenter();
        super.onDestroyView();
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        // A null fragment manager means the fragment is no longer attached, so there is nothing to
        // go back from.
        if (!isReady() || getFragmentManager() == null) {
            return;
        }
        if (navigator != null) {
            // The keyboard is hidden before navigating so it does not stay open over the previous
            // screen.
            KeyboardUtils.hideKeyboard(getActivity());
            navigator.navigateBack();
        }
    }

    @OnClick(R.id.send_button)
    void onSendToSupport() {
        if (!isReady()) {
            return;
        }
        // All sending is left to the presenter; nothing here checks for an empty name or message.
        presenter.logEvent("support_send");
        presenter.sendMessage();
    }

    private void detachPresenter() {
        if (presenter != null)
            presenter.detach();
    }

    @Override
    public String getMessage() {
        return mText.getText().toString();
    }

    @Override
    public String getName() {
        return mName.getText().toString();
    }

    @Override
    public void onMessageSent() {
        mName.setText("");
        mText.setText("");
        showMessage(R.string.alert_support_message_sent);
        // Going back reuses onBackClick, so if isReady() is false or no navigator is set, the
        // screen stays open even though the fields are already cleared.
        onBackClick();
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public String getScreenName() {
        return this.getClass().getSimpleName();
    }
}
