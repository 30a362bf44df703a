/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package d.d.b.c.c;

import android.os.IBinder;
import android.os.IInterface;

/** An object wrapped for passing across a binder. */
public interface a extends IInterface {

    abstract class a_2 {
        public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

        /** asInterface: the local object behind the binder, or a proxy to a remote one. */
        public static a e0(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a) {
                return (a) local;
            }
            return () -> binder;
        }
    }
}
