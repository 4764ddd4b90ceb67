// Stands in for Firebase's Deferred<T> (com.google.firebase.inject.Deferred): a value handed to handlers once it is there.
package g8;

public interface a_2<T> {
    void a(a_3<T> handler);

    interface a_3<T> {
        void a(b_2<T> provider);
    }
}
