// Stands in for ExtensionRegistryLite (protobuf-lite, as shaded into firebase-auth).
package com.google.android.gms.internal.firebase_auth_api;

class kl {
}
