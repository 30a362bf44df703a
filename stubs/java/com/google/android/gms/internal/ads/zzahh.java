/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package com.google.android.gms.internal.ads;

import d.d.b.c.a.c0.n;

/** Wraps the app's native ad listener. */
public final class zzahh {
    public final n.a listener;

    public zzahh(n.a listener) {
        this.listener = listener;
    }
}
