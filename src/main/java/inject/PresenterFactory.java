package inject;

public interface PresenterFactory<T> extends app.inject.PresenterFactory<T> {

    @Override
    T get();
}
