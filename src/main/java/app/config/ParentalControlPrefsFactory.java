package app.config;

import android.content.Context;
import inject.PresenterFactory;

/**
 * Builds a new ParentalControlPrefs on each get(); instances still share state through the
 * platform's per-name preferences cache.
 */
public final class ParentalControlPrefsFactory implements PresenterFactory<ParentalControlPrefs> {

    private final PresenterFactory<Context> contextProvider;

    public ParentalControlPrefsFactory(PresenterFactory<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ParentalControlPrefsFactory of(PresenterFactory<Context> contextProvider) {
        return new ParentalControlPrefsFactory(contextProvider);
    }

    public static ParentalControlPrefs create(Context context) {
        return new ParentalControlPrefs(context);
    }

    @Override
    public ParentalControlPrefs get() {
        return create(contextProvider.get());
    }
}
