/*
 * Empty interface, so implementors take on no methods or state.
 */
package d.d.b.c.a.i0.f0;

public interface d_2 {
}
