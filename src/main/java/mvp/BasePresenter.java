/*
 * Generic over the view type: attachView stores the view, and detach clears it and cancels the
 * subscriptions collected through addDisposable.
 */
package mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Root of the presenters: holds the view while it is attached and the subscriptions made for it.
 */
public abstract class BasePresenter<V> {

    private V view;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public void addDisposable(Disposable disposable) {
        // Null disposables are skipped rather than added.
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * Drops the view and cancels what is still running for it.
     */
    public void detach() {
        view = null;
        // Unlike dispose, clear keeps the container usable, so the presenter can attach again and
        // collect new subscriptions.
        disposables.clear();
    }
}
