/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package com.google.android.gms.internal.ads;

/** A URL loader's error listener. */
public interface zzaj {
    void zzd(zzap error);
}
