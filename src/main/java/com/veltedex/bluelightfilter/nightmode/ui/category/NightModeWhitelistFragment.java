/*
 * Shows a list of apps that the user can toggle for the night-mode whitelist, driven by an
 * injected WhitelistPresenter. The presenter is injected in onCreate, attached in onViewCreated
 * after the views are bound, and detached in onDestroyView. The presenter pushes lists through
 * showApps and the refresh state through setRefreshing, and taps on app rows go back to the
 * presenter through onAppClick.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.adapters.AppsAdapter;

import java.util.List;

import app.data.model.DeviceAccountInfo;
import apps.AppEntry;
import base.BaseFragment;
import app.nightmode.presenters.WhitelistPresenter;
import views.WhitelistView;

public class NightModeWhitelistFragment extends BaseFragment
  implements WhitelistView, AppsAdapter.OnAppClickListener
{
  /**
   * Null until the first showApps of a view, and reset to null in clearReferences so that the next
   * view builds a new adapter.
   */
  private AppsAdapter adapter;

  @BindView(R.id.recycler)
  RecyclerView mRecycler;

  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout mRefreshLayout;

  /**
   * Not bound by ButterKnife; it is filled by getComponent().inject in onCreate.
   */
  WhitelistPresenter presenter;

  /**
   * Detaches the presenter and unhooks the adapter from both this fragment and the RecyclerView,
   * so that neither keeps the other alive after the view is gone. Each step is null-checked
   * because the view may never have been created.
   */
  private void clearReferences()
  {
    if (this.presenter != null)
      this.presenter.detach();
    if (this.adapter != null)
      this.adapter.setListener(null);
    if (this.mRecycler != null)
      this.mRecycler.setAdapter(null);
    this.adapter = null;
  }

  public static NightModeWhitelistFragment newInstance()
  {
    return new NightModeWhitelistFragment();
  }

  // Nothing to reload here; only stops the refresh indicator.
  private void onSwipeRefresh()
  {
    setRefreshing(false);
  }

  @Override
  public void showAccountInfo(DeviceAccountInfo info)
  {
  }

  @Override
  public void onAppClick(int position, AppEntry app)
  {
    // The row position is ignored; only the AppEntry is passed to the presenter.
    this.presenter.toggleApp(app);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Must run before onViewCreated, which calls presenter methods directly.
    getComponent().inject(this);
  }

  @OnClick(R.id.back)
  public void onBackClick()
  {
    // The click is dropped while the BaseFragment is not ready, and navigation is skipped when
    // there is no navigator.
    if (!isReady())
      return;
    if (this.navigator != null)
      this.navigator.navigateBack();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_night_mode_whitelist, container, false);
  }

  @Override
  public void onDestroyView()
  {
    // Runs before super so the presenter and adapter are released while the views still exist.
    clearReferences();
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come before attachView, because the presenter may call showApps or
    // setRefreshing, which use mRecycler and mRefreshLayout.
    ButterKnife.bind(this, view);
    this.presenter.attachView(this);
    this.presenter.trackScreen(getActivity(), "NightModeWhitelistFragment");
    this.mRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);
  }

  @Override
  public void setRefreshing(boolean refreshing)
  {
    this.mRefreshLayout.setRefreshing(refreshing);
  }

  @Override
  public void showApps(List<AppEntry> apps)
  {
    // The adapter is built on each view's first list. Later lists only replace its data. The layout
    // manager is vertical and not reversed.
    if (this.adapter == null)
    {
      // The three string resources are passed to AppsAdapter for its texts, in the order the
      // adapter expects.
      this.adapter = new AppsAdapter(apps, this, R.string.text_phone_whitelist_no_apps, R.string.text_night_mode_whitelist_selected_apps, R.string.text_phone_whitelist_add_apps);
      LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
      this.mRecycler.setLayoutManager(layoutManager);
      this.mRecycler.setAdapter(this.adapter);
      return;
    }
    this.adapter.setApps(apps);
  }

  @Override
  public int getContainerId()
  {
    return R.id.container;
  }

  @Override
  public String getScreenName()
  {
    // Returns the runtime class name, so a subclass would report its own name.
    return getClass().getSimpleName();
  }
}
