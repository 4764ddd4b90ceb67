// Stands in for Firebase Crashlytics' DisabledBreadcrumbSource: takes no handler while Analytics is absent.
package n7;

public class c_2 implements b_2 {
    @Override
    public void a(a_2 handler) {
        l7.f_2.f().b("Could not register handler for breadcrumb events.");
    }
}
