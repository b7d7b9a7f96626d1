// Stand-in for Google Play services' preconditions (outside code, not rebuilt here): a() refuses
// a null reference and returns any other unchanged.
package com.google.android.gms.common.internal;

public final class e {
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
