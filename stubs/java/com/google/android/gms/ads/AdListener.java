/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
