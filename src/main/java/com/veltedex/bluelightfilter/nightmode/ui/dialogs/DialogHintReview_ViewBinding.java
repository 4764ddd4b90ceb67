/*
 * Connects DialogHintReview's title and two buttons to their views when ButterKnife.bind runs,
 * routing each button's clicks to yesClicked or noClicked; unbind undoes all of it.
 */
package com.veltedex.bluelightfilter.nightmode.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class DialogHintReview_ViewBinding implements Unbinder {
  private DialogHintReview target;

  private View viewButtonYes;

  private View viewButtonNo;

  @UiThread
  public DialogHintReview_ViewBinding(final DialogHintReview target, View source) {
    this.target = target;

    View view;
    // The required lookups throw IllegalStateException, with the quoted description, when the
    // layout lacks the id or the view has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_yes, "field 'mButtonYes' and method 'yesClicked'");
    target.mButtonYes = Utils.castView(view, R.id.button_yes, "field 'mButtonYes'", Button.class);
    // The button views are kept here because unbind must remove their click listeners after the
    // dialog's fields are nulled.
    viewButtonYes = view;
    // The debouncing listener drops rapid repeat taps, before the dialog's own isReady
    // check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_no, "field 'mButtonNo' and method 'noClicked'");
    target.mButtonNo = Utils.castView(view, R.id.button_no, "field 'mButtonNo'", Button.class);
    viewButtonNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogHintReview target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mButtonYes = null;
    target.mButtonNo = null;

    // Removing the listeners drops the anonymous classes that hold the dialog, so the views no
    // longer reference it.
    viewButtonYes.setOnClickListener(null);
    viewButtonYes = null;
    viewButtonNo.setOnClickListener(null);
    viewButtonNo = null;
  }
}
