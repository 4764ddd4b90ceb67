// Stands in for Reader (protobuf-lite, as shaded into firebase-auth).
package com.google.android.gms.internal.firebase_auth_api;

interface o0_2 {
}
