// Stands in for Firebase's Provider<T> (com.google.firebase.inject.Provider).
package g8;

public interface b_2<T> {
    T get();
}
