/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.zzzw;

public final class AdView extends FrameLayout {
    public final zzzw b = new zzzw();
    public AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        b.setAdUnitId(adUnitId);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }
}
