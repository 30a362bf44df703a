/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package d.d.b.c.a.c0;

/** A native ad. */
public abstract class c_2 {

    /** One of its images. */
    public abstract static class b_2 {
    }
}
