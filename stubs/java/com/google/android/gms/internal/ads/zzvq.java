/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Turns a request into its parcel. */
public final class zzvq {
    public static zzvl zza(Context context, zzzk request) {
        return new zzvl(request);
    }
}
