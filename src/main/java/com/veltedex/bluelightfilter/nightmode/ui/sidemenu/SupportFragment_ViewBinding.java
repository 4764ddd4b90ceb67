/*
 * Wires a SupportFragment to its layout. The two text inputs and the email label are looked up as
 * required views of their exact types, and the back and send buttons get debounced click listeners
 * that call onBackClick and onSendToSupport. unbind clears the three fields and both listeners
 * once; a second call throws IllegalStateException.
 */
package com.veltedex.bluelightfilter.nightmode.ui.sidemenu;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class SupportFragment_ViewBinding implements Unbinder {
  private SupportFragment target;

  private View viewBack;

  private View viewSend;

  public SupportFragment_ViewBinding(final SupportFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or its view is not the named type, for
    // example an edittext id that points at a plain TextView.
    target.mName = Utils.findRequiredViewAsType(source, R.id.edittext_name, "field 'mName'", EditText.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.edittext_text, "field 'mText'", EditText.class);
    target.mSupportEmail = Utils.findRequiredViewAsType(source, R.id.support_email, "field 'mSupportEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_button, "method 'onSendToSupport'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendToSupport();
      }
    });
  }

  @Override
  public void unbind() {
    SupportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind reach the exception above.
    this.target = null;

    target.mName = null;
    target.mText = null;
    target.mSupportEmail = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
