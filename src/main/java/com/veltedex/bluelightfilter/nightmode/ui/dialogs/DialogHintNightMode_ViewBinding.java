/*
 * Wires DialogHintNightMode to its layout for ButterKnife. The constructor finds the pager and the
 * three dots by id and assigns them to the dialog's fields. It then attaches debouncing click
 * listeners that forward the left, right and close buttons to onLeft, onRight and close. Each
 * button view is kept so that unbind can detach its listener, and unbind also clears the dialog's
 * fields and its own target.
 */
package com.veltedex.bluelightfilter.nightmode.ui.dialogs;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class DialogHintNightMode_ViewBinding implements Unbinder {
  private DialogHintNightMode target;

  private View viewLeft;

  private View viewRight;

  private View viewClose;

  public DialogHintNightMode_ViewBinding(final DialogHintNightMode target, View source) {
    this.target = target;

    // Reused as a scratch variable for each of the three buttons in turn.
    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.dot1 = Utils.findRequiredViewAsType(source, R.id.dot_1, "field 'dot1'", ImageView.class);
    target.dot2 = Utils.findRequiredViewAsType(source, R.id.dot_2, "field 'dot2'", ImageView.class);
    target.dot3 = Utils.findRequiredViewAsType(source, R.id.dot_3, "field 'dot3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onLeft'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "method 'onRight'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    DialogHintNightMode target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.dot1 = null;
    target.dot2 = null;
    target.dot3 = null;

    // Each anonymous listener captures the dialog, so clearing them stops the button views from
    // keeping it reachable.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
