/*
 * Wires a PinCodeDialog to its inflated layout. The constructor looks up each required view and
 * stores the symbol and text views in the dialog's fields. It also attaches click listeners that
 * call the dialog's forgot, digit and delete handlers. The views that carry listeners are kept in
 * this object so unbind can detach them later. unbind may run only once, and it clears both the
 * dialog's fields and the listeners.
 */
package com.veltedex.bluelightfilter.nightmode.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.views.CircleView;

/**
 * Binds the four PIN symbols, the texts, the forgot link, the ten digit buttons (1-9, 0) and the
 * delete button of the PIN dialog.
 */
public class PinCodeDialog_ViewBinding implements Unbinder {
  /**
   * Order matters: index i of this array is the button bound to viewDigits[i], so index 9 is the
   * zero button.
   */
  private static final int[] DIGIT_IDS = {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
      R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.zero};

  private PinCodeDialog target;

  private View viewForgot;

  /**
   * Sized from DIGIT_IDS so the two arrays always line up; unbind walks this one to clear every
   * digit listener.
   */
  private View[] viewDigits = new View[DIGIT_IDS.length];

  private View viewBackspace;

  public PinCodeDialog_ViewBinding(final PinCodeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text only names the field in that error.
    target.mFirstSymbol = Utils.findRequiredViewAsType(source, R.id.first_pass, "field 'mFirstSymbol'", ImageView.class);
    target.mSecondSymbol = Utils.findRequiredViewAsType(source, R.id.second_pass, "field 'mSecondSymbol'", ImageView.class);
    target.mThirdSymbol = Utils.findRequiredViewAsType(source, R.id.third_pass, "field 'mThirdSymbol'", ImageView.class);
    target.mFourthSymbol = Utils.findRequiredViewAsType(source, R.id.four_pass, "field 'mFourthSymbol'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_pincode_tv_title, "field 'mTitleTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.dialog_pincode_tv_description, "field 'mDescriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_pincode_tv_forgot, "field 'mForgotPinTextView' and method 'onForgotPinClick'");
    target.mForgotPinTextView = Utils.castView(view, R.id.dialog_pincode_tv_forgot, "field 'mForgotPinTextView'", TextView.class);
    viewForgot = view;
    // Butter Knife's debouncing listener drops a click that comes in right after another bound
    // click, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPinClick();
      }
    });
    for (int i = 0; i < DIGIT_IDS.length; i++) {
      view = Utils.findRequiredView(source, DIGIT_IDS[i], "method 'onClickButton'");
      viewDigits[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The clicked view is cast to CircleView, which throws if a digit id ever points at a
          // view of another type.
          target.onClickButton(Utils.castParam(v, "doClick", 0, "onClickButton", 0, CircleView.class));
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.backspace, "method 'removeCharacter'");
    viewBackspace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeCharacter();
      }
    });
  }

  @Override
  public void unbind() {
    PinCodeDialog target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstSymbol = null;
    target.mSecondSymbol = null;
    target.mThirdSymbol = null;
    target.mFourthSymbol = null;
    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
    target.mForgotPinTextView = null;

    viewForgot.setOnClickListener(null);
    viewForgot = null;
    for (int i = 0; i < viewDigits.length; i++) {
      viewDigits[i].setOnClickListener(null);
      viewDigits[i] = null;
    }
    viewBackspace.setOnClickListener(null);
    viewBackspace = null;
  }
}
