/*
 * Connects DialogLoading's dots image, OK text, header, error body and image row to their views
 * when ButterKnife.bind runs, and sends OK clicks through a debouncing wrapper to clickClose.
 */
package com.veltedex.bluelightfilter.nightmode.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class DialogLoading_ViewBinding implements Unbinder {
  private DialogLoading target;

  /**
   * Only the OK view carries a click listener, so it is the one view kept for unbind to clear.
   */
  private View viewButtonOk;

  @UiThread
  public DialogLoading_ViewBinding(final DialogLoading target, View source) {
    this.target = target;

    View view;
    target.mDots = Utils.findRequiredViewAsType(source, R.id.dots, "field 'mDots'", ImageView.class);
    // Each lookup throws IllegalStateException naming the quoted field if the layout lacks the id
    // or holds a view of another type.
    view = Utils.findRequiredView(source, R.id.dialog_switcher_ok, "field 'mButtonOk' and method 'clickClose'");
    target.mButtonOk = Utils.castView(view, R.id.dialog_switcher_ok, "field 'mButtonOk'", TextView.class);
    viewButtonOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderText'", TextView.class);
    target.mErrorBodyText = Utils.findRequiredViewAsType(source, R.id.error_body, "field 'mErrorBodyText'", TextView.class);
    target.mLoadingImagesLayout = Utils.findRequiredViewAsType(source, R.id.loading_images, "field 'mLoadingImagesLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogLoading target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the null checks in showErrorState skip these views.
    target.mDots = null;
    target.mButtonOk = null;
    target.mHeaderText = null;
    target.mErrorBodyText = null;
    target.mLoadingImagesLayout = null;

    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
  }
}
