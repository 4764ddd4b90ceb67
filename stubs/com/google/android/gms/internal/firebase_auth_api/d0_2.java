// Stands in for MessageLite (protobuf-lite, as shaded into firebase-auth).
package com.google.android.gms.internal.firebase_auth_api;

interface d0_2 {
}
