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

    protected Navigator navigationHost;

    public abstract int getContainerId();

    /**
     * The screen's name under whichever of these five a screen overrides; show() tags it with it.
     */
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    public String getScreenTag() {
        return getScreenName();
    }

    public String getFragmentName() {
        return getScreenTag();
    }

    public String getTagName() {
        return getFragmentName();
    }

    public String getFragmentTag() {
        return getTagName();
    }

    public Injector getInjector() {
        return App.from(requireContext()).getInjector();
    }

    public Injector getComponent() {
        return getInjector();
    }

    public Injector getActivityComponent() {
        return getInjector();
    }

    public Injector getAppComponent() {
        return getInjector();
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        this.navigationHost = navigator;
    }

    public void setNavigationHost(Navigator navigator) {
        setNavigator(navigator);
    }

    public void setListener(Object host) {
        if (host instanceof Navigator) {
            setNavigator((Navigator) host);
        }
    }

    /**
     * Replaces whatever the container holds; with addToBackStack, back brings the previous screen.
     */
    public void show(FragmentManager fragmentManager, boolean addToBackStack) {
        if (fragmentManager == null) {
            return;
        }
        String tag = getFragmentTag();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(getContainerId(), this, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, true);
    }

    public void showIn(FragmentManager fragmentManager) {
        show(fragmentManager, true);
    }

    public void showWithBackStack(FragmentManager fragmentManager, boolean addToBackStack) {
        show(fragmentManager, addToBackStack);
    }

    public FragmentManager getActivityFragmentManager() {
        return requireActivity().getSupportFragmentManager();
    }

    public boolean isReady() {
        return isAdded() && getActivity() != null && !isRemoving() && !isDetached();
    }

    public boolean canNavigate() {
        return isReady();
    }

    public boolean canHandleClick() {
        return isReady();
    }

    public boolean canProceed() {
        return isReady();
    }

    public boolean isFragmentReady() {
        return isReady();
    }

    public boolean isClickAllowed() {
        return isReady();
    }

    public boolean isConnected() {
        Context context = getContext();
        return context != null && BaseActivity.isOnline(context);
    }

    public void setLoading(boolean loading) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgress(loading);
        }
    }

    public void showMessage(int messageId) {
        if (getContext() != null) {
            Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT).show();
        }
    }

    public void addFragment(Intent intent) {
        if (isReady()) {
            startActivity(intent);
        }
    }
}
