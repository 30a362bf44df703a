/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

/** The client factory: builds native ad loaders. */
public final class zzwr {
    public static zzwr zzqo() {
        return new zzwr();
    }

    public zzxi zzb(Context context, String adUnitId, zzanf adapterCreator) {
        return new zzxi(adUnitId);
    }
}
