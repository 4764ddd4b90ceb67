/*
 * Binds the whitelist fragment's recycler and refresh layout, wires a debounced back click, and
 * undoes both in unbind.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class NightModeWhitelistFragment_ViewBinding implements Unbinder {
  private NightModeWhitelistFragment target;

  /**
   * Kept so that unbind can remove the back listener; the fragment has no field for this view.
   */
  private View viewBack;

  public NightModeWhitelistFragment_ViewBinding(final NightModeWhitelistFragment target,
      View source) {
    this.target = target;

    View view;
    // If either id is absent or the view has the wrong type, ButterKnife throws.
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
    NightModeWhitelistFragment target = this.target;
    // Throws on a second unbind, because target was already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefreshLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
