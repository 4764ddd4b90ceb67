/*
 * Binds TermsActivity's WebView, title and button row, and its back, accept and decline click
 * handlers, to views found under a root view. unbind reverses the binding and may be called only
 * once.
 */
package com.veltedex.bluelightfilter.nightmode.ui.auth;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class TermsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  private TermsActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewAccept;

  private View viewDecline;

  public TermsActivity_ViewBinding(final TermsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the layout lacks the id or the view has another type.
    target.mTermsWebView = Utils.findRequiredViewAsType(source, R.id.terms_webview, "field 'mTermsWebView'", WebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.terms_title, "field 'mTitle'", TextView.class);
    target.mButtons = Utils.findRequiredViewAsType(source, R.id.buttons, "field 'mButtons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackButtonClick'");
    viewBack = view;
    // The debouncing listener suppresses rapid repeat clicks and captures target until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_accept, "method 'acceptTerms'");
    viewAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.acceptTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_decline, "method 'declineTerms'");
    viewDecline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.declineTerms();
      }
    });
  }

  @Override
  public void unbind() {
    TermsActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTermsWebView = null;
    target.mTitle = null;
    target.mButtons = null;

    // Removing the listeners drops their captured reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAccept.setOnClickListener(null);
    viewAccept = null;
    viewDecline.setOnClickListener(null);
    viewDecline = null;
  }
}
