/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** The native ad loader: a request gets no fill, so no ad reaches the listener. */
public final class zzxc {
    public void zzb(zzvl request) throws RemoteException {
    }
}
