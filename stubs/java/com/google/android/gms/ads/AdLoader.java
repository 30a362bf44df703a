/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzxc;

public final class AdLoader {
    public final Context a;
    public final zzxc b;

    public AdLoader(Context context, zzxc loader) {
        a = context;
        b = loader;
    }
}
