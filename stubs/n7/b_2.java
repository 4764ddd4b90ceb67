// Stands in for Firebase Crashlytics' BreadcrumbSource.
package n7;

public interface b_2 {
    void a(a_2 handler);
}
