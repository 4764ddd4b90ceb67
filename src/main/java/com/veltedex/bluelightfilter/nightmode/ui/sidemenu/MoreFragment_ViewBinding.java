/*
 * Connects a MoreFragment to its layout. The pin switch is looked up once and serves as both the
 * mPincodeSwitch field and the source of checked-change events, and the label is stored as a
 * field. The support, about, privacy and logout rows get debounced click listeners that call the
 * fragment's handlers. Each view with a listener is kept so unbind can remove that listener.
 * unbind also clears both fragment fields and throws IllegalStateException when called a second
 * time.
 */
package com.veltedex.bluelightfilter.nightmode.ui.sidemenu;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  private View viewAbout;

  private View viewPincodeSwitch;

  private View viewSupport;

  private View viewPrivacy;

  private View viewLogout;

  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // The view is found once and cast to Switch separately, so the field and the listener share
    // one lookup; the description names both uses for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.pincode_switch, "field 'mPincodeSwitch' and method 'onPincodeChanged'");
    target.mPincodeSwitch = Utils.castView(view, R.id.pincode_switch, "field 'mPincodeSwitch'", Switch.class);
    viewPincodeSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onPincodeChanged(checked);
      }
    });
    target.mPinCodeText = Utils.findRequiredViewAsType(source, R.id.set_pin_code_text, "field 'mPinCodeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.support, "method 'supportClicked'");
    viewSupport = view;
    // Each row click goes through DebouncingOnClickListener, which drops a second tap that arrives
    // before its reset is posted; for example, a double tap on about opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.supportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'aboutClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.aboutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'privacyClicked'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.privacyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'logoutClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.logoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPincodeSwitch = null;
    target.mPinCodeText = null;

    ((CompoundButton) viewPincodeSwitch).setOnCheckedChangeListener(null);
    // The switch listener is removed through the same CompoundButton cast that was used to set it.
    viewPincodeSwitch = null;
    viewSupport.setOnClickListener(null);
    viewSupport = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
