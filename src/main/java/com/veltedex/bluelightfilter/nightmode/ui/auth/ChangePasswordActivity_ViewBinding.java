/*
 * Connects ChangePasswordActivity to its layout: the constructor finds each required view in
 * source, stores the two password fields on the target and wires the back and change-password
 * views to their click methods. Clicks pass through DebouncingOnClickListener, which guards
 * against rapid repeated clicks. unbind undoes all of this and may run only once per instance.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    /**
     * Kept so unbind can remove the listeners it set.
     */
    private View backView;
    private View changePasswordButtonView;

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing from the layout or is not an EditText; the quoted text
        // names the field in that error.
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEditText'", EditText.class);
        target.mRepeatedPasswordEditText = Utils.findRequiredViewAsType(source, R.id.repeat_password, "field 'mRepeatedPasswordEditText'", EditText.class);
        // The back view is needed only as a click target, so no activity field is set for it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackButtonClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.change_password_button, "method 'onChangePasswordClick'");
        changePasswordButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangePasswordClick();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPasswordEditText = null;
        target.mRepeatedPasswordEditText = null;

        // Detaching the listeners stops later clicks from calling into an activity whose fields
        // are now null.
        backView.setOnClickListener(null);
        backView = null;
        changePasswordButtonView.setOnClickListener(null);
        changePasswordButtonView = null;
    }
}
