/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package d.d.b.c.a.c0;

/** A unified native ad. */
public abstract class n {

    /** Told when a native ad has loaded. */
    public interface a {
        void a(n nativeAd);
    }
}
