// Stands in for ByteString (protobuf-lite, as shaded into firebase-auth).
package com.google.android.gms.internal.firebase_auth_api;

abstract class tk {
}
