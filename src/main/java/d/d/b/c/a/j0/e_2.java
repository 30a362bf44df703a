/*
 * Final class with no members, so its instances carry no state.
 */
package d.d.b.c.a.j0;

public final class e_2 {

}
