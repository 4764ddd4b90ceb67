/*
 * Base screen fragment: subclasses name their container, and show replaces that container's
 * content in a transaction tagged with getScreenName. The Navigator is not looked up; the host
 * must pass it in through setListener before navigation is used, and ListDevicesFragment passes
 * its own on to each fragment it opens. Loading and connection state go through the hosting
 * BaseActivity, and the helpers do nothing when the fragment has no context or activity.
 */
package base;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.veltedex.bluelightfilter.nightmode.App;

import app.injection.Injector;

import navigation.Navigator;

/**
 * Base of every screen fragment: the injector, the host to navigate through, showing itself in the
 * host's container, and the guards that keep clicks off a fragment that is going away.
 */
public abstract class BaseFragment extends Fragment {

    protected Navigator navigator;

    public abstract int getContainerId();

    /**
     * The screen's name; show() tags it with it.
     */
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    public Injector getComponent() {
        return App.from(requireContext()).getInjector();
    }

    public void setListener(Navigator navigator) {
        this.navigator = navigator;
    }

    /**
     * Replaces whatever the container holds; with addToBackStack, back brings the previous screen.
     */
    public void show(FragmentManager fragmentManager, boolean addToBackStack) {
        // A null manager is ignored rather than throwing, so a show arriving after the host went
        // away does nothing.
        if (fragmentManager == null) {
            return;
        }
        // One name serves as both the fragment tag and the back stack entry name.
        String tag = getScreenName();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(getContainerId(), this, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Allowing state loss lets show run after the host's state is saved, at the cost that the
        // change may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, true);
    }

    public FragmentManager getActivityFragmentManager() {
        return requireActivity().getSupportFragmentManager();
    }

    public boolean isReady() {
        return isAdded() && getActivity() != null && !isRemoving() && !isDetached();
    }

    public boolean isConnected() {
        Context context = getContext();
        // Without a context the fragment counts as offline.
        return context != null && BaseActivity.isOnline(context);
    }

    public void setLoading(boolean loading) {
        FragmentActivity activity = getActivity();
        // A host that is not a BaseActivity has no progress dialog, so the call is dropped.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgress(loading);
        }
    }

    public void showMessage(int messageId) {
        if (getContext() != null) {
            Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT).show();
        }
    }

    public void startActivityIfReady(Intent intent) {
        if (isReady()) {
            startActivity(intent);
        }
    }
}
