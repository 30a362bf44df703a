/*
 * Deprecated empty interface that declares no methods for implementors.
 */
package d.d.b.c.a.m0;

@Deprecated
public interface c_2 {
}
