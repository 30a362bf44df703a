/*
 * Binds the generic base class d_2 to c_2 and adds no members.
 */
package d.d.b.c.a.n0;

public class e_2 extends d.d.b.c.a.d_2<c_2> {

}
