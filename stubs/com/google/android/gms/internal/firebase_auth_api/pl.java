// Stands in for FieldSet (protobuf-lite, as shaded into firebase-auth).
package com.google.android.gms.internal.firebase_auth_api;

final class pl {
}
