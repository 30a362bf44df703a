/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzzw;

public final class InterstitialAd {
    public final zzzw a = new zzzw();

    public InterstitialAd(Context context) {
    }

    /** isLoaded */
    public boolean a() {
        return a.isLoaded();
    }

    /** setAdListener */
    public void c(AdListener listener) {
        a.listener = listener;
    }
}
