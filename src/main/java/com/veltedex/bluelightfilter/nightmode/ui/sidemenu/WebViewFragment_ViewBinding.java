/*
 * Binds a WebViewFragment's title label and WebView fields and routes debounced back clicks to
 * onBack. unbind nulls both fields and the listener, and throws IllegalStateException on a second
 * call.
 */
package com.veltedex.bluelightfilter.nightmode.ui.sidemenu;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  private View viewBack;

  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    View view;
    // Both lookups check the view type, so a layout whose webview id is not a WebView fails here
    // with the field name in the error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWebView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
