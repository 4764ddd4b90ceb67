/*
 * Dagger factory that builds ParentalControlPrefs from an injected Context provider. get() asks
 * the provider for a context on each call and returns a new wrapper each time, and all of these
 * wrappers share one preference file.
 */
package app.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParentalControlPrefsFactory implements Factory<ParentalControlPrefs> {

    private final Provider<Context> contextProvider;

    public ParentalControlPrefsFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ParentalControlPrefsFactory of(Provider<Context> contextProvider) {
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
