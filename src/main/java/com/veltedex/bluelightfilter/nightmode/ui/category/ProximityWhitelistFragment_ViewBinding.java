/*
 * Connects ProximityWhitelistFragment's views for ButterKnife. The constructor looks up the
 * recycler and refresh layout, writes them into the fragment's package-visible fields, and routes
 * back-button clicks through a debouncing listener to onBackClick. unbind reverses all three.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class ProximityWhitelistFragment_ViewBinding implements Unbinder {
  private ProximityWhitelistFragment target;

  private View viewBack;

  public ProximityWhitelistFragment_ViewBinding(final ProximityWhitelistFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProximityWhitelistFragment target = this.target;
    // target doubles as the already-unbound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefreshLayout = null;

    // The anonymous listener captures the fragment, so removing it lets the back view stop
    // referencing the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
