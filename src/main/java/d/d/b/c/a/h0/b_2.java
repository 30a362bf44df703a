/*
 * Binds the generic base class d_2 to type a and adds no members.
 */
package d.d.b.c.a.h0;

import d.d.b.c.a.d_2;

public class b_2 extends d_2<a> {
}
