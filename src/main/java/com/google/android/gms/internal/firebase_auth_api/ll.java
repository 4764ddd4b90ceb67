/*
 * An abstract contract of eight package-private operations, with no state or bodies; subclasses
 * supply each one, and d, f and g may throw IOException.
 */
package com.google.android.gms.internal.firebase_auth_api;

import java.io.IOException;

abstract class ll {
    abstract pl a(Object instance);

    abstract pl b(Object instance);

    abstract Object c(kl lookup, d0_2 message, int number);

    abstract Object d(o0_2 input, Object instance, kl lookup, pl fields, Object previous, h1_2 output) throws IOException;

    abstract void e(Object instance);

    abstract void f(o0_2 input, Object instance, kl lookup, pl fields) throws IOException;

    abstract void g(tk data, Object instance, kl lookup, pl fields) throws IOException;

    abstract boolean h(d0_2 message);
}
