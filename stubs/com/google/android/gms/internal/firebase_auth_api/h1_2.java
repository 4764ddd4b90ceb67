// Stands in for UnknownFieldSchema (protobuf-lite, as shaded into firebase-auth).
package com.google.android.gms.internal.firebase_auth_api;

abstract class h1_2 {
}
