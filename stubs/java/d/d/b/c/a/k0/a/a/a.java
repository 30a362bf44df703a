/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package d.d.b.c.a.k0.a.a;

/** A native ad's media type. */
public enum a {
    DISPLAY, VIDEO, UNKNOWN
}
