/*
 * Wires an AboutFragment to its layout. The constructor looks up the version label and the four
 * clickable views in source, keeps each clickable view, and routes its clicks through a
 * DebouncingOnClickListener to the matching fragment method. unbind undoes this by clearing the
 * fragment's field, removing each listener and dropping the references. It can run only once per
 * binding; a second call throws IllegalStateException.
 */
package com.veltedex.bluelightfilter.nightmode.ui.sidemenu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View viewBack;

  private View viewFacebook;

  private View viewTwitter;

  private View viewWeb;

  /**
   * Every lookup is required, so a layout that lacks one of these ids fails here and not later
   * with a null view.
   */
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.text_about_version, "field 'mVersionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    viewBack = view;
    // The debouncing listener ignores a second click that arrives before its reset is posted, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_about_fb, "method 'onFbClick'");
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFbClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_about_tw, "method 'onTwClick'");
    viewTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTwClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_about_web, "method 'onWebClick'");
    viewWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWebClick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so the null check above catches a repeated unbind.
    this.target = null;

    target.mVersionTextView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewTwitter.setOnClickListener(null);
    viewTwitter = null;
    viewWeb.setOnClickListener(null);
    viewWeb = null;
  }
}
