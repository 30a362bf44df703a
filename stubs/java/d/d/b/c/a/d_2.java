/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package d.d.b.c.a;

/** A typed ad request. */
public class d_2<T> {
}
