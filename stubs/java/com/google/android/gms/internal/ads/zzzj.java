/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package com.google.android.gms.internal.ads;

import java.util.LinkedHashSet;
import java.util.Set;

/** The ad request builder. */
public final class zzzj {
    public final Set<String> testDevices = new LinkedHashSet<>();

    /** addTestDevice */
    public void zzcg(String deviceId) {
        testDevices.add(deviceId);
    }
}
