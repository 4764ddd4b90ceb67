package app.inject;

public interface PresenterFactory<T> {

    default T get() {
        throw new UnsupportedOperationException();
    }
}
