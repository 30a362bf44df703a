/*
 * Empty concrete class with no fields, methods or declared constructor.
 */
package d.d.b.c.a.n0;

public class f_2 {

}
