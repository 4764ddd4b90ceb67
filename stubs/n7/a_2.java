// Stands in for Firebase Crashlytics' BreadcrumbHandler.
package n7;

public interface a_2 {
    void a(String breadcrumb);
}
