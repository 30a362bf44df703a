/*
 * Its constructor takes a native ad object but keeps no reference to it.
 */
package d.d.b.c.a.l0;

import com.google.android.gms.internal.ads.zzzx;

public class b_2 {

    public b_2(zzzx nativeAd) {
    }
}
