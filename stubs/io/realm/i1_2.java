// Stands in for Realm's generated accessor interface of DeviceActionRealm (Realm Java, names as the app calls them).
package io.realm;

public interface i1_2 {
    String A();
    void C1(int recipientDeviceId);
    String F();
    int a();
    String c();
    int d();
    String e();
    void f(String createdAt);
    void g(String status);
    void h(String updatedAt);
    String i();
    void j(int userId);
    String m();
    void o(int id);
    int q();
    void r(String type);
    void r1(String deletedAt);
    void u(String action);
    void v0(int deviceId);
    int w();
}
