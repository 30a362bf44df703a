/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** The native ad loader builder. */
public final class zzxi {
    public final String adUnitId;
    public zzahh listener;

    public zzxi(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void zza(zzahh listener) throws RemoteException {
        this.listener = listener;
    }

    public zzxc zzqz() throws RemoteException {
        return new zzxc();
    }
}
