/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package d.d.b.b.r0;

import android.content.Context;

/** Start-up and argument checks. */
public final class f_2 {

    /** Initialises the ads SDK: nothing to do in the stand-in. */
    public static void A(Context context, String applicationId) {
    }

    /** Returns the reference, or throws with the message when it is null. */
    public static <T> T k(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
