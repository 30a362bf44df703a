/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The ads log. */
public final class zzazk {
    private static final String TAG = "Ads";

    public static void zzc(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    public static void zzd(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }

    public static void zzex(String message) {
        Log.e(TAG, message);
    }
}
