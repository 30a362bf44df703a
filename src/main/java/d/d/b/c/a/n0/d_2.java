/*
 * Deprecated abstract class with no members, so subclasses inherit nothing from it.
 */
package d.d.b.c.a.n0;

@Deprecated
public abstract class d_2 {



}
