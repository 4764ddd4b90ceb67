package com.veltedex.bluelightfilter.nightmode.ui.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.adapters.NotificationAdapter;

import java.util.List;

import base.BaseFragment;
import notifications.NotificationItem;
import app.nightmode.presenters.PeriodicRefreshPresenter;
import views.PeriodicRefreshView;

/**
 * Shows the presenter's device notifications in a list, with a hint that replaces the list when it
 * is empty.
 */
public class NotificationFragment extends BaseFragment
  implements PeriodicRefreshView
{
  private NotificationAdapter adapter;

  @BindView(R.id.hint_layout)
  LinearLayout mHintLayout;

  @BindView(R.id.hint_state_text)
  TextView mHintText;

  @BindView(R.id.recycler_notification)
  RecyclerView mRecycler;

  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout mRefreshLayout;

  PeriodicRefreshPresenter presenter;

  /**
   * This runs from onDestroyView, so the adapter is released along with the view. A recreated view
   * gets a fresh adapter from showNotifications.
   */
  private void clearReferences()
  {
    if (this.presenter != null)
      this.presenter.detach();
    if (this.mRecycler != null)
      this.mRecycler.setAdapter(null);
    this.adapter = null;
  }

  public static NotificationFragment newInstance()
  {
    // The argument bundle is empty, so getArguments() returns a non-null bundle.
    Bundle localBundle = new Bundle();
    NotificationFragment localNotificationFragment = new NotificationFragment();
    localNotificationFragment.setArguments(localBundle);
    return localNotificationFragment;
  }

  private void onSwipeRefresh()
  {
    this.presenter.load(true, false);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    getComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    return paramLayoutInflater.inflate(R.layout.fragment_notification, paramViewGroup, false);
  }

  @Override
  public void onDestroyView()
  {
    clearReferences();
    super.onDestroyView();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    this.presenter.onResume();
  }

  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    ButterKnife.bind(this, paramView);
    this.presenter.attachView(this);
    this.presenter.trackScreen(getActivity(), "NotificationFragment");
    this.mRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);
    // Starts the first load as soon as the view is bound. onResume also notifies the presenter
    // later.
    this.presenter.refresh();
  }

  @Override
  public void setRefreshing(boolean paramBoolean)
  {
    this.mRefreshLayout.setRefreshing(paramBoolean);
  }

  @Override
  public void showNotifications(List<NotificationItem> paramList)
  {
    if (this.adapter == null)
    {
      this.adapter = new NotificationAdapter(paramList);
      LinearLayoutManager localLinearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
      this.mRecycler.setLayoutManager(localLinearLayoutManager);
      this.mRecycler.setAdapter(this.adapter);
    }
    else
    {
      this.adapter.setNotifications(paramList);
    }
    // The hint is recomputed after every list update, including the first.
    updateHintVisibility();
  }

  // Shows the empty-list hint instead of the list when the adapter has no items.
  public void updateHintVisibility()
  {
    // Returns early when the fragment is detached, since there is no context for resources, or
    // before injection has happened.
    if ((getContext() == null) || (this.presenter == null))
      return;
    int i;
    // A null adapter counts as non-empty, so until the first list arrives the list shows and the
    // hint stays hidden.
    if ((this.adapter != null) && (this.adapter.getItemCount() == 0))
      i = 1;
    else
      i = 0;
    if (i != 0)
      this.mHintText.setText(R.string.notification_text_empty_list);
    this.mHintLayout.setBackgroundColor(getResources().getColor(i != 0 ? R.color.transperent : R.color.white));
    // 0 is View.VISIBLE and 4 is View.INVISIBLE. Hidden views keep their layout space.
    this.mHintLayout.setVisibility(i != 0 ? 0 : 4);
    this.mRecycler.setVisibility(i == 0 ? 0 : 4);
    this.mRefreshLayout.setVisibility(0);
  }

  @Override
  public int getContainerId()
  {
    return R.id.container;
  }

  @Override
  public String getScreenName()
  {
    return NotificationFragment.class.getSimpleName();
  }
}
