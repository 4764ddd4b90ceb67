/*
 * Shows the proximity whitelist as a pull-to-refresh list of apps, and passes each tap on an app
 * to the presenter. The presenter is injected in onCreate and attached as soon as the views are
 * bound. It then pushes app lists through showApps and the spinner state through setRefreshing.
 * The adapter is built on the first list, and it is dropped together with the presenter link when
 * the view is destroyed.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseFragment;
import app.data.model.DeviceAccountInfo;
import apps.AppEntry;
import app.nightmode.presenters.ProximityWhitelistPresenter;
import views.ProximityWhitelistView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.adapters.AppsAdapter;

import java.util.List;

/**
 * A fragment representing proximity whitelist
 */
public class ProximityWhitelistFragment extends BaseFragment implements ProximityWhitelistView, AppsAdapter.OnAppClickListener {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * Package-visible so ProximityWhitelistFragmentInjector can assign it; onViewCreated uses it
     * without a null check.
     */
    ProximityWhitelistPresenter presenter;

    /**
     * Null until the first showApps call and again after releaseResources; showApps builds a new
     * adapter only while it is null.
     */
    private AppsAdapter adapter;


    /**
     * Nulling adapter matters: if it survived, a recreated view's showApps would take the setApps
     * branch, and the new RecyclerView would never get an adapter or layout manager. Each step is
     * null-guarded, so this is harmless when no list was ever shown.
     */
    private void releaseResources() {
        if (presenter != null) {
            presenter.detach();
        }
        if (adapter != null) {
            adapter.setListener(null);
        }
        if (mRecycler != null) {
            mRecycler.setAdapter(null);
        }
        adapter = null;
    }

    /**
     * new instance.
     *
     * @return return this fragment.
     */
    public static ProximityWhitelistFragment newInstance() {
        return new ProximityWhitelistFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen before onViewCreated, which calls presenter without a null check.
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_proximity_whitelist, container, false);
    }

    @Override
    public void onDestroyView() {
        releaseResources();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before attachView, since the presenter may call showApps or
        // setRefreshing, which use the bound views.
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        // This literal matches getScreenName only while the class keeps its name.
        presenter.trackScreen(getActivity(), "ProximityWhitelistFragment");
        // A pull gesture only hides the spinner; nothing asks the presenter to reload.
        mRefreshLayout.setOnRefreshListener(this::stopRefresh);
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        // Clicks are ignored while isReady() is false, and do nothing if no navigator is set.
        if (!isReady()) {
            return;
        }

        if (navigator != null) {
            navigator.navigateBack();
        }
    }

    private void stopRefresh() {
        setRefreshing(false);
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public void onAppClick(int position, AppEntry app) {
        // The list position is unused; only the tapped AppEntry reaches the presenter.
        presenter.toggleApp(app);
    }

    @Override
    public void showApps(List<AppEntry> apps) {
        // On the first list, the adapter is created with this fragment as its click listener plus
        // the empty, selected and add-apps strings, and it is attached under a vertical layout
        // manager. Later lists only replace its data.
        if (adapter == null) {
            adapter = new AppsAdapter(apps,
                    this,
                    R.string.text_phone_whitelist_no_apps,
                    R.string.text_proximity_whitelist_selected_apps,
                    R.string.text_phone_whitelist_add_apps);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            mRecycler.setLayoutManager(layoutManager);
            mRecycler.setAdapter(adapter);
        } else {
            adapter.setApps(apps);
        }
    }

    @Override
    public void showAccountInfo(DeviceAccountInfo deviceInfo) {
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public String getScreenName() {
        return this.getClass().getSimpleName();
    }
}
