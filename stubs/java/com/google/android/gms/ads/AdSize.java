/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** The 320x50 banner. */
    public static final AdSize f = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
