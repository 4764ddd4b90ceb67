/*
 * Shows a list of notification items pushed by an injected PeriodicRefreshPresenter, with a hint
 * shown in its place when the list is empty. The presenter is attached after view binding in
 * onViewCreated and is asked to refresh at once. It is told about each resume and is detached in
 * onDestroyView. A swipe gesture triggers a load, and each list that arrives updates the adapter
 * and then the hint.
 */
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
import notifications.DeviceItem;
import app.nightmode.presenters.PeriodicRefreshPresenter;
import views.PeriodicRefreshView;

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

  /**
   * Filled by getComponent().inject in onCreate; it is not a bound view.
   */
  PeriodicRefreshPresenter presenter;

  /**
   * Detaches the presenter and removes the adapter from the RecyclerView. Setting adapter to null
   * makes the next view build a new one.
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
    // An empty Bundle; the fragment reads no arguments in the code shown.
    Bundle args = new Bundle();
    NotificationFragment fragment = new NotificationFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void onSwipeRefresh()
  {
    // A swipe calls load with its two flags as given here. setRefreshing is the way the presenter
    // can stop the indicator.
    this.presenter.load(true, false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    getComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_notification, container, false);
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
    // Forwards the resume to the presenter after the base fragment has handled it.
    this.presenter.onResume();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    this.presenter.attachView(this);
    this.presenter.trackScreen(getActivity(), "NotificationFragment");
    this.mRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);
    // Called only after attachView and the refresh listener are set, so results can reach this
    // view.
    this.presenter.refresh();
  }

  @Override
  public void setRefreshing(boolean refreshing)
  {
    this.mRefreshLayout.setRefreshing(refreshing);
  }

  @Override
  public void showNotifications(List<DeviceItem> notifications)
  {
    // The first list builds the adapter and a vertical, non-reversed layout manager. Later lists
    // only replace the adapter's data.
    if (this.adapter == null)
    {
      this.adapter = new NotificationAdapter(notifications);
      LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
      this.mRecycler.setLayoutManager(layoutManager);
      this.mRecycler.setAdapter(this.adapter);
    }
    else
    {
      this.adapter.setNotifications(notifications);
    }
    // Runs on both paths, so the hint follows every new list.
    updateHintVisibility();
  }

  // Shows the empty-list hint instead of the list when the adapter has no items.
  public void updateHintVisibility()
  {
    // Skipped when the fragment is detached from its context or has not been injected.
    if ((getContext() == null) || (this.presenter == null))
      return;
    // If the adapter is null, empty is false, so the list is shown and the hint is hidden. With 0
    // items, the hint text is set and the hint replaces the list.
    boolean empty = (this.adapter != null) && (this.adapter.getItemCount() == 0);
    if (empty)
      this.mHintText.setText(R.string.notification_text_empty_list);
    // The hint background is the transperent color when the list is empty and white otherwise.
    this.mHintLayout.setBackgroundColor(getResources().getColor(empty ? R.color.transperent : R.color.white));
    // Hidden views are INVISIBLE, so they keep their layout space.
    this.mHintLayout.setVisibility(empty ? View.VISIBLE : View.INVISIBLE);
    this.mRecycler.setVisibility(!empty ? View.VISIBLE : View.INVISIBLE);
    // The refresh layout is set visible on every call, whether the list is empty or not.
    this.mRefreshLayout.setVisibility(View.VISIBLE);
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
