/*
 * Binds the notification fragment's recycler, refresh layout and hint views to its fields, and
 * nulls them in unbind. No listeners are set here, so no view references are kept.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    // ButterKnife throws if any of these four ids is missing or has the wrong type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_notification, "field 'mRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'mHintLayout'", LinearLayout.class);
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.hint_state_text, "field 'mHintText'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    // Throws on a second unbind, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefreshLayout = null;
    target.mHintLayout = null;
    target.mHintText = null;
  }
}
