package base;

import android.content.DialogInterface;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.veltedex.bluelightfilter.nightmode.App;

import app.injection.Injector;

/**
 * Base of the app's dialogs: the injector, showing itself, a dismiss callback for the host and
 * the guards that keep clicks off a dialog that is going away.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private static final long CLICK_INTERVAL = 500;

    private long lastClickTime = -CLICK_INTERVAL;

    private DialogInterface.OnDismissListener onDismissListener;

    public Injector getComponent() {
        return App.from(requireContext()).getInjector();
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getSimpleName());
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public boolean isReady() {
        return isAdded() && getActivity() != null && !isRemoving() && !isDetached();
    }

    /**
     * False while the dialog is going away or within 500 ms of the last allowed click.
     */
    public boolean isClickAllowed() {
        if (!isReady()) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
