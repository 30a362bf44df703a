/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package com.google.android.gms.internal.ads;

import java.util.Set;

/** The ad request. */
public final class zzzk {
    public final Set<String> testDevices;

    public zzzk(zzzj builder) {
        testDevices = builder.testDevices;
    }
}
