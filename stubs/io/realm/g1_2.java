// Stands in for Realm's generated accessor interface of ActionRealm (Realm Java, names as the app calls them).
package io.realm;

public interface g1_2 {
    String A();
    String B();
    void E1(long recipientDeviceId);
    void M(long id);
    long a();
    void b0(long userId);
    String c();
    long d();
    String e();
    void f(String createdAt);
    void g(String status);
    String i();
    void p(String data);
    long q();
    void r(String type);
    void t(String updatedAt);
    void t0(long deviceId);
    void u(String action);
    long w();
    String y();
}
