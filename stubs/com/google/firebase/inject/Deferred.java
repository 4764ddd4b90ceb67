// Stands in for Firebase's Deferred<T>: a value handed to handlers once it is there.
package com.google.firebase.inject;

public interface Deferred<T> {
    void whenAvailable(DeferredHandler<T> handler);

    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
