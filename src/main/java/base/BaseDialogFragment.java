/*
 * Base dialog fragment whose show(FragmentManager) tags the transaction with the subclass's simple
 * name, and which forwards its dismissal to the one listener a host may set.
 */
package base;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.veltedex.bluelightfilter.nightmode.App;

import app.injection.Injector;

/**
 * Base of the app's dialogs: the injector, showing itself, a dismiss callback for the host and
 * the guard that keeps clicks off a dialog that is going away.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private DialogInterface.OnDismissListener onDismissListener;

    public Injector getComponent() {
        return App.from(requireContext()).getInjector();
    }

    public void show(FragmentManager fragmentManager) {
        // Two dialogs of the same class get the same tag, so findFragmentByTag returns only one of
        // them.
        show(fragmentManager, getClass().getSimpleName());
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener runs after the fragment's own dismissal handling; setting a new one
        // replaces the old, since only one is held.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public boolean isReady() {
        // False while the dialog is being removed or is detached, so late callbacks can skip
        // touching it.
        return isAdded() && getActivity() != null && !isRemoving() && !isDetached();
    }
}
